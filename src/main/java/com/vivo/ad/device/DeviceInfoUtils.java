/*
 * Builds a JSON object of build fields and, when a context is given, the screen metrics, and
 * returns it as a string.
 */
package com.vivo.ad.device;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONObject;

/**
 * The device description sent with ad requests on the maker's phones: model, OS and screen, as JSON.
 */
public class DeviceInfoUtils {

    public static String getDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("model", Build.MODEL);
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("sdkInt", Build.VERSION.SDK_INT);
            // A null context leaves out the screen fields instead of failing.
            if (context != null) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                json.put("screenWidth", dm.widthPixels);
                json.put("screenHeight", dm.heightPixels);
                json.put("density", dm.density);
            }
        } catch (Exception ignored) {
        }
        // If an exception stops the filling, the fields put so far are still returned; at worst
        // the result is "{}".
        return json.toString();
    }
}
