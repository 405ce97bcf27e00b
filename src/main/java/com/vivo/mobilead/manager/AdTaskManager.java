/*
 * Works in two steps. resumeTasks copies database rows into an in-memory pending list without
 * duplicates, and dispatchTasks empties that list and sends each event on the thread pool. A
 * failed event stays in the database with a higher retry count, so the next resume and dispatch
 * sends it again. The fifth failure deletes it. The pending list is guarded by its own lock.
 */
package com.vivo.mobilead.manager;

import android.text.TextUtils;

import com.vivo.mobilead.cache.AdTrackInfo;
import com.vivo.mobilead.cache.CacheDatabase;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.ThreadPool;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Queue of tracking events (their URLs) kept in {@link CacheDatabase}: loads the queued events and
 * sends them; a sent event is deleted, a failed one stays with its retry count raised.
 */
public class AdTaskManager {
    private static final String TAG = "AdTaskManager";
    private static final int MAX_RETRIES = 5;
    private static final AdTaskManager INSTANCE = new AdTaskManager();
    /**
     * Guarded by synchronizing on itself; it holds only rows loaded by resumeTasks and not yet
     * dispatched.
     */
    private final List<AdTrackInfo> pending = new ArrayList<>();

    public static AdTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * Puts the query parameter {@code key=value} into the URL, replacing an earlier value of the key.
     */
    public static String replaceParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        String pair = key + "=";
        // Matches the key only right after ? or &, so key b does not match inside ab=1.
        int start = url.indexOf("?" + pair);
        if (start < 0) {
            start = url.indexOf("&" + pair);
        }
        if (start < 0) {
            // When the key is absent, the pair is appended with & if a query exists, else with ?:
            // "x?a=1" with b and 5 gives "x?a=1&b=5".
            return url + (url.contains("?") ? "&" : "?") + pair + value;
        }
        // Skips the separator and key=. For "x?a=1&b=2", key a and value 5: start is 1, valueStart
        // 4, end 5, and the result is "x?a=5&b=2".
        int valueStart = start + 1 + pair.length();
        int end = url.indexOf('&', valueStart);
        return url.substring(0, valueStart) + value + (end < 0 ? "" : url.substring(end));
    }

    /**
     * Only logs; the flag and the three strings go into the message.
     */
    public void reportError(Throwable error, boolean encrypted, String first, String second, String third) {
        LogUtil.e(TAG, "request error (encrypted=" + encrypted + ", " + first + ", " + second + ", " + third + ")", error);
    }

    /**
     * Loads the queued events from the database, once each.
     */
    public void resumeTasks() {
        // The database is read before taking the lock, so the list is not held during the query.
        List<AdTrackInfo> stored = CacheDatabase.getInstance().queryAll();
        synchronized (pending) {
            for (AdTrackInfo info : stored) {
                boolean known = false;
                for (AdTrackInfo p : pending) {
                    // The row id identifies an event, so rows already pending are skipped and
                    // resuming twice adds nothing.
                    if (p.getRowId() == info.getRowId()) {
                        known = true;
                        break;
                    }
                }
                if (!known) {
                    pending.add(info);
                }
            }
        }
    }

    /**
     * Sends the loaded events on a worker thread.
     */
    public void dispatchTasks() {
        final List<AdTrackInfo> batch;
        synchronized (pending) {
            // Snapshot and clear under the lock; events loaded after this point wait for the next
            // dispatch.
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        for (final AdTrackInfo info : batch) {
            // One pool task per event.
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    send(info);
                }
            });
        }
    }

    private void send(AdTrackInfo info) {
        boolean ok = false;
        HttpURLConnection connection = null;
        try {
            // Opening the connection and reading the response code sends a GET to the event's URL,
            // with 10-second connect and read timeouts.
            connection = (HttpURLConnection) new URL(info.getContent()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            // Any 2xx or 3xx code counts as sent; any other code, or an exception, is a failure.
            ok = code >= 200 && code < 400;
        } catch (Exception e) {
            LogUtil.e(TAG, "send failed: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (ok) {
            CacheDatabase.getInstance().delete(info);
        } else if (info.getRetryTimes() + 1 >= MAX_RETRIES) {
            CacheDatabase.getInstance().delete(info);
        } else {
            // Raises the retry count and priority by one and saves them, leaving the row for the
            // next resume.
            info.setRetryTimes(info.getRetryTimes() + 1);
            info.setPriority(info.getPriority() + 1);
            CacheDatabase.getInstance().update(info);
        }
    }
}
