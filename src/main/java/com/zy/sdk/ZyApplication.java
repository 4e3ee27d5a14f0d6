/*
 * Application subclass that loads SDK configuration as early as possible and delegates to an
 * optional proxy Application. In attachBaseContext it calls ZendaLia.initConfig, then builds the
 * proxy named by the ZY_APPLICATION_PROXY_NAME manifest meta-data. It forwards the attach, create
 * and configuration callbacks to that proxy. With no proxy configured, each callback only runs the
 * superclass.
 */
package com.zy.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

public class ZyApplication extends Application{

     private IApplicationListener listener;

    private static final String PROXY_NAME = "ZY_APPLICATION_PROXY_NAME";
    private static final String DEFAULT_PKG_NAME = "com.zy.sdk";

    @Override
    public void onCreate() {
        super.onCreate();
        if(listener != null){
            Log.i("zendaLia", "proxy application onCreate");
            listener.onProxyCreate(this);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.i("zendaLia", "Zyapplication attachBaseContext");
        // Runs on the base context before onCreate, so the config and plugin table exist before
        // any Activity starts.
        ZendaLia.getInstance().initConfig(base);
        listener = initProxyApplication();
        if(listener != null){
            Log.i("zendaLia", "proxy application init ok");
            listener.onProxyAttachBaseContext(base);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(listener != null){
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    /**
     * A name that starts with a dot gets com.zy.sdk as a prefix, so ".MyApp" becomes
     * "com.zy.sdk.MyApp". The class needs a public no-argument constructor. If the lookup or
     * construction fails, the listener stays null.
     */
    private IApplicationListener initProxyApplication(){

        IApplicationListener listener = null;
        String proxyAppName = SDKUtil.getMetaData(this, PROXY_NAME);
        if(proxyAppName != null && !SDKUtil.isNullOrEmpty(proxyAppName)){
            Log.i("zendaLia", "proxy app name: " + proxyAppName);
            if(proxyAppName.startsWith(".")){
                proxyAppName = DEFAULT_PKG_NAME+proxyAppName;
            }
            try {
                Class<?> clazz = Class.forName(proxyAppName);
                listener = (IApplicationListener) clazz.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }

        return listener;
    }
}
