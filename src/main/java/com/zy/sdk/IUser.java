/*
 * Contract for a user plugin covering login, logout, exit and feature queries.
 */
package com.zy.sdk;

public interface IUser {
    void login();

    void logout();

    void exit();

    /**
     * 判断是否支持某功能，如切换账号、关闭窗口等
     * @param param_type 功能类型
     * @return true 支持，否则不支持
     */
    boolean canSupport(String param_type);
}
