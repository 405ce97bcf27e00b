/*
 * Fetches values through a ContentUriClient using a singleton that first checks two properties
 * looked up by reflection. A public fetch returns a cached static value when one exists. Otherwise
 * it posts a message to a dedicated worker thread and blocks on a shared lock for up to two
 * seconds while the worker queries, stores the result and notifies. Content observers later
 * re-post queries without waiting, keeping the cached values current. Twelve success and failure
 * counters are summarized, bulk-inserted every ten minutes and then reset.
 */
package com.vivo.mobilead.provider;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class StatsManager {
    /**
     * Counter pairs: first, second and third count public fetch results for types 0, 1 and 2;
     * eighth, ninth and tenth count worker query results for the same types.
     */
    private static int eighthFailCount = 0;
    private static int eighthSuccessCount = 0;
    /**
     * Written by the worker thread and read by the fetch methods; a non-null firstValue or
     * secondValue lets later fetches skip the query.
     */
    private static String firstValue = null;
    /**
     * Volatile so the unsynchronized first check in createInstance sees a fully constructed
     * object.
     */
    private static volatile StatsManager instance = null;
    /**
     * Only a true result sticks: while false, every isEnabled call repeats both property lookups.
     */
    private static boolean ready = false;
    private static String secondValue = null;
    private static String thirdValue = null;
    private static String fourthValue = null;
    private static volatile ContentUriClient reporter = null;
    private static Context appContext = null;
    private static Handler workerHandler = null;
    private static HandlerThread workerThread = null;
    /**
     * One observer per info type, created on demand by registerObserver and never replaced.
     */
    private static SettingObserver global_observer = null;
    private static SettingObserver item_observer = null;
    private static SettingObserver package_observer = null;
    private static int first_success_count = 0;
    private static int first_fail_count = 0;
    private static int second_success_count = 0;
    private static int second_fail_count = 0;
    private static int third_success_count = 0;
    private static int third_fail_count = 0;
    private static int ninth_success_count = 0;
    private static int ninth_fail_count = 0;
    private static int tenth_success_count = 0;
    private static int tenth_fail_count = 0;
    /**
     * Monitor shared by sendAndWait, which waits on it, and the worker, which notifies it after
     * each query.
     */
    private static Object lock = new Object();

    /**
     * Looks up a value through a two-string static method of a class loaded by name;
     * returns the fallback if the lookup fails.
     */
    private static String invokeDecoder(String key, String fallback) {
        Throwable error;
        Class<?> propertiesClass = null;
        try {
            // A failure to load the class leaves error set and skips straight to the logging
            // below.
            propertiesClass = Class.forName(StringDecryptor.decryptString(new byte[]{}, 50));
            error = null;
        } catch (Throwable t) {
            error = t;
        }
        if (error == null) {
            String methodName = StringDecoder.decode(new byte[]{}, 1);
            try {
                // The method is static, so the class passed as receiver is ignored; the second
                // argument is a fixed decoded string, not fallback, and a null result is returned
                // as null.
                return (String) propertiesClass.getMethod(methodName, String.class, String.class)
                        .invoke(propertiesClass, key, StringDecryptor.decryptString(new byte[]{}, 247));
            } catch (Throwable t) {
                error = t;
            }
        }
        // Reached only on failure, so error is non-null here; a throw while building the log text
        // is swallowed so fallback is still returned.
        String tag = StringDecoder.decode(new byte[]{}, 180);
        try {
            DebugLog.logError(tag, StringDecoder.decode(new byte[]{}, 65) + error.getMessage());
        } catch (Throwable ignored) {
        }
        return fallback;
    }

    /**
     * createInstance must set appContext before this runs, since both the reporter and the version
     * lookup use it.
     */
    private StatsManager() {
        initWorker();
        reporter = new ContentUriClient(appContext);
        getVersionCode(appContext);
    }

    /**
     * The handler serves only what == 11: it queries the reporter, stores or echoes the value by
     * info type, then notifies lock.
     */
    private static void initWorker() {
        workerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 150));
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 11) {
                    int info_type = msg.getData().getInt(StringDecryptor.decryptString(new byte[]{}, 121));
                    String key = msg.getData().getString(StringDecryptor.decryptString(new byte[]{}, 24));
                    try {
                        String value = StatsManager.getReporter().queryByType(info_type, key);
                        // Types 0, 1 and 2 store the result and record events 8, 9 and 10 with the
                        // stored field; types 1 and 2 keep the previous value when the query
                        // returns null, while type 0 stores null too. Type 4 stores any result,
                        // types 3 and 5 only echo a non-null one, and other types do nothing.
                        if (info_type != 0) {
                            if (info_type != 1) {
                                if (info_type != 2) {
                                    if (info_type != 3) {
                                        if (info_type != 4) {
                                            if (info_type == 5) {
                                                if (value != null) {
                                                    StatsManager.echoText(value);
                                                } else {
                                                    DebugLog.logError(StringDecryptor.decryptString(new byte[]{}, 215), StringDecryptor.decryptString(new byte[]{}, 217));
                                                }
                                            }
                                        } else {
                                            StatsManager.setFourthValue(value);
                                        }
                                    } else if (value != null) {
                                        StatsManager.echoValue(value);
                                    } else {
                                        DebugLog.logError(StringDecoder.decode(new byte[]{}, 54), StringDecryptor.decryptString(new byte[]{}, 125));
                                    }
                                } else {
                                    if (value != null) {
                                        StatsManager.setThirdValue(value);
                                    } else {
                                        DebugLog.logError(StringDecoder.decode(new byte[]{}, 50), StringDecryptor.decryptString(new byte[]{}, 133));
                                    }
                                    // Recorded with the stored field rather than the fresh result,
                                    // so a null query over an older value counts as a success.
                                    StatsManager.recordEvent(10, StatsManager.getThirdValue());
                                }
                            } else {
                                if (value != null) {
                                    StatsManager.setSecondValue(value);
                                } else {
                                    DebugLog.logError(StringDecryptor.decryptString(new byte[]{}, 92), StringDecryptor.decryptString(new byte[]{}, 88));
                                }
                                StatsManager.recordEvent(9, StatsManager.getSecondValue());
                            }
                        } else {
                            StatsManager.setFirstValue(value);
                            StatsManager.recordEvent(8, StatsManager.getFirstValue());
                        }
                    } catch (Exception e) {
                        String message = StringDecryptor.decryptString(new byte[]{}, 156) + e.toString();
                        DebugLog.logError(StringDecoder.decode(new byte[]{}, 94), message);
                    }
                    // wake up the caller waiting in sendAndWait
                    synchronized (StatsManager.getLock()) {
                        StatsManager.getLock().notify();
                    }
                    return;
                }
                // Any other what value is only logged.
                DebugLog.logError(StringDecryptor.decryptString(new byte[]{}, 45), StringDecoder.decode(new byte[]{}, 130));
            }
        };
    }

    /**
     * Setters return their argument so calls can be nested, as in the counter reset.
     */
    public static String setFirstValue(String value) {
        firstValue = value;
        return value;
    }

    public static String setSecondValue(String value) {
        secondValue = value;
        return value;
    }

    public static String setThirdValue(String value) {
        thirdValue = value;
        return value;
    }

    public static String setFourthValue(String value) {
        fourthValue = value;
        return value;
    }

    public static ContentUriClient getReporter() {
        return reporter;
    }

    public static boolean isEnabled() {
        if (!ready) {
            checkEnabled();
        }
        return ready;
    }

    /**
     * Enabled when the first lookup equals one expected string or, failing that, the second lookup
     * equals another; equals is called on the constant, so a null result counts as a mismatch.
     */
    private static void checkEnabled() {
        String key = StringDecryptor.decryptString(new byte[]{}, 186);
        boolean enabled = true;
        String value = invokeDecoder(key, StringDecoder.decode(new byte[]{}, 57));
        if (!StringDecryptor.decryptString(new byte[]{}, 220).equals(value)) {
            String otherValue = invokeDecoder(StringDecryptor.decryptString(new byte[]{}, 172),
                    StringDecryptor.decryptString(new byte[]{}, 113));
            if (!StringDecryptor.decryptString(new byte[]{}, 189).equals(otherValue)) {
                enabled = false;
            }
        }
        ready = enabled;
    }

    /**
     * The first non-null context wins and later arguments are ignored; a null context before then
     * returns null. The application context is preferred so the singleton does not hold a
     * shorter-lived context.
     */
    public static StatsManager createInstance(Context context) {
        if (appContext == null) {
            if (context == null) {
                return null;
            }
            Context applicationContext = context.getApplicationContext();
            appContext = applicationContext != null ? applicationContext : context;
        }
        // Double-checked locking; scheduleUpload runs inside the lock, so only one upload task is
        // started.
        if (instance == null) {
            synchronized (StatsManager.class) {
                if (instance == null) {
                    instance = new StatsManager();
                    instance.scheduleUpload();
                }
            }
        }
        return instance;
    }

    /**
     * Returns 0 after printing the stack trace when the package is not found.
     */
    private static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        int versionCode = 0;
        try {
            versionCode = pm.getPackageInfo(StringDecoder.decode(new byte[]{}, 8), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * With a fixed delay, the first run comes ten minutes after creation and each later run ten
     * minutes after the previous one ends; if a run throws, the executor suppresses all later
     * runs.
     */
    private void scheduleUpload() {
        Executors.newScheduledThreadPool(1).scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Sum of all twelve counters; for example, first success 3 plus eighth fail 1
                // gives 4, so an upload happens, while all zeros skip this tick.
                int stats_count = StatsManager.getFirstSuccessCount() + StatsManager.getFirstFailCount() + StatsManager.getEighthSuccessCount() + StatsManager.getEighthFailCount()
                        + (StatsManager.getSecondSuccessCount() + StatsManager.getSecondFailCount() + StatsManager.getNinthSuccessCount() + StatsManager.getNinthFailCount())
                        + (StatsManager.getThirdSuccessCount() + StatsManager.getThirdFailCount() + StatsManager.getTenthSuccessCount() + StatsManager.getTenthFailCount());
                if (stats_count > 0) {
                    ContentValues[] valuesArray = new ContentValues[1];
                    ContentValues values = new ContentValues();
                    // Each summary pairs fetch counts with the matching worker counts (first with
                    // eighth, second with ninth, third with tenth) in one row sent as a
                    // single-element bulk insert of type 7.
                    String str = StatsManager.summarizeStats(StatsManager.this, StatsManager.getFirstSuccessCount(), StatsManager.getFirstFailCount(), StatsManager.getEighthSuccessCount(), StatsManager.getEighthFailCount());
                    values.put(StringDecryptor.decryptString(new byte[]{}, 50), str);
                    String str2 = StatsManager.summarizeStats(StatsManager.this, StatsManager.getSecondSuccessCount(), StatsManager.getSecondFailCount(), StatsManager.getNinthSuccessCount(), StatsManager.getNinthFailCount());
                    values.put(StringDecryptor.decryptString(new byte[]{}, 144), str2);
                    String str3 = StatsManager.summarizeStats(StatsManager.this, StatsManager.getThirdSuccessCount(), StatsManager.getThirdFailCount(), StatsManager.getTenthSuccessCount(), StatsManager.getTenthFailCount());
                    values.put(StringDecryptor.decryptString(new byte[]{}, 4), str3);
                    valuesArray[0] = values;
                    StatsManager.getReporter().bulkInsertByType(7, StringDecoder.decode(new byte[]{}, 225), valuesArray);
                    // Counters reset only after bulkInsertByType returns; each nested setter
                    // returns 0 and passes it on.
                    StatsManager.setFirstSuccessCount(StatsManager.setFirstFailCount(StatsManager.setSecondSuccessCount(
                            StatsManager.setSecondFailCount(StatsManager.setThirdSuccessCount(StatsManager.setThirdFailCount(0))))));
                    StatsManager.setEighthSuccessCount(StatsManager.setEighthFailCount(StatsManager.setNinthSuccessCount(
                            StatsManager.setNinthFailCount(StatsManager.setTenthSuccessCount(StatsManager.setTenthFailCount(0))))));
                }
            }
        }, 600L, 600L, TimeUnit.SECONDS);
    }

    /**
     * The key is added only for types 1, 2 and 6; for other types the bundle carries just the info
     * type.
     */
    public void sendMessage(int info_type, String key) {
        Message msg = workerHandler.obtainMessage();
        msg.what = 11;
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecryptor.decryptString(new byte[]{}, 232), info_type);
        if (info_type == 1 || info_type == 2 || info_type == 6) {
            bundle.putString(StringDecryptor.decryptString(new byte[]{}, 28), key);
        }
        msg.setData(bundle);
        workerHandler.sendMessage(msg);
    }

    /**
     * Joins the four counts in order with three fixed separators; for example 3, 0, 2, 1 becomes
     * 3, separator, 0, separator, 2, separator, 1.
     */
    private String formatStats(int fs, int ff, int ss, int sf) {
        StringBuffer sb = new StringBuffer();
        sb.append(fs);
        sb.append(StringDecoder.decode(new byte[]{}, 49));
        sb.append(ff);
        sb.append(StringDecryptor.decryptString(new byte[]{}, 186));
        sb.append(ss);
        sb.append(StringDecoder.decode(new byte[]{}, 83));
        sb.append(sf);
        return sb.toString();
    }

    public static int getFirstSuccessCount() {
        return first_success_count;
    }

    public static int getFirstFailCount() {
        return first_fail_count;
    }

    public static int getSecondSuccessCount() {
        return second_success_count;
    }

    public static int getSecondFailCount() {
        return second_fail_count;
    }

    public static int getThirdSuccessCount() {
        return third_success_count;
    }

    public static int getThirdFailCount() {
        return third_fail_count;
    }

    public static int getNinthSuccessCount() {
        return ninth_success_count;
    }

    public static int getNinthFailCount() {
        return ninth_fail_count;
    }

    public static int getTenthSuccessCount() {
        return tenth_success_count;
    }

    public static int getTenthFailCount() {
        return tenth_fail_count;
    }

    public static int setFirstSuccessCount(int value) {
        first_success_count = value;
        return value;
    }

    public static int setFirstFailCount(int value) {
        first_fail_count = value;
        return value;
    }

    public static int setSecondSuccessCount(int value) {
        second_success_count = value;
        return value;
    }

    public static int setSecondFailCount(int value) {
        second_fail_count = value;
        return value;
    }

    public static int setThirdSuccessCount(int value) {
        third_success_count = value;
        return value;
    }

    public static int setThirdFailCount(int value) {
        third_fail_count = value;
        return value;
    }

    public static int setNinthSuccessCount(int value) {
        ninth_success_count = value;
        return value;
    }

    public static int setNinthFailCount(int value) {
        ninth_fail_count = value;
        return value;
    }

    public static int setTenthSuccessCount(int value) {
        tenth_success_count = value;
        return value;
    }

    public static int setTenthFailCount(int value) {
        tenth_fail_count = value;
        return value;
    }

    public static int getEighthSuccessCount() {
        return eighthSuccessCount;
    }

    public static int getEighthFailCount() {
        return eighthFailCount;
    }

    public static int setEighthSuccessCount(int value) {
        eighthSuccessCount = value;
        return value;
    }

    public static int setEighthFailCount(int value) {
        eighthFailCount = value;
        return value;
    }

    public static String getFirstValue() {
        return firstValue;
    }

    public static String getSecondValue() {
        return secondValue;
    }

    public static String getThirdValue() {
        return thirdValue;
    }

    /**
     * A cached value counts as an event 0 success without querying. Otherwise it queries,
     * registers the global observer on the first miss and counts whatever firstValue holds after
     * the wait: null, and a failure, after a timeout or a null result. An uncached call thus bumps
     * two pairs, eighth from the worker and first here.
     */
    public String fetchFirstValue() {
        String result = firstValue;
        if (result != null) {
            countEvent(0, result);
            return firstValue;
        }
        sendAndWait(0, null);
        if (global_observer == null) {
            registerObserver(appContext, 0, null);
        }
        countEvent(0, firstValue);
        return firstValue;
    }

    /**
     * Same pattern as fetchFirstValue for type 1, counting event 1 and registering the item
     * observer keyed by a fixed string.
     */
    public String fetchSecondValue() {
        String result = secondValue;
        if (result != null) {
            countEvent(1, result);
            return secondValue;
        }
        sendAndWait(1, StringDecryptor.decryptString(new byte[]{}, 225));
        if (item_observer == null) {
            registerObserver(appContext, 1, StringDecryptor.decryptString(new byte[]{}, 221));
        }
        countEvent(1, secondValue);
        return secondValue;
    }

    /**
     * Always queries, with no cache, observer or counting; after a timeout it returns whatever
     * fourthValue holds at that moment.
     */
    public String fetchFourthValue() {
        sendAndWait(4, null);
        return fourthValue;
    }

    /**
     * Static bridge to the private formatStats so the anonymous upload task can call it on the
     * outer instance.
     */
    public static String summarizeStats(StatsManager instance2, int fs, int ff, int ss, int sf) {
        return instance2.formatStats(fs, ff, ss, sf);
    }

    /**
     * Codes 0, 1 and 2 map to the first, second and third pairs, and 8, 9 and 10 to the eighth,
     * ninth and tenth pairs; null counts as a failure, anything else as a success, and other codes
     * are ignored. For example, countEvent(9, "x") adds one to ninth_success_count.
     */
    private static void countEvent(int event_type, String value) {
        if (event_type != 0) {
            if (event_type != 1) {
                if (event_type != 2) {
                    switch (event_type) {
                        case 8:
                            if (value == null) {
                                setEighthFailCount(getEighthFailCount() + 1);
                                return;
                            } else {
                                setEighthSuccessCount(getEighthSuccessCount() + 1);
                                return;
                            }
                        case 9:
                            if (value == null) {
                                setNinthFailCount(getNinthFailCount() + 1);
                                return;
                            } else {
                                setNinthSuccessCount(getNinthSuccessCount() + 1);
                                return;
                            }
                        case 10:
                            if (value == null) {
                                setTenthFailCount(getTenthFailCount() + 1);
                                return;
                            } else {
                                setTenthSuccessCount(getTenthSuccessCount() + 1);
                                return;
                            }
                        default:
                            return;
                    }
                } else if (value == null) {
                    setThirdFailCount(getThirdFailCount() + 1);
                } else {
                    setThirdSuccessCount(getThirdSuccessCount() + 1);
                }
            } else if (value == null) {
                setSecondFailCount(getSecondFailCount() + 1);
            } else {
                setSecondSuccessCount(getSecondSuccessCount() + 1);
            }
        } else if (value == null) {
            setFirstFailCount(getFirstFailCount() + 1);
        } else {
            setFirstSuccessCount(getFirstSuccessCount() + 1);
        }
    }

    /**
     * Public entry the worker uses for codes 8, 9 and 10.
     */
    public static void recordEvent(int event_type, String value) {
        countEvent(event_type, value);
    }

    /**
     * Static synchronized, so concurrent first misses register each observer at most once; the
     * inner null checks repeat the callers' unsynchronized ones for that reason.
     */
    private static synchronized void registerObserver(Context context, int info_type, String key) {
        // Type 0 watches a fixed URI including descendants, type 1 a URI ending in key, and type 2
        // a URI ending in this app's package name; other types register nothing.
        if (info_type != 0) {
            if (info_type != 1) {
                if (info_type == 2 && package_observer == null) {
                    package_observer = new SettingObserver(instance, 2, key);
                    context.getContentResolver().registerContentObserver(Uri.parse(StringDecryptor.decryptString(new byte[]{}, 224) + context.getPackageName()), false, package_observer);
                }
            } else if (item_observer == null) {
                item_observer = new SettingObserver(instance, 1, key);
                context.getContentResolver().registerContentObserver(Uri.parse(StringDecryptor.decryptString(new byte[]{}, 128) + key), false, item_observer);
            }
        } else if (global_observer == null) {
            global_observer = new SettingObserver(instance, 0, null);
            context.getContentResolver().registerContentObserver(Uri.parse(StringDecryptor.decryptString(new byte[]{}, 22)), true, global_observer);
        }
    }

    /**
     * Sending while holding lock matters: the worker's notify needs the same lock, which frees
     * only once wait starts, so a fast reply cannot be missed.
     */
    private void sendAndWait(int type, String key) {
        synchronized (lock) {
            sendMessage(type, key);
            long start = SystemClock.uptimeMillis();
            try {
                lock.wait(2000L);
            } catch (InterruptedException e) {
                DebugLog.logError(StringDecryptor.decryptString(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 0));
            }
            // Only a wait lasting the full 2000 ms is logged; a reply after 150 ms, for example,
            // logs nothing.
            if (SystemClock.uptimeMillis() - start >= 2000L) {
                DebugLog.logInfo(StringDecryptor.decryptString(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 64));
            }
        }
    }

    public static Object getLock() {
        return lock;
    }

    /**
     * Returns the singleton only when isEnabled is true; otherwise returns null and creates
     * nothing.
     */
    public static StatsManager getInstanceIfEnabled(Context context) {
        if (isEnabled()) {
            return createInstance(context);
        }
        return null;
    }

    /**
     * The worker calls this for a non-null type 5 result and discards the returned value.
     */
    public static String echoText(String text) {
        return text;
    }

    /**
     * The worker calls this for a non-null type 3 result and discards the returned value.
     */
    public static String echoValue(String value) {
        return value;
    }
}
