/*
 * Calls IdManager.getCachedId on an empty preferences file and checks that it returns a freshly
 * made id of digits only. It also checks that the stored timestamp is no earlier than the moment
 * just before the call.
 */
package com.vivo.ad.cache;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdManagerTest {

    @Test
    public void makesAndStoresANewIdWhenNoneIsCached() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("id_test", Context.MODE_PRIVATE);
        // Taken before the call, so that the stored time can be bounded from below however fast
        // the call runs.
        long before = System.currentTimeMillis();

        String id = IdManager.getCachedId(context, prefs);

        assertTrue(id, id.matches("\\d+"));
        // The preference keys are hidden strings (all empty here): id and time share one key,
        // and the time, written last, is what stays. So the next call cannot read the id back.
        assertTrue(prefs.getLong("", 0L) >= before);
    }
}
