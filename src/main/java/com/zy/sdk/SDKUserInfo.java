/*
 * Holds the current user's identity. ZendaLia stores the channel session through setSDKSession. It
 * also hands the server's login data object to parseLoginResult, which records the IDs and names
 * and returns the LoginResult that goes on to the game listener.
 */
package com.zy.sdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKUserInfo {
    /**
     * Set only through setSDKSession from the token callback; parseLoginResult leaves it
     * unchanged.
     */
    private String m_sdk_token;
    private String m_sdk_user_id;
    private String m_sdk_user_name;
    private String m_user_id;
    private String m_user_name;

    /**
     * jsonData must be a JSONObject that carries all seven keys. If a key is missing, getString
     * throws and the method returns null, yet fields read before the missing key keep their new
     * values. The extension and timestamp values are only logged. The returned token comes from
     * this reply, not from the stored session.
     */
    LoginResult parseLoginResult(Object jsonData) {

        LoginResult result = null;
        try {
            JSONObject lrJson = (JSONObject) jsonData;
            m_user_id = lrJson.getString("userID");                // userid
            m_sdk_user_id = lrJson.getString("sdkUserID");      // sdkuserid
            m_user_name = lrJson.getString("username");
            m_sdk_user_name = lrJson.getString("sdkUserName");
            String _token = lrJson.getString("token");
            String _extension = lrJson.getString("extension");
            String _last_login_time = lrJson.getString("timestamp");
            Log.i("zendaLia", "user_id:" + m_user_id + "sdk_user_id:" + m_sdk_user_id + "user_name:" + m_user_name + "sdk_user_name:" + m_sdk_user_name +
                    "last_login_time:" + _last_login_time + "extension:" + _extension);
            result = new LoginResult(m_user_id, _token);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getSDKUserID() {
        return m_sdk_user_id;
    }

    public String getSDKSession() {
        return m_sdk_token;
    }

    public void setSDKSession(String _session) {
        m_sdk_token = _session;
    }

    public String getUserID() {
        return m_user_id;
    }

    public String getSDKUserName(){
        return m_sdk_user_name;
    }
    public String getUserName(){
        return m_user_name;
    }
}
