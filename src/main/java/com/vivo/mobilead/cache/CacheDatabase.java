/*
 * Persists ad tracking records in a SQLite table through a single process-wide instance. The
 * connection is shared: openDatabase and closeIfUnused count the users in openCount, open the
 * writable database on the first use and close it when the count returns to zero. queryAll runs on
 * the caller's thread. insert, update and delete are posted to one HandlerThread, so those writes
 * run one at a time in call order. init must run first, because until then the helper and handler
 * are null and every operation logs or returns without touching the database.
 */
package com.vivo.mobilead.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

/**
 * 缓存数据库，封装了该框架所有的数据库CURD操作
 *
 */
public class CacheDatabase {

    /**
     * Number of openDatabase calls not yet matched by closeIfUnused; it is only changed inside the
     * synchronized open and close methods.
     */
    private AtomicInteger openCount = new AtomicInteger();
    /**
     * Set only by init; while it is null, opening and closing both log and return without touching
     * the count.
     */
    private CacheDbHelper dbHelper;
    /**
     * The single connection shared by the caller thread and the worker thread; it is null whenever
     * the count is zero.
     */
    private SQLiteDatabase database;
    /**
     * Worker thread whose looper serializes every posted insert, update and delete.
     */
    private HandlerThread thread;
    private Handler handler;

    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile CacheDatabase instance;

    /**
     * Lazily creates the singleton. The second null check inside the lock stops two racing threads
     * from each creating one.
     */
    public static CacheDatabase getInstance() {
        if (instance == null) {
            synchronized (CacheDatabase.class) {// NOSONAR
                if (instance == null) {
                    instance = new CacheDatabase();
                }
            }
        }
        return instance;
    }

    // Static accessors used by the tasks posted to the cache thread
    public static SQLiteDatabase getDatabase(CacheDatabase cacheDatabase) {
        return cacheDatabase.openDatabase();
    }

    public static void releaseDatabase(CacheDatabase cacheDatabase) {
        cacheDatabase.closeIfUnused();
    }

    public static ContentValues valuesFor(CacheDatabase cacheDatabase, AdTrackInfo trackEvent) {
        return cacheDatabase.toContentValues(trackEvent);
    }


    /**
     * Synchronized on the instance, as closeIfUnused is, so the count and the database field
     * change together.
     */
    private synchronized SQLiteDatabase openDatabase() {
        if (dbHelper == null) {
            LogUtil.info(StringDecryptor.decrypt(new byte[]{}, 59), StringDecryptor.decrypt(new byte[]{}, 241));
            return null;
        }

        // Only the first user opens the database; later users get the same connection. For
        // example, a query running while an insert is pending raises the count from 1 to 2, and no
        // second open happens.
        if (openCount.incrementAndGet() == 1) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }


    /**
     * Uses the application context so the helper holds no Activity, then starts the worker thread
     * whose looper backs the handler. A second call replaces the helper, thread and handler
     * without stopping the old thread.
     */
    public synchronized void init(Context context) {
        dbHelper = new CacheDbHelper(context.getApplicationContext());
        thread = new HandlerThread(StringDecoder.decode(new byte[]{}, 140));
        thread.start();
        handler = new Handler(thread.getLooper());
    }


