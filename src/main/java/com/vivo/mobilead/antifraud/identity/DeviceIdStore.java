/*
 * Collects build, app and locally stored id data into one JSON object and keeps its string form in
 * a volatile field for other readers. buildDeviceInfo is synchronized, so two builds never run at
 * once. Each build replaces the kept value, or sets it to null when any step throws. The flags
 * choose the extra parts: the battery, build-field and device-flag blocks for bit 0, and the
 * vendor device id for bit 1.
 */
package com.vivo.mobilead.antifraud.identity;

import android.content.Context;
import android.os.Build;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.cellinfo.BatteryInfo;
import com.vivo.mobilead.antifraud.cellinfo.DeviceInfoCollector;
import com.vivo.mobilead.antifraud.cellinfo.StaticFieldReader;
import com.vivo.mobilead.antifraud.context.AppContextHolder;
import com.vivo.mobilead.antifraud.deviceid.DeviceInfoManager;

import org.json.JSONObject;

import java.util.Map;

/**
 * Builds the device info that the anti-fraud server gets, and keeps the last one built.
 * Flag bit 0: extended mode (battery, build fields, emulator/root flags); bit 1: the vendor
 * device id.
 */
public final class DeviceIdStore {
    /**
     * Bit 0. Flags 3 sets both bits, and flags 0 gives only the base fields.
     */
    public static final int FLAG_EXTENDED = 1;
    public static final int FLAG_DEVICE_ID = 2;
    private static final DeviceIdStore INSTANCE = new DeviceIdStore();
    /**
     * Null until the first build and again after any failed build.
     */
    private volatile String deviceInfo;

    private DeviceIdStore() {
    }

    public static DeviceIdStore getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the kept string without building a new one, so it may be null or out of date.
     */
    public String getDeviceInfo() {
        return deviceInfo;
    }

    public synchronized String buildDeviceInfo(int flags) {
        try {
            // The context may still be null here. The package name and the device id are then left
            // out instead of failing the build.
            Context context = AppContextHolder.context;
            JSONObject json = new JSONObject();
            json.put("model", Build.MODEL);
            json.put("brand", Build.BRAND);
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("sdkInt", Build.VERSION.SDK_INT);
            if (context != null) {
                json.put("package", context.getPackageName());
            }
            VivoAntiFraud.VivoOption option = VivoAntiFraud.option;
            if (option != null) {
                json.put("appId", option.getAppId());
            }
            // Fills a fresh DeviceInfo with the id found in each local store. JSONObject.put with
            // a null value removes the key, so a store with no id simply has no entry.
            DeviceInfo ids = new DeviceInfo();
            DeviceIdentifier.getInstance().fillInfo(ids);
            json.put("cachedId", ids.getCachedValue());
            json.put("fileId", ids.getFileValue());
            json.put("prefsId", ids.getPrefsValue());
            json.put("pathListId", ids.getPathListValue());
            json.put("packageId", ids.getPackageValue());
            json.put("rootFileId", ids.getRootFileValue());
            json.put("bestId", ids.getBestValue());
            json.put("rooted", DeviceInfo.isDeviceRooted());
            // Bit 0 adds three nested parts. Each battery map entry becomes one key of its own
            // object.
            if ((flags & FLAG_EXTENDED) != 0) {
                JSONObject battery = new JSONObject();
                for (Map.Entry<String, Integer> entry : BatteryInfo.getBatteryStatus().entrySet()) {
                    battery.put(entry.getKey(), entry.getValue());
                }
                json.put("battery", battery);
                json.put("build", new JSONObject(StaticFieldReader.readStaticFields(true)));
                json.put("flags", DeviceInfoCollector.buildDeviceInfo(Build.DEVICE, Build.HARDWARE));
            }
            // The vendor id needs both bit 1 and a context. With flags 2 but no context, the
            // deviceId key is simply missing.
            if ((flags & FLAG_DEVICE_ID) != 0 && context != null) {
                json.put("deviceId", new DeviceInfoManager(context).getDeviceId());
            }
            deviceInfo = json.toString();
        } catch (Exception e) {
            // Any exception from any reader or from JSON building discards the whole result
            // instead of keeping a partial object.
            deviceInfo = null;
        }
        return deviceInfo;
    }
}
