/*
 * Contract for a data-analysis plugin that PluginFactory creates for TYPE_DATA; ZyDataAnalysis
 * wraps it and calls init with the shared SDKConfig before forwarding any other call.
 */
package com.zy.sdk;

import android.content.Context;

public interface IDataAnalysis {
    /**
     * The same key string as ZendaLiaDef.CONF_DA_APP_ID, so both name one SDKConfig entry.
     */
    String DA_STR_CONF_APPID = "da_app_id";
    /**
     * 数据统计插件初始化
     * @param context 上下文
     * @param config 需要的数据配置
     */
    void init(Context context, SDKConfig config);

    /**
     * 数据统计创建账户
     */
    void createAccount(String userID);

    /**
     * 数据统计创建角色
     */
    void createRole(String roleInfo);

    /**
     * 登录
     * @param roleInfo 角色数据
     */
    void login(String roleInfo);

    void onEvent(String evtID, String evtParams);

    void onResume();

    void onPause();
}
