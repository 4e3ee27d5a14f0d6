/*
 * Shows ZyApplication handing its lifecycle calls to the IApplicationListener named by the
 * ZY_APPLICATION_PROXY_NAME meta-data, once each and in the order it receives them.
 */
package com.zy.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ZyApplicationTest {
    /**
     * Static, so the listener that ZyApplication creates from its name writes where the test
     * reads; nothing clears it between tests.
     */
    static final List<String> calls = new ArrayList<String>();

    /**
     * Public, static and with a no-argument constructor, as creating it from a class name
     * requires.
     */
    public static class GameApplication implements IApplicationListener {
        @Override
        public void onProxyCreate(Context ctx) {
            calls.add("create");
        }

        @Override
        public void onProxyConfigurationChanged(Configuration newConfig) {
            calls.add("configuration");
        }

        @Override
        public void onProxyAttachBaseContext(Context base) {
            calls.add("attach");
        }
    }

    @Test
    public void proxyNamedInMetaDataGetsTheApplicationsCalls() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this entry the meta-data lookup gives null, as SDKUtilTest shows.
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("ZY_APPLICATION_PROXY_NAME", GameApplication.class.getName());
        ZyApplication zyApp = new ZyApplication();
        zyApp.attachBaseContext(app.getBaseContext());
        zyApp.onCreate();
        zyApp.onConfigurationChanged(new Configuration());
        assertEquals("[attach, create, configuration]", calls.toString());
    }
}
