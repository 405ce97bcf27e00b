/*
 * Picks one identifier reader at construction time by matching the lowercased manufacturer string
 * against a fixed series of substrings, and later asks that reader for an ID with FETCH_TIMEOUT.
 * The first substring that matches wins, so the order of the checks decides which reader is used
 * when a manufacturer name contains more than one key. A null context or no match leaves no
 * reader, and getDeviceId then returns an empty string. Separately, a static method reads the last
 * sticky battery broadcast through the context held in AppContextHolder and copies five of its
 * integer extras into a map.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.mobilead.antifraud.context.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class DeviceInfoManager {
    /**
     * Passed unchanged to the selected reader's timed getId on each getDeviceId call.
     */
    private static final long FETCH_TIMEOUT = 150L;
    private Context context;
    /**
     * Set once by the constructor and never replaced; null when the context was null or no
     * manufacturer key matched.
     */
    private IdProvider provider;

    /**
     * Leaves both context and provider null, so getDeviceId on an instance built this way returns
     * an empty string.
     */
    public DeviceInfoManager(){}

    public DeviceInfoManager(Context context){
        this.context = context;
        IdProvider selected;
        if(context != null) {
            // Lowercasing makes the contains checks case-insensitive, and since only substrings
            // are compared, a key found anywhere in the manufacturer name counts as a match.
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            // Checks run top to bottom and stop at the first hit, so reordering them changes which
            // reader a device gets when its name contains several keys.
            if(manufacturer.contains(StringDecoder.decodeString(new byte[]{}, 37))) {
                selected = new ServiceIdReader(context);
            }else if(manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 99))) {
                selected = new OemIdProviderBeta(context);
            }else if(manufacturer.contains(StringDecoder.decodeString(new byte[]{}, 97))) {
                selected = new OemIdProviderGamma(context);
            }else if(manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 11))) {
                selected = new CursorIdReader(context);
            }else if(manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 234))) {
                selected = new BundleIdReader(context);
            }else if(manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 103))) {
                selected = new OemIdProviderZeta(context);
            }else if(manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 209))) {
                selected = new OemIdProviderEta(context);
            }else if(manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 195))) {
                selected = new OemIdProviderTheta(context);
            }else if(manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 75))) {
                selected = new ContentProviderIdReader(context);
            }else if(manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 221))) {
                selected = new ReflectionIdReader(context);
            }else if(manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 157))) {
                selected = new ServiceBinderIdReader(context);
            }else{
                selected = null;
            }
        }else{
            selected = null;
        }
        this.provider = selected;
    }

    /**
     * Runs a manufacturer-to-reader chain of the same shape as the constructor's, but builds and
     * returns a new reader on every call instead of storing one; it returns null for a null
     * context or no match.
     */
    private IdProvider selectProvider() {
        if(context == null) return null;
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        if(manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 26))) {
            return new ServiceIdReader(context);
        }else if(manufacturer.contains(StringDecoder.decodeString(new byte[]{}, 145))) {
            return new OemIdProviderBeta(context);
        }else if(manufacturer.contains(StringDecoder.decodeString(new byte[]{}, 161))) {
            return new OemIdProviderGamma(context);
        }else if(manufacturer.contains(StringDecoder.decodeString(new byte[]{}, 50))) {
            return new CursorIdReader(context);
        }else if(manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 45))) {
            return new BundleIdReader(context);
        }else if(manufacturer.contains(StringDecoder.decodeString(new byte[]{}, 176))) {
            return new OemIdProviderZeta(context);
        }else if(manufacturer.contains(StringDecoder.decodeString(new byte[]{}, 181))) {
            return new OemIdProviderEta(context);
        }else if(manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 232))) {
            return new OemIdProviderTheta(context);
        }else if(manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 69))) {
            return new ContentProviderIdReader(context);
        }else if(manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 182))) {
            return new ReflectionIdReader(context);
        }else if(manufacturer.contains(StringDecryptor.decryptString(new byte[]{}, 113))) {
            return new ServiceBinderIdReader(context);
        }else{
            return null;
        }
    }

    /**
     * Delegates to the stored reader and passes its result through unchanged, including an empty
     * string.
     */
    public final String getDeviceId() {
        if(provider != null) {
            return provider.getId(FETCH_TIMEOUT);
        }
        return "";
    }

    /**
     * Returns an empty map when AppContextHolder has no context, when no battery broadcast is
     * available, or when registerReceiver throws, since the exception is swallowed.
     */
    public static Map<String, Integer> getBatteryInfo() {
        Map<String, Integer> map = new HashMap<>();
        Context appContext = AppContextHolder.context;
        if(appContext == null)
            return map;
        try {
            // a null receiver only reads the last sticky broadcast
            Intent batteryStatus = appContext.registerReceiver(null, new IntentFilter(StringDecryptor.decryptString(new byte[]{}, 151)));
            if (batteryStatus != null) {
                // A missing extra falls back to 0, except the level read, which falls back to 100.
                int chargePlug = batteryStatus.getIntExtra(StringDecoder.decodeString(new byte[]{}, 86), 0);
                int status = batteryStatus.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 159), 0);
                int level = batteryStatus.getIntExtra(StringDecoder.decodeString(new byte[]{}, 70), 100);
                int health = batteryStatus.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 40), 0);
                int temperature = batteryStatus.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 116), 0);

                // Stored in a HashMap, so callers should not rely on the order of these five
                // entries.
                map.put(StringDecryptor.decryptString(new byte[]{}, 36), chargePlug);
                map.put(StringDecoder.decodeString(new byte[]{}, 165), status);
                map.put(StringDecryptor.decryptString(new byte[]{}, 26), level);
                map.put(StringDecryptor.decryptString(new byte[]{}, 110), health);
                map.put(StringDecryptor.decryptString(new byte[]{}, 104), temperature);
            }
        } catch (Exception e) {
        }
        return map;
    }
}
