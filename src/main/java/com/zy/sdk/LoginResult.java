/*
 * Pair of user ID and token that SDKUserInfo builds from the server's login reply and ZendaLia
 * hands to the game listener.
 */
package com.zy.sdk;

public class LoginResult {
    private String m_zy_token;
    private String m_zy_user_id;

    /**
     * The user ID comes first and the token second.
     */
    public LoginResult(String _user_id, String _token) {
        m_zy_user_id = _user_id;
        m_zy_token = _token;
    }

    public String getToken() {
        return m_zy_token;
    }

    public String getUserID() {
        return m_zy_user_id;
    }
}
