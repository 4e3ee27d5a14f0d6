/*
 * Central singleton that ties the SDK together. ZyApplication.attachBaseContext calls initConfig
 * first, which loads the decrypted devconfig into SDKConfig and fills PluginFactory. The game then
 * calls initSDK with its Activity, which plugins receive as their constructor argument. Channel
 * plugins report back through onResult: a login success becomes a signed request to the login
 * server, and the server's reply returns through handleLoginResult to the game's
 * IZendaLiaListener. Activity lifecycle calls are forwarded to one registered IActivityListener.
 */
package com.zy.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ZendaLia {

    private static ZendaLia s_inst;
    /**
     * Null until initConfig runs. onResult, getChannelID and getDataAnalysis read it, so
     * initConfig must run before any of them.
     */
    private SDKConfig m_sdk_config;
    private IZendaLiaListener m_listener;
    private IActivityListener m_act_listener;
    /**
     * Bound to the main looper when the object is built, so posted runnables run on the UI thread
     * whichever thread calls runOnMainThread.
     */
    private Handler m_mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * The Activity passed to initSDK. PluginFactory hands it to plugin constructors, and the
     * test-server getters read the application from it.
     */
    private Activity m_act;

    private SDKUserInfo m_sdk_user_data = new SDKUserInfo(); // 用户信息

    public static ZendaLia getInstance() {
        if (s_inst == null) {
            s_inst = new ZendaLia();
        }
        return s_inst;
    }

    //set callback
    public void setSDKListener(IZendaLiaListener listener) {
        m_listener = listener;
    }

    public void setActivityCallback(IActivityListener _cb) {
        m_act_listener = _cb;
    }

    //Get user data
    public SDKUserInfo getSDKUserInfo() {
        return m_sdk_user_data;
    }

    public SDKConfig getSDKParams() {
        return m_sdk_config;
    }

    public Activity getContext() {
        return m_act;
    }

    /**
     * The Activity is stored before the wrappers initialise, because PluginFactory constructs
     * their plugins with getContext().
     */
    public void initSDK(Activity context) {
        m_act = context;
        ZyUser.getInstance().init();
        ZyPay.getInstance().init();
    }
    /**
     * Must run before initSDK, because plugin creation reads the plugin table loaded here.
     */
    public void initConfig(Context ctx) {
        Map<String, String> data = SDKUtil.loadAssetsPropConfig(ctx, ZendaLiaDef.CONF_DEV_INFO_FILE);
        // the config holds the app key, so only its keys are logged
        Log.i("zendaLia", data.keySet().toString());
        m_sdk_config = new SDKConfig(data);
        Log.i("zendaLia", "plugins begin to load");
        PluginFactory.getInstance().init(ctx);
    }

    /**
     * Posts the runnable instead of running it directly, so it executes later even when the caller
     * is already on the main thread.
     */
    public void runOnMainThread(Runnable runnable) {
        if (m_mainThreadHandler != null) {
            m_mainThreadHandler.post(runnable);
        } else if (m_act != null) {
            m_act.runOnUiThread(runnable);
        }
    }

    /**
     * Parses the server's data object into the shared SDKUserInfo. The result, which is null when
     * parsing failed, goes to the listener.
     */
    public void handleLoginResult(Object jsonData) {
        LoginResult lr = m_sdk_user_data.parseLoginResult(jsonData);
        onLoginResult(lr);
    }
    //===================================================================
    // thirdPlugin
    //===================================================================
    public void onResult(int code, String msg) {
        Log.e("zendaLia", "ZendaLia action result: code:" + code + ";msg:" + msg);
        // On a login success, msg holds the channel token, which is sent to the login server at
        // svr_addr. The server's reply arrives later through ZyHttpServer and handleLoginResult,
        // after the listener below has already received this code.
        if (code == ZyStatusCode.ZSC_LOGIN_SUCCESS) {
            // verify the channel login token with the server
            Map<String, String> _req_params = new HashMap<String, String>();
            _req_params.put("appID", m_sdk_config.getStr("app_id"));
            _req_params.put("channelID", m_sdk_config.getStr("channel_id"));
            _req_params.put("extension", msg);  //token
            _req_params.put("app_key", m_sdk_config.getStr("app_key"));
            // The sign must be computed while app_key is still in the map, because genMD5FromMap
            // reads it; removing the key first would sign with the text null.
            _req_params.put("sign", SDKUtil.genMD5FromMap(_req_params));
            // the app key only signs: it is not sent
            _req_params.remove("app_key");
            Log.i("zendaLia", "req params:" + _req_params.keySet().toString());
            ZyHttpServer.getInstance().post(m_sdk_config.getStr("svr_addr"), _req_params);
        }
        else if(code == ZyStatusCode.ZSC_GOT_TOKEN_SUCCESS) {
            // login succeeded, msg is the session
            m_sdk_user_data.setSDKSession(msg);
        }
        // Every code, including the two handled above, is also passed to the game listener.
        if (m_listener != null) {
            m_listener.onResult(code, msg);
        }
    }

    public void onLoginResult(LoginResult lr) {
        if (m_listener != null) {
            m_listener.onLoginResult(lr);
        }
    }

    //===================================================================
    // Activity Life
    //===================================================================
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This and the lifecycle forwards below do nothing until setActivityCallback registers a
        // listener.
        if (m_act_listener != null) {
            m_act_listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (m_act_listener != null) {
            m_act_listener.onCreate(savedInstanceState);
        }
    }

    public void onStart() {
        if (m_act_listener != null) {
            m_act_listener.onStart();
        }
    }

    public void onBackPressed() {
        Log.i("zendaLia", "onBackPressed");
        if (m_act_listener != null) {
            m_act_listener.onBackPressed();
        }
    }

    public void onPause() {
        Log.i("zendaLia", "onPause");
        if (m_act_listener != null) {
            m_act_listener.onPause();
        }
    }

    public void onResume() {
        if (m_act_listener != null) {
            m_act_listener.onResume();
        }
    }

    public void onNewIntent(Intent newIntent) {
        if (m_act_listener != null) {
            m_act_listener.onNewIntent(newIntent);
        }
    }

    public void onStop() {
        Log.i("zendaLia", "onStop");
        if (m_act_listener != null) {
            m_act_listener.onStop();
        }
    }

    public void onDestroy() {
        Log.i("zendaLia", "onDestory");
        if (m_act_listener != null) {
            m_act_listener.onDestroy();
        }
    }

    public void onRestart() {
        if (m_act_listener != null) {
            m_act_listener.onRestart();
        }
    }

    //关闭游戏
    public void onGameExit() {
        if (m_listener != null) {
            m_listener.onGameExit();
        }
    }
    /**
     * Reads application meta-data, so it returns null both before initSDK and when the manifest
     * lacks the key.
     */
    public String getTestSvrIp() {
        return m_act == null ?
                null :
                SDKUtil.getMetaData(m_act.getApplication(), ZendaLiaDef.CONF_TEST_SERVER_IP);
    }
    public String getTestPort() {
        return m_act == null ?
                null :
                SDKUtil.getMetaData(m_act.getApplication(), ZendaLiaDef.CONF_TEST_SERVER_PORT);
    }

    /**
     * Requires initConfig to have run; returns an empty string when the key is absent.
     */
    public String getChannelID() {
        return m_sdk_config.getStr(ZendaLiaDef.CONF_CHANNEL_ID);
    }

    /**
     * Returns an empty string before initSDK even though the value comes from the config. It also
     * returns an empty string when the key is absent.
     */
    public String getDataAnalysis() {
        return m_act == null ?
                "" :
                m_sdk_config.getStr(ZendaLiaDef.CONF_DA_APP_ID);
    }
}
