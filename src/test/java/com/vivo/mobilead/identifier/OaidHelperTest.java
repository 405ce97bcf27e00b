/*
 * Tests how OaidHelper and StatsManager read device ids from a content provider. A fake one-row
 * cursor is installed on the Robolectric content resolver. OaidHelper reads the OAID from it, and
 * StatsManager's static success and failure counters record each attempt. Because both classes
 * keep static state, setUp clears their non-final static fields by reflection before every test.
 */
package com.vivo.mobilead.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;

import com.vivo.mobilead.provider.StatsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class OaidHelperTest {
    private Application app;

    /** The system id provider's answer: one row, one column. */
    private static final class OneRow extends BaseCursor {
        private final String value;
        private int position = -1;

        OneRow(String value) {
            this.value = value;
        }

        @Override
        public void setQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Rewinds on each new query, so the same cursor object can serve repeated queries.
            position = -1;
        }

        @Override
        public boolean moveToNext() {
            return ++position == 0;
        }

        @Override
        public int getColumnIndex(String columnName) {
            // Every column name maps to index 0, and getString ignores the index, so any column
            // the reader asks for yields value.
            return 0;
        }

        @Override
        public String getString(int columnIndex) {
            return value;
        }

        @Override
        public void close() {
        }
    }

    /** Both classes are process singletons that keep their context and ids: start each test afresh. */
    private static void reset(Class<?> cls, String... keep) throws Exception {
        // Only static, non-final fields are touched: ints become 0, booleans false, and everything
        // else null. A field of another primitive type would make set throw on null.
        for (Field f : cls.getDeclaredFields()) {
            int m = f.getModifiers();
            if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !java.util.Arrays.asList(keep).contains(f.getName())) {
                f.setAccessible(true);
                f.set(null, f.getType() == int.class ? (Object) 0 : f.getType() == boolean.class ? (Object) false : null);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        // The field named lock is skipped; every other non-final static of StatsManager is
        // cleared.
        reset(StatsManager.class, "lock");
        reset(OaidHelper.class);
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theOaidComesFromTheSystemIdProvider() {
        shadowOf(app.getContentResolver()).setCursor(new OneRow("OAID-9"));
        OaidHelper helper = OaidHelper.getInstance();
        helper.setContext(app);
        assertEquals("OAID-9", helper.getOaid());
        // One successful read raises both the first and the eighth success counters to 1, which
        // can be checked only because setUp zeroed them.
        assertEquals(1, StatsManager.getFirstSuccessCount());
        assertEquals(1, StatsManager.getEighthSuccessCount());
        // The provider's "supported"/"unsupported" answers are hidden strings: any other is 2.
        assertEquals(2, helper.getSupportState());
        // A VAID request's type and key go under hidden bundle keys (both "" here, so the key
        // overwrites the type): the worker takes it for an OAID request and the VAID stays unknown.
        assertNull(helper.getVaid());
    }

    @Test
    public void withoutAProviderThereIsNoOaidAndTheFailureIsCounted() {
        // This test sets no cursor, so the resolver gives the query no answer: fetchFirstValue
        // returns null and both fail counters go to 1.
        StatsManager stats = StatsManager.getInstanceIfEnabled(app);
        assertNull(stats.fetchFirstValue());
        assertEquals(1, StatsManager.getFirstFailCount());
        assertEquals(1, StatsManager.getEighthFailCount());
    }
}
