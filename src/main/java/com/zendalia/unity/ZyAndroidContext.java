/*
 * Hosts the SDK in a plain Android Activity that Unity code calls into. onCreate registers an
 * AndroidSDKListener and then initializes the SDK. login, logout, exit and pay post their work
 * through ZendaLia's runOnMainThread, while the query methods return SDK values directly. Results
 * return later through the listener, which calls sendCallback to reach a Unity GameObject by
 * method name. Each lifecycle override forwards the event to the SDK before the framework's own
 * handler runs.
 */
package com.zendalia.unity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.zy.sdk.PayParams;
import com.zy.sdk.ZyPay;
import com.zy.sdk.ZyStatusCode;
import com.zy.sdk.ZendaLia;
import com.zy.sdk.ZyUser;

import org.json.JSONObject;

/**
 * 使用Android的Activity作为上下文，给Unity调用，交由Unity管理。
 * 
 * 此上下文简单封装了SDK与Unity之间的基本接口调用，将Android结构的上下文管理简化为Unity独特的处理方式
 * 
 */
public class ZyAndroidContext extends Activity {
	/**
	 * These are the method names invoked on the Unity callback object, so the receiving script
	 * must define methods with exactly these names.
	 */
	public final static String CALLBACK_INIT = "OnInitSuc";
	public final static String CALLBACK_LOGIN = "OnLoginSuc";
	public final static String CALLBACK_LOGOUT = "OnLogout";
	public final static String CALLBACK_SWITCH_LOGIN = "OnSwitchLogin";
	public final static String CALLBACK_GAMEEXIT = "OnGameExit";
	public final static String CALLBACK_PAY = "OnPaySuc";
	public final static String CALLBACK_EVENT = "OnCallbackEvent";

	/**
	 * Every callback is sent to the Unity GameObject with this name, and such an object must exist
	 * in the scene to receive them.
	 */
	public final static String CALLBACK_GAMEOBJECT_NAME = "__zendalia_callback_obj__";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initSDK();
	}

	public void initSDK() {
		Log.i("sdkunity", "init sdk");
		// The listener is registered before initSDK, so it is in place before any initialization
		// work starts.
		ZendaLia.getInstance().setSDKListener(new AndroidSDKListener(this));
		ZendaLia.getInstance().initSDK(this);
	}

	public void login() {
		// Login is posted as a task instead of running on the calling thread, so its outcome is
		// not returned to the caller; logout and exit do the same.
		ZendaLia.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				ZyUser.getInstance().login();
			}
		});
	}

	public void logout() {
		ZendaLia.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				ZyUser.getInstance().logout();
			}
		});
	}

	/**
	 * The query methods call the SDK on the caller's thread and return its value unchanged.
	 */
	public boolean canSupport(String feature) {
		return ZyUser.getInstance().canSupport(feature);
	}

	public String getTestSvrIP() {
		return ZendaLia.getInstance().getTestSvrIp();
	}

	public String getTestSvrPort() {
		return ZendaLia.getInstance().getTestPort();
	}

	public String getSpecPayParams() {
		return ZyPay.getInstance().getSpecPayParams();
	}

	public String getChannelId() {
		return ZendaLia.getInstance().getChannelID();
	}

	public void exit() {
		ZendaLia.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				ZyUser.getInstance().exit();
			}
		});
	}

	/**
	 * Expects {"orderID": ..., "extension": ...}. On malformed JSON or a missing key, the error is
	 * printed and null is returned.
	 */
	private PayParams parsePayParams(String jsonString) {
		PayParams params = new PayParams();
		try {
			JSONObject json = new JSONObject(jsonString);
			// For example, {"orderID":"A1","extension":"x"} fills both fields, but
			// {"orderID":"A1"} makes getString throw, so null is returned.
			params.setOrderID(json.getString("orderID"));
			params.setExtension(json.getString("extension"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return params;
	}

	public void pay(String data) {
		Log.i("sdkunity", "pay param:" + data);
		final PayParams params = parsePayParams(data);
		// Bad input is reported as ZSC_PAY_FAIL through the SDK's onResult, and pay is never
		// invoked.
		if (params == null) {
			ZendaLia.getInstance().onResult(ZyStatusCode.ZSC_PAY_FAIL, "pay params error");
			return;
		}
		// params is final so the Runnable can capture it; the payment runs later in the posted
		// task.
		ZendaLia.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				ZyPay.getInstance().pay(params);
			}
		});
	}

	public void sendCallback(String functionName, String jsonParams) {
		// UnitySendMessage calls the named method on the GameObject with one string argument, and
		// a null payload becomes an empty string.
		UnityPlayer.UnitySendMessage(
				ZyAndroidContext.CALLBACK_GAMEOBJECT_NAME, functionName,
				jsonParams == null ? "" : jsonParams);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each override calls the matching SDK hook first and then the superclass, so the SDK sees
		// every event before the activity handles it.
		ZendaLia.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void onStart() {
		ZendaLia.getInstance().onStart();

		super.onStart();
	}

	protected void onPause() {
		ZendaLia.getInstance().onPause();

		super.onPause();
	}

	protected void onResume() {
		ZendaLia.getInstance().onResume();

		super.onResume();
	}

	protected void onNewIntent(Intent newIntent) {
		ZendaLia.getInstance().onNewIntent(newIntent);

		super.onNewIntent(newIntent);
	}

	protected void onStop() {
		ZendaLia.getInstance().onStop();

		super.onStop();
	}

	protected void onDestroy() {
		ZendaLia.getInstance().onDestroy();

		super.onDestroy();
	}

	protected void onRestart() {
		ZendaLia.getInstance().onRestart();

		super.onRestart();
	}
}
