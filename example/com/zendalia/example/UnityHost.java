/*
 * Runs the SDK as the game would, by hand. run builds one context activity, starts LoginServer,
 * then turns each input line into a reflective call and calls settle after startup and after each
 * line. settle and run share only UnityPlayer.messages, whose growth tells settle that replies are
 * still arriving. The server lives until standard input ends.
 */
package com.zendalia.example;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.zendalia.unity.ZyAndroidContext;
import com.zendalia.unity.ZyUnityContext;
import com.zy.sdk.SDKConfig;
import com.zy.sdk.ZendaLia;
import com.zy.server.LoginServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URI;

import leji.util.LejiUtilMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The Unity-host example: does Unity's part and no more. Launches the context activity under
 * Robolectric (ZyUnityContext, or ZyAndroidContext beside Unity's player activity when
 * -Dcontext=ZyAndroidContext), with the login-server stand-in at devconfig's svr_addr, then reads
 * Unity's calls from standard input, one a line: a method name, then its one string argument if it
 * takes one. Each is called as Unity would, on the context or else as a static of LejiUtilMain;
 * what it returns is printed, and the main looper runs until the replies have arrived. Run it with
 * example/start.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	@Test
	public void run() throws Exception {
		// Any other value of the context property, or none, picks ZyUnityContext.
		Class<? extends Activity> type = "ZyAndroidContext".equals(System.getProperty("context")) ?
				ZyAndroidContext.class : ZyUnityContext.class;
		if (type == ZyAndroidContext.class) {
			// Its onCreate sets UnityPlayer.currentActivity before the context is built.
			Robolectric.buildActivity(UnityPlayerActivity.class).setup(); // the game's own player activity
		}
		Activity context = Robolectric.buildActivity(type).setup().get();
		SDKConfig conf = ZendaLia.getInstance().getSDKParams();
		// Only the port of svr_addr is used, and the server always binds loopback; a URI with no
		// port gives -1 here, which the socket address refuses.
		HttpServer server = LoginServer.start(new URI(conf.getStr("svr_addr")).getPort(), conf.getStr("app_key"));
		settle();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			// Splits on the first space only, so "pay {"a": 1}" keeps the space inside its
			// argument; an empty line gives an empty name, which matches nothing and is printed as
			// failed.
			String[] call = line.trim().split(" ", 2);
			// A method is matched by name and arity: with an argument only a single-String
			// overload is found, without one only a no-argument method.
			Class<?>[] params = call.length > 1 ? new Class<?>[] { String.class } : new Class<?>[0];
			Object[] args = call.length > 1 ? new Object[] { call[1] } : new Object[0];
			try {
				Method method;
				// getMethod sees every public method, inherited ones of Activity included.
				Object target = context;
				try {
					method = type.getMethod(call[0], params);
				} catch (NoSuchMethodException e) {
					// A name that neither class has leaves this NoSuchMethodException to the outer
					// catch.
					method = LejiUtilMain.class.getMethod(call[0], params);
					target = null;
				}
				// An exception inside the called method arrives wrapped in
				// InvocationTargetException, which is what gets printed.
				Object ret = method.invoke(target, args);
				if (method.getReturnType() != void.class) {
					System.out.println(call[0] + " returned: " + ret);
				}
			} catch (Exception e) {
				System.out.println("Unity's call failed: " + line + " (" + e + ")");
			}
			// Runs after a failed line too, so replies already posted still arrive before the next
			// line.
			settle();
		}
		// stop(0) frees the port without waiting for open exchanges.
		server.stop(0);
	}

	/** Runs the main looper until no message has reached Unity for a second, 20 s at most. */
	private static void settle() throws InterruptedException {
		// -1 equals no size, so the first pass always sets quiet to 0.
		int seen = -1;
		for (int i = 0, quiet = 0; i < 200 && quiet < 10; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
			// Counts passes in a row with no new message: sizes 3, 3, 3 after 2 give quiet 0, 1,
			// 2.
			quiet = UnityPlayer.messages.size() == seen ? quiet + 1 : 0;
			seen = UnityPlayer.messages.size();
		}
	}
}