    public List<AdTrackInfo> queryAll() {
        List<AdTrackInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // If openDatabase returns null, the query call throws, and the catch below logs it, so
            // the method returns an empty list.
            cursor = buildQuery(openDatabase());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int priority = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(new byte[]{}, 242)));
                    // A negative stored priority is reset to 5, and every read adds one. A stored
                    // -1 comes back as 6, and a stored 3 comes back as 4.
                    priority = (priority < 0 ? 5 : priority) + 1;
                    long rowId = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(new byte[]{}, 58)));
                    String code = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 233)));
                    String content = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 68)));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(new byte[]{}, 217)));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(new byte[]{}, 79)));
                    String appId = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(new byte[]{}, 158)));
                    String dspId = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(new byte[]{}, 49)));
                    String adCode = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(new byte[]{}, 251)));
                    int retryTimes = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(new byte[]{}, 133)));
                    int pendingState = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 162)));
                    // The rowId read here is the key that update and delete later put in their
                    // where clause.
                    AdTrackInfo trackEvent = new AdTrackInfo(content, code, timestamp, status, priority, rowId);
                    trackEvent.setAppName(appId);
                    trackEvent.setDspId(dspId);
                    trackEvent.setCode(adCode);
                    trackEvent.setRetryTimes(retryTimes);
                    trackEvent.setPendingState(pendingState);
                    list.add(trackEvent);
                }
            } else {
                LogUtil.error(StringDecoder.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 163));
            }
        } catch (Exception e) {
            LogUtil.error(StringDecryptor.decrypt(new byte[]{}, 125), StringDecryptor.decrypt(new byte[]{}, 137), e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil.error(StringDecryptor.decrypt(new byte[]{}, 214), StringDecryptor.decrypt(new byte[]{}, 51), e);
            }
            // Runs on every path, including after an exception, so the open in the try is balanced
            // and the count can reach zero again.
            closeIfUnused();
        }
        LogUtil.debug(StringDecoder.decode(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 73) + list.size());
        return list;
    }


    public void insert(final AdTrackInfo trackEvent) {
        // Before init there is no handler, so the record is dropped without being posted or
        // logged.
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                String logTag = StringDecoder.decode(new byte[]{}, 138) + System.currentTimeMillis();
                LogUtil.info(StringDecryptor.decrypt(new byte[]{}, 85), logTag);
                // The null check runs on the worker thread, after the start of the task has
                // already been logged.
                if (trackEvent == null) {
                    return;
                }
                try {
                    LogUtil.info(StringDecryptor.decrypt(new byte[]{}, 200), StringDecryptor.decrypt(new byte[]{}, 62)
                            + trackEvent.getContent() + StringDecryptor.decrypt(new byte[]{}, 160) + trackEvent.getTag() + StringDecoder.decode(new byte[]{}, 47) + trackEvent.getCode());
                    SQLiteDatabase database = getDatabase(CacheDatabase.this);
                    // The connection is taken inside the task, so it is held only while this write
                    // runs on the worker thread.
                    long id = database.insert(StringDecryptor.decrypt(new byte[]{}, 77), null, valuesFor(CacheDatabase.this, trackEvent));
                    // Stores the id from SQLiteDatabase.insert, which is -1 when the insert fails,
                    // so later updates and deletes can target this row.
                    trackEvent.setRowId(id);
                    LogUtil.info(StringDecryptor.decrypt(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 70) + System.currentTimeMillis());
                } catch (Exception e) {
                    LogUtil.error(StringDecryptor.decrypt(new byte[]{}, 72), StringDecoder.decode(new byte[]{}, 236) + e);
                } finally {
                    // Releases on success, failure and exception alike, keeping the count balanced
                    // with the open above.
                    releaseDatabase(CacheDatabase.this);
                }
            }
        });
    }

    public void update(final AdTrackInfo trackEvent) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (trackEvent == null) {
                    return;
                }
                try {
                    LogUtil.debug(StringDecryptor.decrypt(new byte[]{}, 225), StringDecryptor.decrypt(new byte[]{}, 2) + trackEvent.getContent()
                            + StringDecoder.decode(new byte[]{}, 230) + trackEvent.getTag()
                            + StringDecoder.decode(new byte[]{}, 90) + trackEvent.getRowId()
                            + StringDecryptor.decrypt(new byte[]{}, 202) + trackEvent.getPriority());

                    SQLiteDatabase database = getDatabase(CacheDatabase.this);
                    ContentValues values = new ContentValues();
                    // Only the priority column is written, so the in-memory priority, including
                    // the increment added in queryAll, is what gets saved.
                    values.put(StringDecoder.decode(new byte[]{}, 154), trackEvent.getPriority());
                    // The where clause is a fixed prefix joined to the row id, so the update
                    // affects only the row whose id matches the stored rowId.
                    String where = StringDecryptor.decrypt(new byte[]{}, 10) + trackEvent.getRowId();
                    // The number of rows changed is logged as a boolean; a rowId of -1 from a
                    // failed insert matches no row.
                    int updated = database.update(StringDecryptor.decrypt(new byte[]{}, 184), values, where, null);
                    LogUtil.debug(StringDecoder.decode(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 249) + trackEvent.getRowId() + StringDecryptor.decrypt(new byte[]{}, 76) + (updated > 0));

                } catch (Exception e) {
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 16) + e);
                } finally {
                    releaseDatabase(CacheDatabase.this);
                }
            }
        });
    }

    public void delete(final AdTrackInfo trackEvent) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (trackEvent == null) {
                    return;
                }
                try {
                    LogUtil.debug(StringDecryptor.decrypt(new byte[]{}, 14), StringDecryptor.decrypt(new byte[]{}, 94) + trackEvent.getContent()
                            + StringDecryptor.decrypt(new byte[]{}, 158) + trackEvent.getTag()
                            + StringDecryptor.decrypt(new byte[]{}, 22) + trackEvent.getRowId()
                            + StringDecryptor.decrypt(new byte[]{}, 148) + trackEvent.getPriority());

                    SQLiteDatabase database = getDatabase(CacheDatabase.this);

                    ContentValues values = new ContentValues();

                    values.put(StringDecoder.decode(new byte[]{}, 221), 2);

                    // Deletes by row id alone. The values built just above are never passed to the
                    // delete call.
                    String where = StringDecryptor.decrypt(new byte[]{}, 251) + trackEvent.getRowId();
                    int deleted = database.delete(StringDecryptor.decrypt(new byte[]{}, 81), where, null);

                    LogUtil.debug(StringDecryptor.decrypt(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 243) + trackEvent.getRowId() + StringDecryptor.decrypt(new byte[]{}, 230) + (deleted > 0));

                } catch (Exception e) {
                    LogUtil.error(StringDecryptor.decrypt(new byte[]{}, 140), StringDecryptor.decrypt(new byte[]{}, 13) + e);
                } finally {
                    releaseDatabase(CacheDatabase.this);
                }
            }
        });
    }

    /**
     * Maps a record to column values for insert. The ad code is the only field that is checked: it
     * is added only when it is non-empty, so the column is left out of the insert otherwise.
     */
    private ContentValues toContentValues(AdTrackInfo trackEvent) {
        ContentValues contentValues = new ContentValues();
        String content = trackEvent.getContent();
        contentValues.put(StringDecryptor.decrypt(new byte[]{}, 39), content);
        Integer status = trackEvent.getStatus();
        contentValues.put(StringDecryptor.decrypt(new byte[]{}, 152), status);
        Long timestamp = trackEvent.getTimestamp();
        contentValues.put(StringDecryptor.decrypt(new byte[]{}, 39), timestamp);
        Integer priority = trackEvent.getPriority();
        contentValues.put(StringDecryptor.decrypt(new byte[]{}, 54), priority);
        String code = trackEvent.getTag();
        contentValues.put(StringDecryptor.decrypt(new byte[]{}, 40), code);
        String appName = trackEvent.getAppName();
        contentValues.put(StringDecryptor.decrypt(new byte[]{}, 186), appName);
        String dspId = trackEvent.getDspId();
        contentValues.put(StringDecryptor.decrypt(new byte[]{}, 83), dspId);
        Integer retryTimes = trackEvent.getRetryTimes();
        contentValues.put(StringDecoder.decode(new byte[]{}, 70), retryTimes);
        Integer pendingState = trackEvent.getPendingState();
        contentValues.put(StringDecoder.decode(new byte[]{}, 129), pendingState);
        if (!TextUtils.isEmpty(trackEvent.getCode())){
            String adCode = trackEvent.getCode();
            contentValues.put(StringDecoder.decode(new byte[]{}, 22), adCode);
        }
        return contentValues;
    }

    /**
     * Builds the selection from three fixed fragments and queries the whole table with no
     * projection, ordering or limit, so every column of every matching row is returned.
     */
    private Cursor buildQuery(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append(StringDecryptor.decrypt(new byte[]{}, 26)).append(StringDecryptor.decrypt(new byte[]{}, 194))
                .append(StringDecryptor.decrypt(new byte[]{}, 128));
        return db.query(StringDecoder.decode(new byte[]{}, 116), null, sb.toString(), null, null, null, null);
    }

    private synchronized void closeIfUnused() {
        if (dbHelper == null) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, 130), StringDecoder.decode(new byte[]{}, 138));
            return;
        }

        // With no open connection there is nothing to release, and the count is left unchanged.
        if (database == null) {
            LogUtil.info(StringDecryptor.decrypt(new byte[]{}, 78), StringDecoder.decode(new byte[]{}, 102));
            return;
        }

        try {
            // Only the last user closes the connection. Clearing the field makes the next open
            // fetch a fresh writable database, and any exception from close is swallowed.
            if (openCount.decrementAndGet() == 0) {
                database.close();
                database = null;
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
