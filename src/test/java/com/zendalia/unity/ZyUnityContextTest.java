/*
 * Each test starts from a fresh ZyUnityContext built by launch and reads what reached the game
 * from UnityPlayer.messages, or what was logged from ShadowLog. Messages are compared as whole
 * strings built with OBJ and event. UCGameSDK keeps one instance across tests, so resetUC puts its
 * paid and exit flags back after each test. Tests that need the login server start and stop their
 * own.
 */
package com.zendalia.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;
import android.util.Log;

import cn.uc.gamesdk.UCGameSDK;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;
import com.zy.sdk.ZendaLia;
import com.zy.server.LoginServer;

import java.net.URI;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Unity's calls on the context activity, through the SDK and the UC plugin built from the assets. */
@RunWith(RobolectricTestRunner.class)
public class ZyUnityContextTest {
    /**
     * The trailing space matches UnitySendMessage, which joins object, method and argument with
     * single spaces.
     */
    private static final String OBJ = ZyUnityContext.CALLBACK_GAMEOBJECT_NAME + " ";
    private ActivityController<ZyUnityContext> controller;
    private ZyUnityContext context;

    @Before
    public void launch() {
        // messages is static and outlives a test, so it is cleared before this launch; the
        // launch's own messages stay in it.
        UnityPlayer.messages.clear();
        controller = Robolectric.buildActivity(ZyUnityContext.class).setup();
        context = controller.get();
        // Runs what startup posted to the main looper before any test reads messages.
        idle();
    }

