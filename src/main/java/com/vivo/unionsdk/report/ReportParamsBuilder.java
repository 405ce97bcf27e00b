/*
 * Builds the shared parameter map sent with report events and hands it to ReportSender. A lazily
 * created singleton holds the application context, a handler on its own background thread, and a
 * unique id that is cached in memory and persisted through SettingsStore. reportEvent fills the
 * caller's map through the private fillParams and sends it to one of two endpoints chosen by type.
 * The public fillParams overload derives that type from the app's own package. Filling always ends
 * in addDeviceIds, which adds device identifiers depending on one map value, the API level and a
 * preference flag.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.sdkplugin.mask.SessionInfo;
import com.vivo.sdkplugin.mask.SessionManager;
import com.vivo.unionsdk.SettingsStore;
import com.vivo.unionsdk.auth.SdkInitializer;
import com.vivo.unionsdk.cache.ExtendedIdInfo;
import com.vivo.unionsdk.cache.PrefsStore;
import com.vivo.unionsdk.auth.SdkController;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.net.ReportSender;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import obfstring.core.internal.decode.text.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class ReportParamsBuilder {
    // Parameter values for which no device identifiers are added
    private static final List<String> blockedValues;
    /**
     * Created once in getInstance under the class lock and kept for the life of the process.
     */
    private static ReportParamsBuilder instance;
    private Context appContext;
    private Handler handler;
    /**
     * Cached copy of the persisted unique id, filled on the first getUniqueId call.
     */
    private String uniqueId;

    static {
        // Anonymous ArrayList subclass whose initializer block adds all twelve values when the
        // class is loaded; addDeviceIds only reads the list.
        ArrayList<String> values = new ArrayList<String>() {
            {
                add(StringDecoder.decode(new byte[0], 41));
                add(StringDecoder.decode(new byte[0], 236));
                add(ResourceStringDecoder.decryptString(new byte[0], 87));
                add(ResourceStringDecoder.decryptString(new byte[0], 234));
                add(StringDecoder.decode(new byte[0], 120));
                add(ResourceStringDecoder.decryptString(new byte[0], 131));
                add(StringDecoder.decode(new byte[0], 219));
                add(ResourceStringDecoder.decryptString(new byte[0], 156));
                add(ResourceStringDecoder.decryptString(new byte[0], 184));
                add(StringDecoder.decode(new byte[0], 232));
                add(StringDecoder.decode(new byte[0], 21));
                add(ResourceStringDecoder.decryptString(new byte[0], 122));
            }
        };
        blockedValues = values;
    }

    private ReportParamsBuilder(Context context) {
        this.appContext = context;
        // The thread is started before its looper is requested, because getLooper waits for a
        // running thread; work posted to the handler then runs on this thread.
        HandlerThread reportThread = new HandlerThread(ResourceStringDecoder.decryptString(new byte[0], 44));
        reportThread.start();
        this.handler = new Handler(reportThread.getLooper());
    }

    /**
     * Wraps the caller's context with getApplicationContext, so the singleton keeps no Activity
     * alive; the context passed on the first call is the one kept, and later arguments are
     * ignored.
     */
    public static synchronized ReportParamsBuilder getInstance(Context context) {
        ReportParamsBuilder reportParamsBuilder;
        synchronized (ReportParamsBuilder.class) {
            if (instance == null) {
                instance = new ReportParamsBuilder(context.getApplicationContext());
            }
            reportParamsBuilder = instance;
        }
        return reportParamsBuilder;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public static void reportEvent(HashMap<String, String> params, Context context, int type, String eventId, String packageName, String slotId, boolean useVivoChannel) {
        fillParams(params, context, type, eventId, packageName, slotId, useVivoChannel);
        // Type 0 selects the first endpoint and any other value the second; the map is filled in
        // place before sending.
        ReportSender.send(type == 0 ? StringDecoder.decode(new byte[0], 13) : ResourceStringDecoder.decryptString(new byte[0], 116), params, null, null);
    }

    public String getUniqueId() {
        // Checks the in-memory value first, then the stored one; the assignment inside the
        // condition caches the stored value as a side effect. On a first run both are empty, so a
        // random UUID is made and saved, and later processes read it back from the store.
        if (!TextUtils.isEmpty(this.uniqueId) || !TextUtils.isEmpty(this.uniqueId = SettingsStore.getInstance(this.appContext).getStoredUniqueId())) {
            return this.uniqueId;
        }
        String uniqueID = UUID.randomUUID().toString();
        this.uniqueId = uniqueID;
        SettingsStore.getInstance(this.appContext).saveUniqueId(this.uniqueId);
        return this.uniqueId;
    }

    /** The common params of a report made by this game. */
    public static void fillParams(HashMap<String, String> params, Context context) {
        String packageName = context.getPackageName();
        // Passes the app's package as eventId and null for package name and slot id, so the
        // private overload resolves both through SessionManager; the channel is always included.
        fillParams(params, context, SdkController.getAppType(context, packageName), packageName, null, null, true);
    }

    private static void fillParams(HashMap<String, String> params, Context context, int type, String eventId, String packageName, String slotId, boolean useVivoChannel) {
        if (params == null) {
            params = new HashMap<>();
        }
        String packageName2 = packageName;
        String slotId2 = slotId;
        // With no package name given, eventId is the lookup key for a session. A found session
        // supplies both package and slot id; otherwise only the current package is used and the
        // slot id stays as passed.
        if (TextUtils.isEmpty(packageName2)) {
            SessionInfo session = SessionManager.getInstance().getSessionByPackage(eventId);
            if (session != null) {
                packageName2 = session.getPackageName();
                slotId2 = session.getSlotId();
            } else {
                packageName2 = SessionManager.getInstance().getCurrentPackage();
            }
        }
        String model = Device.getProductName();
        params.put(ResourceStringDecoder.decryptString(new byte[0], 126), model);
        // May create the singleton here, which also starts its background thread.
        String deviceId = getInstance(context).getUniqueId();
        params.put(ResourceStringDecoder.decryptString(new byte[0], 153), deviceId);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        params.put(StringDecoder.decode(new byte[0], 64), timeStamp);
        String androidTimeKey = ResourceStringDecoder.decryptString(new byte[0], 227);
        // Any Throwable while formatting the date is logged and skipped, so the rest of the map is
        // still filled.
        try {
            String androidTime = String.valueOf(new Date(System.currentTimeMillis()));
            params.put(androidTimeKey, androidTime);
        } catch (Throwable e) {
            LOG.i(ResourceStringDecoder.decryptString(new byte[0], 41), e.toString());
        }
        String version = Helpers.formatPackageVersion(context);
        params.put(StringDecoder.decode(new byte[0], 20), version);
        String reportType = String.valueOf(type);
        params.put(StringDecoder.decode(new byte[0], 51), reportType);
        params.put(ResourceStringDecoder.decryptString(new byte[0], 99), eventId);
        params.put(StringDecoder.decode(new byte[0], 83), ResourceStringDecoder.decryptString(new byte[0], 154));
        params.put(ResourceStringDecoder.decryptString(new byte[0], 186), packageName2);
        params.put(StringDecoder.decode(new byte[0], 85), slotId2);
        // The app build code is added only while SdkInitializer reports itself enabled.
        if (SdkInitializer.getInstance().isEnabled()) {
            String appBuilder = "" + Helpers.getAppVersionCode(context, StringDecoder.decode(new byte[0], 98));
            params.put(ResourceStringDecoder.decryptString(new byte[0], 15), appBuilder);
        }
        String systemVersion = String.valueOf(Build.VERSION.SDK_INT);
        params.put(ResourceStringDecoder.decryptString(new byte[0], 99), systemVersion);
        String unionWrapperVersion = StringDecoder.decode(new byte[0], 100) + com.vivo.unionsdk.dynamic.client.internal.DynamicClientManager.getInstance().getPluginVersion();
        params.put(ResourceStringDecoder.decryptString(new byte[0], 127), unionWrapperVersion);
        // The public overload always passes true, so only reportEvent callers can leave the
        // channel out.
        if (useVivoChannel) {
            String channel = ChannelInfoManager.getInstance().getChannelInfo();
            params.put(ResourceStringDecoder.decryptString(new byte[0], 153), channel);
        }
        // Called last so it can read values already placed in the map.
        addDeviceIds(params, context);
    }

    /**
     * Reads one map value and returns without adding identifiers if it is in blockedValues, or if
     * it equals either of two other values while a second entry is empty. Otherwise it adds the
     * two API 28+ identifiers and, when the preference allows, the IMEI.
     */
    public static void addDeviceIds(HashMap<String, String> params, Context context) {
        String os = params.get(ResourceStringDecoder.decryptString(new byte[0], 8));
        if (!TextUtils.isEmpty(os) && blockedValues.contains(os)) {
            LOG.i(StringDecoder.decode(new byte[0], 34), ResourceStringDecoder.decryptString(new byte[0], 99));
            return;
        }
        boolean skipDeviceIds = false;
        String clientPkg = params.get(ResourceStringDecoder.decryptString(new byte[0], 98));
        if ((TextUtils.equals(os, StringDecoder.decode(new byte[0], 42)) || TextUtils.equals(os, ResourceStringDecoder.decryptString(new byte[0], 41))) && TextUtils.isEmpty(clientPkg)) {
            skipDeviceIds = true;
        }
        if (skipDeviceIds) {
            LOG.i(ResourceStringDecoder.decryptString(new byte[0], 124), StringDecoder.decode(new byte[0], 225));
            return;
        }
        int version = Build.VERSION.SDK_INT;
        // API 28 is Android 9; earlier devices get no VAID or AAID entries at all.
        if (version >= 28) {
            IdInfo deviceIds = Device.getDeviceAvalidIds(context);
            if (deviceIds != null) {
                String vaId = deviceIds.getVaid();
                params.put(StringDecoder.decode(new byte[0], 169), vaId);
                // Only an ExtendedIdInfo carries an AAID; any other result, or an empty AAID,
                // falls back to the value kept in PrefsStore, defaulting to an empty string.
                String aaId = deviceIds instanceof ExtendedIdInfo ? ((ExtendedIdInfo) deviceIds).getAaid() : "";
                if (TextUtils.isEmpty(aaId)) {
                    aaId = new PrefsStore(context).getString(ResourceStringDecoder.decryptString(new byte[0], 5), "");
                }
                params.put(StringDecoder.decode(new byte[0], 237), aaId);
            } else {
                // When no identifiers are available, empty strings are still put under two keys.
                params.put(StringDecoder.decode(new byte[0], 51), "");
                params.put(StringDecoder.decode(new byte[0], 144), "");
            }
        }
        // The IMEI is only read below Android 10 and when enabled in the preferences
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(StringDecoder.decode(new byte[0], 153), false) && version < 29) {
            String imei = Device.getImei(context);
            params.put(ResourceStringDecoder.decryptString(new byte[0], 110), imei);
        }
    }
}
