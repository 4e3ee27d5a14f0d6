/*
 * Builds ZyUnityContext first so that UnityPlayer.currentActivity is set, because LejiUtilMain's
 * statics take no activity and the clipboard is read back from that one.
 */
package leji.util;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.unity3d.player.UnityPlayer;
import com.zendalia.unity.ZyUnityContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LejiUtilMainTest {
    @Test
    public void versionAndClipboardThroughUnitysActivity() {
        Robolectric.buildActivity(ZyUnityContext.class).setup();
        assertEquals("v:1.0 Build:1", LejiUtilMain.getVersionInfo());
        assertEquals(1, LejiUtilMain.getVersionCode());
        LejiUtilMain.copyTextToClipboard("gift code 42");
        ClipboardManager clipboard = (ClipboardManager) UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("gift code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
