/*
 * Contract for a proxy Application: ZyApplication builds it by reflection and forwards its attach,
 * create and configuration-change callbacks to it.
 */
package com.zy.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {

    /**
     * 代理 Application 创建回调
     */
    void onProxyCreate(Context ctx);

    /**
     * 配置变化回调
     */
    void onProxyConfigurationChanged(Configuration newConfig);

    /**
     * 获取全局上下文回调
     */
    void onProxyAttachBaseContext(Context base);
}
