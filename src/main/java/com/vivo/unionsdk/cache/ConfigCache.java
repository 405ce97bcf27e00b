/*
 * Keeps a process-wide copy of server-delivered configuration key/value pairs in a preference
 * store and decides on each request whether to fetch them again. Callers queue a RefreshListener
 * through requestUpdate. That method either notifies at once from the stored values or calls
 * fetchConfig, whose loader callback saves the parsed map, records the update time and notifies.
 * Notifications are posted to the main looper, call each queued listener once and then empty the
 * queue. init must run before any other instance method, because it creates the store, listener
 * list and handler.
 */
package com.vivo.unionsdk.cache;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.SdkConstants;
import com.vivo.unionsdk.SettingsStore;
import com.vivo.unionsdk.auth.CookieSyncManager;
import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataResponse;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class ConfigCache {
    private PrefsStore store;

    private List<RefreshListener> listeners;

    private Handler handler;
    private boolean refreshing;
    /**
     * Converts the stored refresh interval, which is kept in minutes, to milliseconds.
     */
    private static long MINUTE_MILLIS = 60 * 1000;
    /**
     * Used when no interval is stored: 60 minutes times MINUTE_MILLIS gives 3,600,000 ms.
     */
    private static long DEFAULT_INTERVAL_MINUTES = 60;
    private Context context;

    private ConfigCache() {
    }

    public static ConfigCache getInstance() {
        return SingletonHolder.getInstance();
    }

    public void init(Context context) {
        // The singleton lives for the whole process, so it keeps the application context rather
        // than the caller's context.
        this.context = context.getApplicationContext();
        this.store = new PrefsStore(this.context);
        // Vector synchronizes each add and clear, because listeners are added by requestUpdate's
        // caller while the posted runnable iterates and clears on the main thread.
        this.listeners = new Vector<RefreshListener>();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public String getString(String key, String def) {
        return store.getString(key, def);
    }

    public void requestUpdate(String name, RefreshListener listener) {
        LOG.i(StringDecoder.decodeString(new byte[]{}, 186), StringDecryptor.decryptString(new byte[]{}, 48) + name);
        if (listener != null) {
            listeners.add(listener);
        }

        // when set, listeners are notified without fetching the config
        boolean refresh = false;
        // This is a substring test against one stored string, so a name matching any part of it
        // skips the fetch. An empty or null name never matches.
        String extra = store.getString(StringDecoder.decodeString(new byte[]{}, 113), "");
        if (!TextUtils.isEmpty(name) && extra.contains(name)) {
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 170),
                    StringDecoder.decodeString(new byte[]{}, 203));
            refresh = true;
        }
        long last = SettingsStore.getInstance(context).getLastUpdateTime();
        try {
            // The stored minutes are parsed as an int and widened to long by the multiplication,
            // so the product cannot overflow. For example, "30" gives 30 * 60,000 = 1,800,000 ms.
            // A non-numeric value throws and is caught below.
            long h = Integer.parseInt(store.getString(StringDecryptor.decryptString(new byte[]{}, 164), String.valueOf(DEFAULT_INTERVAL_MINUTES))) * MINUTE_MILLIS;
            LOG.i(StringDecoder.decodeString(new byte[]{}, 235), StringDecoder.decodeString(new byte[]{}, 48) + h);
            LOG.i(StringDecoder.decodeString(new byte[]{}, 203),
                    StringDecoder.decodeString(new byte[]{}, 251) + last);
            // This is true while the last fetch is still fresh. With last = 1,000,000, h =
            // 3,600,000 and now = 2,000,000, the sum 4,600,000 is greater than now, so no fetch
            // happens. With last = 0 the sum is far below the current time, so a first request
            // fetches unless the name matched above.
            if (h + last > System.currentTimeMillis()) {
                refresh = true;
            }
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 255),
                    StringDecoder.decodeString(new byte[]{}, 1) + System.currentTimeMillis());
        } catch (Exception e) {
            LOG.e(StringDecoder.decodeString(new byte[]{}, 115), StringDecryptor.decryptString(new byte[]{}, 72) + e);
        }
        if (refresh) {
            notifyListeners();
        } else {
            // When stale data was fetched before, listeners get the cached values at once. That
            // posted runnable empties the queue, so the notification after the fetch reaches only
            // listeners added after it ran.
            if (last != 0) {
                notifyListeners();
            }
            fetchConfig(name);
        }
    }

    /**
     * Posting to the main looper makes every onUpdate run on the main thread, after the caller
     * returns. Clearing afterwards means each registered listener is called at most once per
     * registration.
     */
    private void notifyListeners() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (RefreshListener listener : listeners) {
                    listener.onUpdate();
                }
                listeners.clear();
            }
        });
    }

    private void fetchConfig(String name) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decodeString(new byte[]{}, 15), StringDecryptor.decryptString(new byte[]{}, 166));
        params.put(StringDecoder.decodeString(new byte[]{}, 165), name);
        params.put(StringDecryptor.decryptString(new byte[]{}, 32),
                StringDecoder.decodeString(new byte[]{}, 111));
        // The stored app id is sent only on API level 29 and above; below that the parameter is
        // absent.
        if (Build.VERSION.SDK_INT >= 29) {
            String sdAppId = new PrefsStore(context).getString(StringDecoder.decodeString(new byte[]{}, 69), "");
            params.put(StringDecryptor.decryptString(new byte[]{}, 174), sdAppId);
        }
        String token = CookieSyncManager.getInstance(context).getLastAccount();
        params.put(StringDecryptor.decryptString(new byte[]{}, 78), token);

        DataLoader.load(SdkConstants.CONFIG_URL, params, new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError error) {
                LOG.i(StringDecryptor.decryptString(new byte[]{}, 72), StringDecryptor.decryptString(new byte[]{}, 34) + error.toString());
                // A failed load still notifies so waiting listeners are released with the
                // previously stored values. The last update time is left unchanged, so the next
                // request tries the fetch again.
                notifyListeners();
                refreshing = false;
            }

            @Override
            public void onDataLoadSucceeded(DataResponse resp) {
                // This relies on ConfigParser returning a Map of strings. A null map saves nothing
                // but still notifies and stamps the update time.
                Map<String, String> map = (Map<String, String>) resp.getData();
                if (map != null) {
                    store.saveAll(map);
                }
                notifyListeners();
                SettingsStore.getInstance(context).setLastUpdateTime(System.currentTimeMillis());
                refreshing = false;
            }
        }, new ConfigParser(context));
    }

    /**
     * The holder's static field is created when getInstance is first called, which gives lazy,
     * class-loader-synchronized singleton creation.
     */
    public static class SingletonHolder {
        private static final ConfigCache INSTANCE = new ConfigCache();

        public static ConfigCache getInstance() {
            return INSTANCE;
        }
    }

    public interface RefreshListener {
        void onUpdate();
    }
}
