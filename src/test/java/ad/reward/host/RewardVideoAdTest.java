/*
 * Robolectric tests of RewardVideoAd's show path. setUp starts the app context, drains pending
 * reports, wires a fresh EventBus and records the first param of every type 107 event as a fail
 * code. The tests then set the ad's fields directly and check the started intent, the fail codes
 * and the report ids taken from ReportManager. Fail codes are checked only after the main Looper
 * has been idled.
 */
package ad.reward.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.sdk.core.base.event.AdEvent;
import ad.sdk.core.base.event.EventBus;
import ad.sdk.core.base.host.data.AdItem;
import ad.sdk.core.base.host.ui.DelegateActivity;
import app.image.report.ReportEvent;
import app.image.report.ReportManager;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest {
    private RewardVideoAd ad;
    private final List<Integer> failCodes = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        app.sdk.core.impl.common.env.AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        // Discards reports left by earlier work so takePending and reportIds see only this test's
        // events.
        ReportManager.takePending();
        ad = new RewardVideoAd();
        ad.eventBus = new EventBus();
        ad.eventBus.register((AdEvent event) -> {
            if (event.getType() == 107) {
                // Only type 107 events are kept; their first param is read as the Integer fail
                // code.
                failCodes.add((Integer) event.getParams()[0]);
            }
        });
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    private AdItem readyItem() {
        AdItem item = new AdItem();
        item.objectId = "obj-1";
        item.appId = "app-1";
        item.ready = true;
        item.timeoutSeconds = 30;
        return item;
    }

    /**
     * Drains the pending queue, so a later call sees only events reported since.
     */
    private List<Integer> reportIds() {
        List<Integer> ids = new ArrayList<>();
        for (ReportEvent event : ReportManager.takePending()) {
            ids.add(event.getEventId());
        }
        return ids;
    }

    @Test
    public void showOpensTheRewardPageOnceAndReportsIt() {
        ad.adItem = readyItem();
        ad.adType = AdType.PAGE;
        // A ready item with a fresh timestamp makes isValid true.
        ad.timestamp = System.currentTimeMillis();
        assertTrue(ad.isValid());
        // timeoutSeconds 30 gives 30 * 1000 = 30000 milliseconds.
        assertEquals(30000, ad.getTimeoutMillis());

        ad.showAd(activity);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The page path starts DelegateActivity with the delegate name "rewardPage" and the item's
        // app id and object id as extras.
        assertEquals(DelegateActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("rewardPage", opened.getStringExtra("gdt_activity_delegate_name"));
        assertEquals("app-1", opened.getStringExtra("appid"));
        assertEquals("obj-1", opened.getStringExtra("objectId"));
        // After one show the ad is loading and no longer valid, which is what makes the second
        // show fail.
        assertTrue(ad.isLoading());
        assertFalse(ad.isValid());
        // Three reports in order: 1401000, then 1020053 with value2 100, then 1401002.
        List<ReportEvent> reports = ReportManager.takePending();
        assertEquals(1401000, reports.get(0).getEventId());
        assertEquals(1020053, reports.get(1).getEventId());
        assertEquals(Integer.valueOf(100), reports.get(1).getValue2());
        assertEquals(1401002, reports.get(2).getEventId());

        // The repeated show on the spent ad yields fail code 4015 once the Looper is idled, and no
        // other fail code.
        ad.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(4015), failCodes);
    }

    @Test
    public void failCodesOfBadShows() {
        // Three bad shows: a null activity gives 4001, no item gives 4014, and a ready item with
        // timestamp 0 gives 5012.
        ad.showAd(null);
        ad.showAd(activity);
        ad.adItem = readyItem();
        ad.timestamp = 0L;
        ad.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(4001, 4014, 5012), failCodes);
        // Three failed shows leave only two 1401000/1401001 pairs, so one of them reports nothing.
        assertEquals(List.of(1401000, 1401001, 1401000, 1401001), reportIds());
    }

    @Test
    public void videoShowStopsAtTheSdkLoaderService() {
        ad.adItem = readyItem();
        // MEDIA takes the video path instead of the page.
        ad.adType = AdType.MEDIA;
        ad.timestamp = System.currentTimeMillis();
        // No LoaderService is registered for the ad object: the video path ends in the SDK.
        assertThrows(IllegalStateException.class, () -> ad.showAd(activity));
    }
}
