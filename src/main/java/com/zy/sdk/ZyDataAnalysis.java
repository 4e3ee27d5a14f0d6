/*
 * Singleton wrapper around the optional data-analysis plugin. init creates the plugin as TYPE_DATA
 * and passes it the shared SDKConfig. Every later call is silently skipped when no plugin was
 * created.
 */
package com.zy.sdk;

import android.content.Context;

public class ZyDataAnalysis {
    private static ZyDataAnalysis s_inst;

    public static ZyDataAnalysis getInstance() {
        if (s_inst == null) {
            s_inst = new ZyDataAnalysis();
        }
        return s_inst;
    }

    private IDataAnalysis m_da_proxy;

    public void init(Context ctx) {
        // Needs ZendaLia.initConfig and initSDK to have run first, because plugin creation reads
        // the plugin table and the stored Activity.
        m_da_proxy = (IDataAnalysis) PluginFactory.getInstance().initPlugin(ZendaLiaDef.TYPE_DATA);
        if (m_da_proxy != null) {
            m_da_proxy.init(ctx, ZendaLia.getInstance().getSDKParams());
        }
    }
    public void login() {
        if (m_da_proxy != null) {
            // Passes no role data.
            m_da_proxy.login(null);
        }
    }

    public void onResume() {
        if (m_da_proxy != null) {
            m_da_proxy.onResume();
        }
    }

    public void onPause() {
        if(m_da_proxy != null) {
            m_da_proxy.onPause();
        }
    }

    public void onEvent(String evtID, String evtParams) {
        if(m_da_proxy != null) {
            m_da_proxy.onEvent(evtID, evtParams);
        }
    }
}
