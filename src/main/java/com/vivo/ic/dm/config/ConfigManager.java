/*
 * Resolves string configuration values per package name by asking a shared-preferences source and
 * then a JSON file source. It returns the caller's default when neither source yields a non-empty
 * value. init must supply a Context before lookups; until then every lookup returns the default.
 * Each package gets its own pair of sources, built on first use and kept in packageCaches for the
 * life of the singleton. Both sources cache what they read, so an existing source does not see
 * later edits. Both read files through readFile and decode them with parseJsonMap.
 */
package com.vivo.ic.dm.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    private static final String nullTag = null;
    private static ConfigManager instance;
    private static final String logTag = StringDecoder.decode(new byte[]{}, 89);
    private static final String placeholderTag = StringDecryptor.decryptString(new byte[]{}, 195);
    private static final String keyPartC = StringDecryptor.decryptString(new byte[]{}, 144);
    private static final String keyPartD = StringDecryptor.decryptString(new byte[]{}, 34);
    private static final String keyPartE = StringDecoder.decode(new byte[]{}, 21);
    private static final String keyPartF = StringDecoder.decode(new byte[]{}, 243);
    private static final String keyPartG = StringDecoder.decode(new byte[]{}, 38);
    private static final String keyPartH = StringDecoder.decode(new byte[]{}, 163);
    private Context context;
    /**
     * Maps a package name to its source list, always the preferences source first and the file
     * source second. It is created lazily and only touched inside the synchronized
     * getValueInPackage.
     */
    private Map<String, List<ConfigSource>> packageCaches;

    /**
     * Both implementations return "" rather than null for a missing key. lookupValue calls get
     * only when isAvailable is true.
     */
    public interface ConfigSource {
        String get(String str);

        boolean isAvailable();
    }

    /**
     * Reads one JSON file, whose path is a fixed prefix plus the package name, at most once per
     * instance.
     */
    public class FileConfigSource extends PackageConfigSource implements ConfigSource {
        private Map<String, String> cache;

        public FileConfigSource(String packageName) {
            super(packageName);
        }

        @Override
        public boolean isAvailable() {
            // Once loadFile has run, this is true without checking the disk, even if the read
            // failed, because the cache is assigned before the read.
            return this.cache != null || new File(StringDecryptor.decryptString(new byte[]{}, 25) + this.packageName).exists();
        }

        @Override
        public String get(String key) {
            loadFile();
            String value = this.cache.get(key);
            return TextUtils.isEmpty(value) ? "" : value;
        }

        private void loadFile() {
            if (this.cache == null) {
                // The cache is assigned before reading, so a missing or malformed file is tried
                // only once. After that, get returns "" for every key.
                this.cache = new HashMap();
                File file = new File(StringDecryptor.decryptString(new byte[]{}, 113) + this.packageName);
                byte[] buf = ConfigManager.this.readFile(file);
                if (buf == null) {
                    Log.e(ConfigManager.logTag, StringDecryptor.decryptString(new byte[]{}, 25));
                    return;
                }
                try {
                    Map<String, String> configMap = ConfigManager.this.parseJsonMap(buf);
                    if (configMap != null) {
                        this.cache.putAll(configMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Always reports itself available. The first isAvailable call runs the one-time import, and
     * lookupValue always calls isAvailable before get, so the import happens before get takes its
     * snapshot.
     */
    public class PrefsConfigSource extends PackageConfigSource implements ConfigSource {
        private Map<String, ?> cache;
        private boolean loaded = false;

        public PrefsConfigSource(String packageName) {
            super(packageName);
        }

        @Override
        public boolean isAvailable() {
            importFromFile();
            return true;
        }

        @Override
        public String get(String key) {
            SharedPreferences sp = ConfigManager.this.context.getSharedPreferences(StringDecryptor.decryptString(new byte[]{}, 202), 0);
            // The first get snapshots all preferences. Values written afterwards, by this class or
            // anyone else, are not seen by this instance.
            if (this.cache == null) {
                this.cache = sp.getAll();
            }
            Object value = this.cache.get(key);
            if (value == null) {
                return "";
            }
            // Non-string preference values such as ints or booleans yield "", so lookupValue falls
            // through to the file source.
            if (value instanceof String) {
                return (String) value;
            }
            return "";
        }

        // Copies a config file whose name starts with its CRC32-based version into preferences, once per version.
        private void importFromFile() {
            if (!this.loaded) {
                // loaded is set before any work, so a failed or skipped import is not retried for
                // this instance.
                this.loaded = true;
                File dir = new File(StringDecoder.decode(new byte[]{}, 228));
                File file = null;
                if (dir.exists()) {
                    // Accepts any entry whose path ends with the package name. Only the first
                    // match is used, and listFiles gives no ordering guarantee.
                    File[] files = dir.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            if (pathname == null) {
                                return false;
                            }
                            String path = pathname.getPath();
                            if (TextUtils.isEmpty(path) || !path.endsWith(PrefsConfigSource.this.packageName)) {
                                return false;
                            }
                            return true;
                        }
                    });
                    if (!(files == null || files.length <= 0 || files[0] == null)) {
                        file = files[0];
                    }
                }
                if (file != null && file.exists()) {
                    String fileName = file.getName();
                    int length = fileName.lastIndexOf(this.packageName);
                    // The name must have a non-empty prefix before the package name. For example,
                    // "1a2b3c" + "com.example.app" gives srcversion "1a2b3c", while a file named
                    // exactly the package name gives 0 and is skipped.
                    if (length > 0) {
                        try {
                            SharedPreferences sp = ConfigManager.this.context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 50), 0);
                            CharSequence srcversion = fileName.substring(0, length);
                            // A stored version equal to the name prefix means this exact file was
                            // already imported, so nothing is read.
                            if (srcversion.equals(sp.getString(StringDecoder.decode(new byte[]{}, 47) + this.packageName, ""))) {
                                Log.i(ConfigManager.logTag, StringDecoder.decode(new byte[]{}, 173));
                                return;
                            }
                            byte[] data = ConfigManager.this.readFile(file);
                            if (data == null) {
                                Log.e(ConfigManager.logTag, StringDecoder.decode(new byte[]{}, 223));
                                return;
                            }
                            CRC32 crc32 = new CRC32();
                            crc32.update(data);
                            // The version is the CRC32 of the file's bytes formatted as a string.
                            // Importing only when it equals the name prefix rejects files whose
                            // content does not match their name, which is logged below.
                            String newVersion = String.format(StringDecryptor.decryptString(new byte[]{}, 253), new Object[]{Long.valueOf(crc32.getValue())});
                            if (srcversion.equals(newVersion)) {
                                Map<String, String> configMap = ConfigManager.this.parseJsonMap(data);
                                // A missing array or an empty map writes nothing, not even the
                                // version. The import is then retried only by a new source
                                // instance.
                                if (configMap != null && configMap.size() > 0) {
                                    SharedPreferences.Editor ed = sp.edit();
                                    // The version marker goes into the same editor as the entries,
                                    // so commit stores them together.
                                    ed.putString(StringDecoder.decode(new byte[]{}, 213) + this.packageName, newVersion);
                                    for (Map.Entry<String, String> item : configMap.entrySet()) {
                                        ed.putString(item.getKey(), item.getValue());
                                    }
                                    // commit writes synchronously and reports failure. A failure
                                    // is only logged, and the version is not saved.
                                    if (!ed.commit()) {
                                        Log.e(ConfigManager.logTag, StringDecoder.decode(new byte[]{}, 211));
                                    }
                                    return;
                                }
                                return;
                            }
                            Log.e(ConfigManager.logTag, StringDecryptor.decryptString(new byte[]{}, 157));
                        } catch (Exception e) {
                            Log.e(ConfigManager.logTag, StringDecoder.decode(new byte[]{}, 202), e);
                        }
                    }
                }
            }
        }
    }

    public abstract class PackageConfigSource implements ConfigSource {
        public String packageName;

        public PackageConfigSource(String packname) {
            this.packageName = packname;
        }
    }

    private ConfigManager() {
    }

    /**
     * Lazily creates the single shared instance, checking again under the class lock.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null context is logged and any context already set is kept. Storing the application
     * context avoids keeping a shorter-lived context alive.
     */
    public void init(Context context) {
        if (context == null) {
            Log.e(logTag, StringDecoder.decode(new byte[]{}, 134));
        } else {
            this.context = context.getApplicationContext();
        }
    }

    public String getValue(String key, String defaultValue) {
        // Delegates with a fixed package name, so it only reads that package's sources.
        return getValueInPackage(key, defaultValue, StringDecryptor.decryptString(new byte[]{}, 251));
    }

    /**
     * Synchronized because packageCaches and each source's lazy caches are built and read here
     * without other locking.
     */
    public synchronized String getValueInPackage(String key, String defaultValue, String packageName) {
        if (this.context == null) {
            Log.e(logTag, StringDecryptor.decryptString(new byte[]{}, 223));
            return defaultValue;
        } else if (TextUtils.isEmpty(key)) {
            Log.e(logTag, StringDecryptor.decryptString(new byte[]{}, 113));
            return defaultValue;
        } else {
            String recusivename = packageName;
            // A null package name falls back to the calling app's own package name.
            if (recusivename == null) {
                recusivename = this.context.getPackageName();
            }
            if (this.packageCaches == null) {
                this.packageCaches = new HashMap();
            }
            Log.d(logTag, StringDecryptor.decryptString(new byte[]{}, 166) + this.packageCaches.size());
            List<ConfigSource> itemSources = (List) this.packageCaches.get(recusivename);
            if (itemSources == null) {
                itemSources = new ArrayList();
                itemSources.add(new PrefsConfigSource(recusivename));
                itemSources.add(new FileConfigSource(recusivename));
                this.packageCaches.put(recusivename, itemSources);
            }
            String result = lookupValue(key, itemSources);
            // An empty result, including a value that is stored empty, becomes the caller's
            // default.
            if (TextUtils.isEmpty(result) || result.equals("")) {
                result = defaultValue;
            }
            return result;
        }
    }

    /**
     * Returns the first non-empty value from the available sources in list order, so preferences
     * override the file for the same key. For example, if preferences lack "k" and the file maps
     * "k" to "v", the result is "v". If no source has the key, the result is "" and never null.
     */
    private String lookupValue(String key, List<ConfigSource> itemSources) {
        String value = null;
        for (ConfigSource source : itemSources) {
            if (source.isAvailable()) {
                value = source.get(key);
                if (!TextUtils.isEmpty(value)) {
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks. It returns null on any exception,
     * including a missing file, and closes both streams in every case.
     */
    private byte[] readFile(File file) {
        FileInputStream input = null;
        ByteArrayOutputStream output = null;
        try {
            input = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            output = new ByteArrayOutputStream(1024);
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return output.toByteArray();
        } catch (Exception e) {
            Log.e(logTag, StringDecoder.decode(new byte[]{}, 51), e);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Expects a root object holding an array of objects, each with a key field and a value field.
     * It returns null when the root lacks the array. Entries with an empty key or value are
     * skipped, and a repeated key keeps the later entry. A missing field makes getString throw a
     * JSONException, which goes to the caller.
     */
    private Map<String, String> parseJsonMap(byte[] buf) throws UnsupportedEncodingException, JSONException {
        // The bytes are decoded with a named charset and trimmed before JSON parsing, so
        // surrounding whitespace is allowed.
        JSONObject rootObj = new JSONObject(new String(buf, StringDecryptor.decryptString(new byte[]{}, 234)).trim());
        if (!rootObj.has(StringDecoder.decode(new byte[]{}, 255))) {
            return null;
        }
        JSONArray arr = rootObj.getJSONArray(StringDecryptor.decryptString(new byte[]{}, 60));
        Map<String, String> ret = new HashMap();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.getJSONObject(i);
            String key = obj.getString(StringDecoder.decode(new byte[]{}, 29));
            String value = obj.getString(StringDecoder.decode(new byte[]{}, 44));
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                ret.put(key, value);
            }
        }
        return ret;
    }
}