    @After
    public void resetUC() {
        // Without these, a paid or stay setting from one test would carry over into the next.
        UCGameSDK.defaultSDK().setPaid(false);
        UCGameSDK.defaultSDK().setExitConfirmed(true);
    }

    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds, or 10 s pass; tells whether it holds. */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each pass, so one already true returns without idling;
        // 200 passes of 50 ms make the 10 s.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        // Checked once more because the loop stops on its count without testing the condition
        // after the last pass.
        return done.getAsBoolean();
    }

    /**
     * The first match in the order sent; null when none matches.
     */
    static String find(String prefix) {
        for (String m : UnityPlayer.messages) {
            if (m.startsWith(prefix)) {
                return m;
            }
        }
        return null;
    }

    /** Waits for a message starting with prefix to reach Unity, and gives it (null if none came). */
    static String await(String prefix) throws InterruptedException {
        // On timeout find gives null, and await returns it.
        waitFor(() -> find(prefix) != null);
        return find(prefix);
    }

    /**
     * Only items under the given tag are searched, by substring.
     */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * e.g. event(-5) gives OBJ + OnCallbackEvent {"event_code":-5}; it is compared whole, so
     * spacing and key order must match exactly.
     */
    static String event(int code) {
        return OBJ + "OnCallbackEvent {\"event_code\":" + code + "}";
    }

    @Test
    public void startInitsUCFromTheAssets() {
        assertTrue(UnityPlayer.messages.contains(event(1)));
        assertEquals(context, UnityPlayer.currentActivity);
    }

    /**
     * Passing the config's app_key makes the server accept logins; any other key makes it refuse
     * them.
     */
    private HttpServer loginServer(String appKey) throws Exception {
        URI addr = new URI(ZendaLia.getInstance().getSDKParams().getStr("svr_addr"));
        return LoginServer.start(addr.getPort(), appKey);
    }

    @Test
    public void loginReachesUnityWithTheServersUser() throws Exception {
        HttpServer server = loginServer(ZendaLia.getInstance().getSDKParams().getStr("app_key"));
        try {
            context.login();
            String suc = await(OBJ + "OnLoginSuc ");
            // Event 2 also arrives on a refused login, as the next test shows; only OnLoginSuc
            // marks success.
            assertTrue(UnityPlayer.messages.contains(event(2)));
            assertTrue(UnityPlayer.messages.contains(event(10)));
            // The JSON is what follows the method name and its single space.
            JSONObject user = new JSONObject(suc.substring((OBJ + "OnLoginSuc ").length()));
            assertEquals(ZendaLia.getInstance().getSDKUserInfo().getUserID(), user.getString("userID"));
            assertFalse(user.getString("token").isEmpty());
            // Each login makes a new sid, which the SDK keeps as both session and SDK user id.
            String sid = UCGameSDK.defaultSDK().getSid();
            assertEquals(sid, ZendaLia.getInstance().getSDKUserInfo().getSDKSession());
            assertEquals(sid, ZendaLia.getInstance().getSDKUserInfo().getSDKUserID());
            // the app key signs the request but is not posted with it
            assertTrue(logged("zendaLia", "req params:"));
            // Every logged request line is checked, and the failing line becomes the assertion's
            // message.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("zendaLia")) {
                assertFalse(item.msg, item.msg.startsWith("req params:") && item.msg.contains("app_key"));
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void refusedLoginSendsNoLoginSuc() throws Exception {
        HttpServer server = loginServer("another key");
        try {
            context.login();
            // Waits on the log, since a refusal sends no message to wait for.
            assertTrue(waitFor(() -> logged("zendaLia", "login status:0")));
            // One more pass, so that a message posted after the log line arrives before OnLoginSuc
            // is ruled out.
            idle();
            assertTrue(UnityPlayer.messages.contains(event(2)));
            for (String m : UnityPlayer.messages) {
                assertFalse(m, m.contains("OnLoginSuc"));
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void androidContextStartsTheSameSDK() {
        // Drops launch's messages, so the event 1 asserted next comes from this activity.
        UnityPlayer.messages.clear();
        ZyAndroidContext android = Robolectric.buildActivity(ZyAndroidContext.class).setup().get();
        idle();
        assertTrue(UnityPlayer.messages.contains(event(1)));
        assertTrue(android.canSupport("exitwindow"));
    }

    @Test
    public void canSupportOnlyWhatUCInitSet() {
        assertTrue(context.canSupport("exitwindow"));
        // logout is not supported, so the logout call below must send nothing at all.
        assertFalse(context.canSupport("logout"));
        UnityPlayer.messages.clear();
        context.logout();
        idle();
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void configLookUps() {
        // 20 is the devconfig channel_id, also asserted in SDKUtilTest.
        assertEquals("20", context.getChannelId());
        assertEquals("127.0.0.1", context.getTestSvrIP());
        assertEquals("18080", context.getTestSvrPort());
        assertEquals(String.valueOf(ZendaLia.getInstance().getSDKParams().getInt("channel_id")), context.getSpecPayParams());
    }

    @Test
    public void onDestroyRemovesUCsFloatButton() {
        // The whole lifecycle down to destroy, so the activity's onDestroy runs.
        controller.pause().stop().destroy();
        idle();
        assertTrue(logged(UCGameSDK.TAG, "destoryFloatButton"));
    }

    private String pay(String extension) throws Exception {
        UnityPlayer.messages.clear();
        // The extension goes in as a string that holds JSON, not as a nested object.
        context.pay(new JSONObject().put("orderID", "o1").put("extension", extension).toString());
        return await(OBJ + "OnCallbackEvent");
    }

    @Test
    public void payAnswersUnpaidUnlessBillingTakesIt() throws Exception {
        // paid is false, so UC answers PAY_FAILED and the game gets -5.
        assertEquals(event(-5), pay("{\"price\":600}"));
        UCGameSDK.defaultSDK().setPaid(true);
        // Traced in the log: orderID o1 goes to UC as customInfo and price 600 as amount 6.0, that
        // is, divided by 100.
        assertEquals(event(3), pay("{\"price\":600}"));
        assertTrue(logged(UCGameSDK.TAG, "customInfo:o1"));
        assertTrue(logged(UCGameSDK.TAG, "amount:6.0"));
        // Even with paid still true, an extension that has amount but no price ends in -5.
        assertEquals(event(-5), pay("{\"amount\":600}"));
    }

    @Test
    public void exitWhenThePlayerStaysDoesNothing() {
        UCGameSDK.defaultSDK().setExitConfirmed(false);
        UnityPlayer.messages.clear();
        context.exit();
        idle();
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void confirmedExitTellsUnityAndEndsTheProcess() {
        UnityPlayer.messages.clear();
        // Allows everything but System.exit, which becomes a SecurityException so the test JVM
        // survives; checkPermission is overridden so installing and removing the manager are not
        // refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        // fail is reached only if neither exit nor the idle after it asks for an exit.
        try {
            context.exit();
            idle();
            fail("System.exit was not called");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // In finally, so a failing assertion does not leave the manager in place for later
            // tests.
            System.setSecurityManager(null);
        }
        // OnGameExit is sent before the exit, with an empty argument, which leaves the trailing
        // space.
        assertEquals(OBJ + "OnGameExit ", UnityPlayer.messages.get(0));
    }

    @Test
    public void extendDataReachesUCAsLoginGameRole() throws Exception {
        // Called on UCSDK directly; the log shows the JSON passed on unchanged as type
        // loginGameRole.
        com.zendalia.uc.UCSDK.getInstance().submitExtendData(new JSONObject().put("roleName", "hero"));
        assertTrue(logged(UCGameSDK.TAG, "submitExtendData loginGameRole {\"roleName\":\"hero\"}"));
    }
}
