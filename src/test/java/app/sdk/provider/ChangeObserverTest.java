/*
 * Checks that ChangeObserver.onChange makes its StatsManager query again, which shows up as the
 * eighth failure counter rising by exactly one. With a null manager, onChange logs an error
 * instead.
 */
package app.sdk.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.vivo.mobilead.provider.StatsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChangeObserverTest {

    @Test
    public void aChangeMakesTheStatsManagerQueryAgain() throws Exception {
        StatsManager manager = StatsManager.createInstance(RuntimeEnvironment.getApplication());
        int before = StatsManager.getEighthFailCount();
        new ChangeObserver(manager, 0, null).onChange(false);
        // The counter can change after onChange returns, so the test polls it every 10 ms for up
        // to two seconds before asserting.
        long end = System.currentTimeMillis() + 2000;
        while (StatsManager.getEighthFailCount() == before && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // The provider URI is hidden (empty), so the query finds nothing and counts as a failure.
        assertEquals(before + 1, StatsManager.getEighthFailCount());
    }

    @Test
    public void aChangeWithoutAManagerIsLogged() {
        new ChangeObserver(null, 0, null).onChange(false);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.ERROR));
    }
}
