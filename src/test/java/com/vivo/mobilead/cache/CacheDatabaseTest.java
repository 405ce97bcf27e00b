/*
 * Robolectric tests of two local stores. The first is the event queue behind CacheDatabase, which
 * must be given the application through init before insert and queryAll are used. The second is
 * the record store CacheDbHelper, which is built directly on a context and closed at the end. Both
 * tests expect nothing to come back.
 */
package com.vivo.mobilead.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.cache3.CacheDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CacheDatabaseTest {

    // Database, table and column names are hidden (empty): the queue opens nothing and reads back no event.
    @Test
    public void queuedEventsStopAtTheHiddenSql() {
        CacheDatabase db = CacheDatabase.getInstance();
        db.init(RuntimeEnvironment.getApplication());
        db.insert(new AdTrackInfo("http://127.0.0.1:9/track", "click"));
        // Idling the main looper runs any work that insert posted to it, so queryAll reads only
        // after that work has run.
        ShadowLooper.idleMainLooper();
        List<AdTrackInfo> events = db.queryAll();
        assertTrue(events.isEmpty());
    }

    @Test
    public void recordStoreFindsNothingWithoutItsTable() {
        CacheDbHelper store = new CacheDbHelper(RuntimeEnvironment.getApplication());
        // Both lookups on key "k" give null rather than throwing, and touchRecord with 5L also
        // yields null; closeDb then releases the helper.
        assertEquals(null, store.findRecord("k"));
        assertEquals(null, store.touchRecord("k", 5L));
        store.closeDb();
    }
}
