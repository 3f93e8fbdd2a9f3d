/*
 * Checks what the two analytics plug-ins did during app start: each read its key from the assets,
 * one counts activity starts, and the other logs its secret only in masked form.
 */
package tj.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.uc.UnityActivity;
import com.umeng.commonsdk.UMConfigure;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The analytics plug-ins, as the app start has run them. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Test
    public void mtaStartsWithTheAssetsKeyAndCountsActivityStarts() {
        assertEquals("A1B2C3D4E5F6", StatConfig.getAppKey());
        assertEquals("uc", StatConfig.getInstallChannel());
        // Compared with the count taken before, so only this one start is measured.
        int before = Collections.frequency(StatService.getStartedActivities(), UnityActivity.class.getName());
        Robolectric.buildActivity(UnityActivity.class).setup();
        assertEquals(before + 1, Collections.frequency(StatService.getStartedActivities(), UnityActivity.class.getName()));
    }

    @Test
    public void umengStartsWithTheAssetsKeyAndLogsTheSecretMasked() {
        assertTrue(UMConfigure.getInitStatus());
        assertEquals("5f78f2933f0bee0105e05f4b", UMConfigure.sAppkey);
        boolean masked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // No log line of any tag may hold the secret in clear.
            assertFalse(item.msg.contains("0123456789abcdef0123456789abcdef"));
            masked |= item.msg.equals("secret = ***");
        }
        assertTrue(masked);
    }
}
