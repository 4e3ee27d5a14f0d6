/*
 * Checks SDKUtil and SdkUtils side by side: for signing, asset config, meta-data and network
 * state, each pair must give the same answer to the same input. It also pins SDKConfig.getInt's
 * fallback and PluginFactory's lookup of unconfigured types.
 */
package com.zy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.zy.utils.Digests;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SDKUtilTest {
    @Test
    public void configGetIntFallsBackToZero() {
        Map<String, String> data = new HashMap<String, String>();
        data.put("game_id", "5001");
        data.put("cp_id", "not a number");
        data.put("da_app_id", "");
        SDKConfig conf = new SDKConfig(data);
        assertEquals(5001, conf.getInt("game_id"));
        // Non-numeric, empty and absent values all read as 0, so a 0 cannot tell a missing key
        // from a real zero.
        assertEquals(0, conf.getInt("cp_id"));
        assertEquals(0, conf.getInt("da_app_id"));
        assertEquals(0, conf.getInt("missing"));
    }

    @Test
    public void signIsMd5OfTheFieldsAndAppKey() {
        Map<String, String> params = new HashMap<String, String>();
        // An empty map signs as the empty string, not as the md5 of empty text.
        assertEquals("", SDKUtil.genMD5FromMap(params));
        assertEquals("", SdkUtils.buildSign(params));
        params.put("appID", "1");
        params.put("channelID", "2");
        params.put("extension", "x");
        params.put("app_key", "k");
        // Fixed order appID, channelID, extension, each as name=value, then the app_key value on
        // its own; the map's own order does not matter.
        String md5 = Digests.md5("appID=1channelID=2extension=xk");
        assertEquals(md5, SDKUtil.genMD5FromMap(params));
        assertEquals(md5, SdkUtils.buildSign(params));
    }

    @Test
    public void assetsConfigIsDecryptedOrEmpty() {
        Context ctx = RuntimeEnvironment.getApplication();
        // devconfig is stored encrypted, and both loaders give its decrypted key=value pairs.
        assertEquals("20", SDKUtil.loadAssetsPropConfig(ctx, "devconfig").get("channel_id"));
        assertEquals("20", SdkUtils.loadConfigMap(ctx, "devconfig").get("channel_id"));
        assertTrue(SDKUtil.loadAssetsPropConfig(ctx, "no_such_file").isEmpty());
        assertTrue(SdkUtils.loadConfigMap(ctx, "no_such_file").isEmpty());
        // A missing asset gives an empty map from the loaders but null from getAssetsConfig.
        assertNull(SDKUtil.getAssetsConfig(ctx, "no_such_file"));
    }

    @Test
    public void metaDataOfTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        // Read from the application's manifest meta-data; an absent key gives null.
        assertEquals("18080", SDKUtil.getMetaData(app, "ZyServerPort"));
        assertEquals("18080", SdkUtils.getApplicationMetaData(app, "ZyServerPort"));
        assertNull(SDKUtil.getMetaData(app, "ZY_APPLICATION_PROXY_NAME"));
    }

    @Test
    public void networkStateFollowsTheActiveNetwork() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(SDKUtil.isNetworkAvailable(act));
        assertTrue(SdkUtils.isNetworkConnected(act));
        ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric starts with an active network, and clearing it turns both checks false.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(SDKUtil.isNetworkAvailable(act));
        assertFalse(SdkUtils.isNetworkConnected(act));
    }

    @Test
    public void unconfiguredPluginTypeBuildsNothing() {
        // init must run before the lookups below.
        PluginFactory.getInstance().init(RuntimeEnvironment.getApplication());
        // A type with no plugin named in the config gives null, not an exception.
        assertNull(PluginFactory.getInstance().initPlugin(ZendaLiaDef.TYPE_DATA));
        assertEquals("com.zendalia.uc.UCPay", PluginFactory.getInstance().getPluginName(ZendaLiaDef.TYPE_PAY));
    }
}
