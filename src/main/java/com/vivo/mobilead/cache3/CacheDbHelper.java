/*
 * Persists cache records in SQLite rows looked up by a string key, implementing CacheStore on top
 * of SQLiteOpenHelper. toValues and fromCursor convert between the CacheRecord fields (key,
 * number, content, time) and column values. findRecord is the read path that storeRecord and
 * touchRecord call first, to choose between update and insert. Table, column and selection strings
 * all come from StringDecoder or StringDecryptor calls.
 */
package com.vivo.mobilead.cache3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.cache.CacheRecord;
import com.vivo.mobilead.cache.Checks;

import java.util.Objects;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class CacheDbHelper extends SQLiteOpenHelper implements CacheStore {
    private static final String[] projection = {};

    public CacheDbHelper(Context context) {
        // The database name comes from a decoded string, and the schema version is 1; the null
        // factory means default cursors are used.
        super(context, StringDecoder.decodeString(new byte[]{}, 66), null, 1);
        Checks.checkNotNull(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Objects.requireNonNull(db);
        // Runs only when the database file is first created, and executes the single schema
        // statement.
        db.execSQL(StringDecryptor.decryptString(new byte[]{}, 141));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Maps the four CacheRecord fields to columns in the order key, number, content, time, boxing
     * number and time as Long.
     */
    private ContentValues toValues(CacheRecord r) {
        ContentValues values = new ContentValues();
        String str = r.key;
        values.put(StringDecryptor.decryptString(new byte[]{}, 149), str);
        Long lValueOf = Long.valueOf(r.number);
        values.put(StringDecoder.decodeString(new byte[]{}, 196), lValueOf);
        String str2 = r.content;
        values.put(StringDecryptor.decryptString(new byte[]{}, 112), str2);
        Long lValueOf2 = Long.valueOf(r.time);
        values.put(StringDecoder.decodeString(new byte[]{}, 179), lValueOf2);
        return values;
    }

    private CacheRecord fromCursor(Cursor c) {
        // Columns are read by name, so their order in the result does not matter;
        // getColumnIndexOrThrow throws if a column is absent, which findRecord's catch turns into
        // null.
        return new CacheRecord(c.getString(c.getColumnIndexOrThrow(StringDecoder.decodeString(new byte[]{}, 45))), c.getLong(c.getColumnIndexOrThrow(StringDecoder.decodeString(new byte[]{}, 224))), c.getString(c.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 129))), c.getLong(c.getColumnIndexOrThrow(StringDecoder.decodeString(new byte[]{}, 7))));
    }

    @Override
    public CacheRecord findRecord(String str) {
        // A null key throws here, outside the try, so it reaches the caller instead of becoming a
        // null result.
        Objects.requireNonNull(str);
        CacheRecord cacheRecord = null;
        Cursor cursorQuery = null;
        try {
            try {
                SQLiteDatabase readableDatabase = getReadableDatabase();
                String table = StringDecoder.decodeString(new byte[]{}, 70);
                String[] strArr = projection;
                String selection = StringDecryptor.decryptString(new byte[]{}, 94);
                // The key is passed as a bound selection argument, and only the first matching row
                // is read.
                cursorQuery = readableDatabase.query(table, strArr, selection, new String[]{str}, null, null, null);
                if (cursorQuery != null && cursorQuery.moveToFirst()) {
                    cacheRecord = fromCursor(cursorQuery);
                }
                return cacheRecord;
            } finally {
                // The cursor is closed on every path, including the return above, before the outer
                // catch runs.
                if (cursorQuery != null) {
                    cursorQuery.close();
                }
            }
        } catch (Exception e) {
            String message = StringDecoder.decodeString(new byte[]{}, 219) + e.getMessage();
            // Query failures come back as null, the same as a missing row, so callers cannot tell
            // the two apart.
            return null;
        }
    }

    @Override
    public void storeRecord(String str, CacheRecord record) {
        Checks.checkAllNotNull(str, record);
        CacheRecord record2 = findRecord(str);
        if (record2 != null) {
            // An existing row keeps its stored time, and only key, number and content come from
            // the new record; the caller's record object is changed in place.
            record.time = record2.time;
            ContentValues values = toValues(record);
            getWritableDatabase().update(StringDecoder.decodeString(new byte[]{}, 149), values, StringDecoder.decodeString(new byte[]{}, 151), new String[]{str});
            return;
        }
        ContentValues values2 = toValues(record);
        // Also reached when findRecord failed, since that case also returns null.
        getWritableDatabase().insert(StringDecryptor.decryptString(new byte[]{}, 164), null, values2);
    }

    @Override
    public CacheRecord touchRecord(String str, long j) {
        // Sets a key's time to j, inserting a row with number 0 and empty content when none is
        // found.
        CacheRecord record = findRecord(str);
        try {
            if (record == null) {
                ContentValues values = toValues(new CacheRecord(str, 0L, "", j));
                getWritableDatabase().insert(StringDecryptor.decryptString(new byte[]{}, 33), (String) null, values);
            } else {
                record.time = j;
                ContentValues values2 = toValues(record);
                getWritableDatabase().update(StringDecoder.decodeString(new byte[]{}, 238), values2, StringDecryptor.decryptString(new byte[]{}, 42), new String[]{str});
            }
        } catch (Exception e) {
            // Write errors are swallowed, and the method still returns normally.
            String message = e.getMessage();
        }
        // Returns the record as found, with its time set to j; when a row was inserted instead,
        // this is null.
        return record;
    }

    @Override
    public void closeDb() {
        close();
    }
}
