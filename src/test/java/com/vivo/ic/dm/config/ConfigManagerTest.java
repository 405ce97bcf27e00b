/*
 * Initialises the ConfigManager singleton with the test application and checks its lookups.
 * getValue should return a value stored in shared preferences, or else the caller's default.
 * getValueInPackage should return the default for a JSON config file it does not get through
 * reading.
 */
package com.vivo.ic.dm.config;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void getValueReadsThePrefsValueOrGivesTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        // the prefs name is a hidden string, which is "" here
        context.getSharedPreferences("", 0).edit().putString("probe_host", "127.0.0.1").commit();
        ConfigManager manager = ConfigManager.getInstance();
        manager.init(context);

        // The value is committed before init, so it is present however init loads the preferences.
        assertEquals("127.0.0.1", manager.getValue("probe_host", "none"));
        assertEquals("none", manager.getValue("missing", "none"));
        // An empty key also falls back to the default, just like a key that was never written.
        assertEquals("none", manager.getValue("", "none"));
    }

    @Test
    public void jsonFileOfAPackageStopsAtTheHiddenCharsetAndGivesTheDefault() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "config.json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds a valid list with key "k", so getting the default back shows that the
            // lookup stops while reading, not for want of the key.
            out.write("{\"list\":[{\"key\":\"k\",\"value\":\"v\"}]}".getBytes(StandardCharsets.UTF_8));
        }
        ConfigManager manager = ConfigManager.getInstance();
        manager.init(context);
        // the file path is <hidden dir> + package; the hidden part is "" so the package names the file
        assertEquals("d", manager.getValueInPackage("k", "d", file.getAbsolutePath()));
    }
}
