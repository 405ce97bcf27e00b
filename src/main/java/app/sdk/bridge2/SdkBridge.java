/*
 * Reads one manifest meta-data entry per call through the current application's PackageManager.
 * Every call looks the entry up again; nothing is cached.
 */
package app.sdk.bridge2;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Key/value settings of the game SDK, read from the application's manifest meta-data.
 */
public class SdkBridge {
    private static final SdkBridge INSTANCE = new SdkBridge();

    public static SdkBridge getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the meta-data value under the key, or "" when the manifest has none.
     */
    public String getString(String key) {
        Application app = android.app.ActivityThread.currentApplication();
        try {
            // Without GET_META_DATA the metaData bundle is not filled in.
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // String.valueOf turns non-string values into text; for example an int 5 becomes "5"
            // and a missing key becomes "".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
