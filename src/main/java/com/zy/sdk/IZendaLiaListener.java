/*
 * Game-side callback that ZendaLia notifies of results, logins and game exit.
 */
package com.zy.sdk;

public interface IZendaLiaListener {
    void onResult(int code, String msg);

    void onLoginResult(LoginResult lr);

    void onLogout();

    void onGameExit();

    void onSwitchAccount();
}
