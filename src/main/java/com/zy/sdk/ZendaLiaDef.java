/*
 * Shared constants: plugin type numbers that key PluginFactory's table, asset file names, config
 * keys, manifest meta-data keys and feature names.
 */
package com.zy.sdk;

public class ZendaLiaDef {
    public static final int ST_LANDSCAPE = 0;      // 横屏
    public static final int ST_PORTRAIT = 1;      // 竖屏

    public static final String TAG_TITLE = "zendaLia";
    /**
     * These values must equal the type attributes in the plugin_config asset. ZyPay uses 2 and
     * ZyDataAnalysis uses 3.
     */
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_PAY = 2;
    public static final int TYPE_DATA = 3;


    public static final String CONF_DEV_INFO_FILE = "devconfig";
    public static final String CONF_PLUGIN_FILE = "plugin_config";
    public static final String CONF_SERVER_ADDR = "svr_addr";
    /**
     * These two are manifest meta-data keys read at application level, not devconfig keys.
     */
    public static final String CONF_TEST_SERVER_IP = "ZyServerIP";
    public static final String CONF_TEST_SERVER_PORT = "ZyServerPort";


    /**
     * CONF_DA_APP_ID and CONF_DATA_ANALYSIS_APP_ID hold the same key.
     */
    public static final String CONF_DA_APP_ID = "da_app_id";
    public static final String CONF_CHANNEL_ID = "channel_id";
    public static final String CONF_DATA_ANALYSIS_APP_ID = "da_app_id";

    //features

    public static final String CONF_FT_LOGOUT = "logout";
    public static final String CONF_FT_CLOSE_WIN = "exitwindow";
    public static final String CONF_FT_SWITCH_ACC = "accswitch";
}
