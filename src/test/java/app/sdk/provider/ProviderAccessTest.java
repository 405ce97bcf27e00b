/*
 * Checks ProviderAccess against a test ContentProvider registered under the authority
 * shell.test.ids. queryString returns the first row's value and bulkInsert reports success.
 * Without a provider, or for an authority nobody serves, the calls give null or false.
 */
package app.sdk.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The URI prefixes and the column name are hidden (empty) strings here, so the caller's param is
 * the whole URI and the provider's column is named "".
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderAccessTest {
    private static final String URI = "content://shell.test.ids/value";

    /**
     * A minimal provider. query always returns two rows in one column, and the first row carries
     * the URI's last path segment, which proves the request reached this provider. bulkInsert
     * records every value and returns the count.
     */
    public static class IdProvider extends ContentProvider {
        final List<ContentValues> inserted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{""});
            // For a URI ending in /value this row reads first-value, which is what queryString
            // must return.
            cursor.addRow(new Object[]{"first-" + uri.getLastPathSegment()});
            cursor.addRow(new Object[]{"second"});
            return cursor;
        }

        @Override
        public int bulkInsert(Uri uri, ContentValues[] values) {
            for (ContentValues v : values) {
                inserted.add(v);
            }
            return values.length;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void queryReadsTheFirstRowAndBulkInsertReportsSuccess() {
        IdProvider provider = Robolectric.setupContentProvider(IdProvider.class, "shell.test.ids");
        ProviderAccess access = new ProviderAccess(RuntimeEnvironment.getApplication());
        // Type 1 yields the first row's value. Type 6 with one row makes bulkInsert return true,
        // and the provider records that row.
        assertEquals("first-value", access.queryString(1, URI));
        ContentValues values = new ContentValues();
        values.put("count", 3);
        assertTrue(access.bulkInsert(6, URI, new ContentValues[]{values}));
        assertEquals(1, provider.inserted.size());
    }

    @Test
    public void unknownTypesAndMissingProvidersGiveNothing() {
        ProviderAccess access = new ProviderAccess(RuntimeEnvironment.getApplication());
        // No provider is set up in this test. Type 9, type 5 with an empty array and an unserved
        // authority all come back null or false.
        assertNull(access.queryString(9, URI));
        assertFalse(access.bulkInsert(5, URI, new ContentValues[0]));
        assertNull(access.queryString(2, "content://shell.none/x"));
    }
}
