/*
 * Keeps one device identifier in several stores and reads it back in a set order. init builds six
 * IdSource objects: three backed by SharedPreferences and three by files under external storage,
 * with the did argument keying the cached prefs and SD file stores. getBestValue asks the cached,
 * package and system prefs sources in that order and returns the first non-empty answer, while
 * saveValue writes only to the cached prefs and SD file sources. Each source guards its reads and
 * writes with its own fair read-write lock, and reaches the app Context through AppContextHolder,
 * which must be set before init for the context-based names to be built.
 */
package com.vivo.mobilead.antifraud.identity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.codec.Base64Util;
import com.vivo.mobilead.antifraud.codec.HexCodec;
import com.vivo.mobilead.antifraud.context.AppContextHolder;
import com.vivo.mobilead.identifier.OaidHelper;
import com.vivo.mobilead.util.ConfigManager;
import com.vivo.mobilead.antifraud.dfp.SMSDK;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class DeviceIdentifier {
    /**
     * Created on the first getInstance call; its source fields stay null until init runs.
     */
    private static DeviceIdentifier instance;
    private IdSource cachedSource;
    private IdSource packageSource;
    private IdSource prefsSource;
    private IdSource fileSource;
    private IdSource pathListSource;
    private IdSource rootFileSource;
    private static String EMPTY = "";

    private DeviceIdentifier() {
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static DeviceIdentifier getInstance() {
        if (instance == null) {
            synchronized (DeviceIdentifier.class) {
                if (instance == null) {
                    instance = new DeviceIdentifier();
                }
            }
        }
        return instance;
    }

    /**
     * Tries sources in list order and returns the first non-empty value; a source that throws is
     * skipped, and EMPTY comes back when none yields text, including for an empty list.
     */
    private static String firstNonEmpty(List<IdSource> sources) {
        for (IdSource source : sources) {
            try {
                String value = source.get();
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            } catch (Throwable ignore) {
                continue;
            }
        }
        return EMPTY;
    }


    /**
     * Copies every source's current value into out, then the best value; init must have run first,
     * since each field is dereferenced here without a null check.
     */
    public final void fillInfo(DeviceInfo out) {
        out.setCachedValue(cachedSource.get());
        out.setFileValue(fileSource.get());
        out.setPrefsValue(prefsSource.get());
        out.setPathListValue(pathListSource.get());
        out.setPackageValue(packageSource.get());
        out.setRootFileValue(rootFileSource.get());
        out.setBestValue(getBestValue());
    }

    /**
     * Only the cached prefs and SD file stores are written; the other four are only ever read.
     * Empty values are dropped by LockedIdSource.save, and the SD file source stores an encoded
     * form rather than the raw value.
     */
    public final void saveValue(String value) {
        if (cachedSource != null) {
            cachedSource.save(value);
        }
        if (fileSource != null) {
            fileSource.save(value);
        }
    }

    /**
     * Each call replaces all six sources. If a constructor throws, the fields assigned before it
     * hold the new objects and the rest keep their earlier values, which are null on the first
     * call.
     */
    public final synchronized void init(String packageName, String did) {
        try {
            cachedSource = new CachedPrefsSource(did);
            fileSource = new SdFileSource(did, packageName);
            prefsSource = new SystemPrefsSource();
            pathListSource = new PathListSource();
            packageSource = new PackagePrefsSource();
            rootFileSource = new RootFileSource(packageName);
        } catch (Exception e) {
        }
    }

    public final synchronized String getFileValue() {
        if (fileSource == null) {
            return "";
        }
        return fileSource.get();
    }

    /**
     * File-backed sources are not consulted, only the three prefs sources in the order cached,
     * package, system. For example, if the cached source yields "" and the package source yields
     * "abc", "abc" is returned and the system prefs are never read; "" is returned when all are
     * empty or before init.
     */
    public final synchronized String getBestValue() {
        List<IdSource> sources = new ArrayList<>();
        if (cachedSource != null) {
            sources.add(cachedSource);
        }


        if (packageSource != null) {
            sources.add(packageSource);
        }
        if (prefsSource != null) {
            sources.add(prefsSource);
        }
        for (IdSource source : sources) {
            String id = source.get();
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        }

        return "";
    }

    /**
     * The context is set on the shared helper on every call, so it always reads with whatever
     * AppContextHolder holds at that moment.
     */
    public final String getOaid() {
        OaidHelper helper = OaidHelper.getInstance();
        helper.setContext(AppContextHolder.context);
        return helper.getOaid();
    }

    public final String getVaid() {
        OaidHelper helper = OaidHelper.getInstance();
        helper.setContext(AppContextHolder.context);
        return helper.getVaid();
    }

    public final String getAaid() {
        return ConfigManager.getInstance().getAdvertisingId();
    }

    public final synchronized String getCachedValue() {
        if (cachedSource == null) {
            return "";
        }
        return cachedSource.get();
    }

    /**
     * get returns the stored value or an empty result; save persists a value into the same store.
     */
    public interface IdSource {
        String get();
        void save(String value);
    }

    /**
     * The true argument makes the lock fair, granting waiting threads in arrival order so a
     * pending write is not starved by a stream of readers.
     */
    public abstract static class LockedIdSource implements IdSource {
        private ReadWriteLock lock;

        private LockedIdSource() {
            this.lock = new ReentrantReadWriteLock(true);
        }

        public abstract String readValue();

        public abstract void writeValue(String value);

        @Override
        public final String get() {
            try {
                // Waits at most 50 ms for the read lock; if a writer holds it longer or the thread
                // is interrupted, "" is returned instead of blocking. A null from readValue is
                // passed through unchanged.
                if (this.lock.readLock().tryLock(50L, TimeUnit.MILLISECONDS)) {
                    String value;
                    try {
                        value = this.readValue();
                    } finally {
                        this.lock.readLock().unlock();
                    }

                    return value;
                }
            } catch (Exception e) {
            }

            return "";
        }

        @Override
        public void save(String value) {
            // Null and empty values are rejected before locking, so save can never clear an
            // identifier that is already stored.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            try {
                this.lock.writeLock().lock();
                this.writeValue(value);
            } catch (Exception e) {
            } finally {
                this.lock.writeLock().unlock();
            }

        }
    }

    /**
     * Stores the value as one string entry in a SharedPreferences file whose name and key come
     * from the subclass.
     */
    public abstract static class PrefsIdSource extends LockedIdSource {
        private PrefsIdSource() {
        }

        public abstract String getPrefsName();

        public abstract String getPrefsKey();

        private static SharedPreferences openPrefs(String name) {
            Context context = AppContextHolder.context;
            if (context == null) {
                return null;
            }
            // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
            return context.getSharedPreferences(name, 0);
        }

        @Override
        public String readValue() {
            try {
                String prefsName = getPrefsName();
                String prefsKey = this.getPrefsKey();
                // Yields null when the name or key is empty or there is no context, "" when the
                // key is absent (the default) or on an exception, and the stored string otherwise.
                if (!TextUtils.isEmpty(prefsName) && !TextUtils.isEmpty(prefsKey)) {
                    SharedPreferences prefs = PrefsIdSource.openPrefs(prefsName);
                    return prefs == null ? null : prefs.getString(prefsKey, "");
                }
            } catch (Exception e) {
                return "";
            }
            return null;
        }

        @Override
        public final void writeValue(String value) {
            try {
                String prefsName = getPrefsName();
                String prefsKey = this.getPrefsKey();
                if (!TextUtils.isEmpty(prefsName) && !TextUtils.isEmpty(prefsKey)) {
                    SharedPreferences prefs = PrefsIdSource.openPrefs(prefsName);
                    if (prefs == null) {
                        return;
                    }
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(prefsKey, value);
                    // apply updates the in-memory prefs at once and writes to disk in the
                    // background, so a get right after a save already sees the new value.
                    editor.apply();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads and writes the value as a file at each subclass path, taken relative to the external
     * storage root.
     */
    public abstract static class FileIdSource extends LockedIdSource {
        private FileIdSource() {
        }

        public abstract List<String> getFilePaths();

        private static String getExternalRoot() {
            return android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        @Override
        public String readValue() {
            try {
                // Reading goes on only when the decoded string tested here is blank; otherwise
                // null is returned without touching storage.
                if (!Base64Util.isBlank(StringDecryptor.decode(new byte[]{30, 112, 20, 102, 9, 96, 4, 42, 90, 63,
                        77, 32, 73, 58, 73, 32, 79, 33, 15, 93, 24, 89, 29, 66, 7, 95, 11, 78, 28, 82, 19, 95, 0, 83,
                        7, 72, 26, 91, 28, 89}, 127))) {
                    return null;
                }
                // When the option's blocked-key set contains the decoded key, file reading is
                // refused and EMPTY is returned.
                Set<String> blacklist = VivoAntiFraud.option.getBlockedKeys();
                boolean isBlock = blacklist != null
                        && blacklist.contains(HexCodec.decodeInverted(StringDecoder.decode(new byte[]{}, 245)));
                if (isBlock) {
                    return EMPTY;
                }
                List<String> paths = getFilePaths();
                if (paths == null || 0 == paths.size()) {
                    return null;
                }
                String externalRoot = FileIdSource.getExternalRoot();
                // Paths are tried in list order and the first existing file's content is returned;
                // a file that fails to read is skipped, and EMPTY is returned when no path yields
                // a value.
                for (String filePath : paths) {
                    File dir = new File(externalRoot + File.separator + filePath);
                    try {
                        if (dir.exists()) {
                            return Base64Util.readFile(dir);
                        }
                    } catch (Exception e) {
                    }
                }

            } catch (Exception e) {
            }
            return EMPTY;
        }

        @Override
        public final void writeValue(String value) {
            try {
                if (!Base64Util.isBlank(StringDecryptor.decode(new byte[]{}, 113))) {
                    return;
                }

                Set<String> blacklist = VivoAntiFraud.option.getBlockedKeys();
                boolean isBlock = blacklist != null
                        && blacklist.contains(HexCodec.decodeInverted(StringDecryptor.decode(new byte[]{}, 180)));
                if (isBlock) {
                    return;
                }

                List<String> paths = getFilePaths();
                if (paths == null || 0 == paths.size()) {
                    return;
                }
                String externalRoot = FileIdSource.getExternalRoot();

                // Unlike reading, writing visits every path, but only creates a file where none
                // exists, so a file already present keeps its first stored content.
                for (String filePath : paths) {
                    File saveFile = new File(externalRoot + File.separator + filePath);
                    try {
                        if (!saveFile.exists()) {
                            // Missing parent directories are created; the result of mkdirs is not
                            // checked.
                            saveFile.getParentFile().mkdirs();
                            // write to a temporary file first, then rename it into place
                            File tempFile = new File(saveFile.getPath() + StringDecoder.decode(new byte[]{}, 202));

                            // An empty value throws an IOException that the per-path catch
                            // absorbs, so nothing is written for that path.
                            if (!HexCodec.isEmpty(value)) {
                                FileWriter writer = null;
                                try {
                                    writer = new FileWriter(tempFile);
                                    writer.write(value);
                                } finally {
                                    if (writer != null) {
                                        writer.close();
                                    }
                                }
                            } else {
                                throw new IOException(StringDecryptor.decode(new byte[]{8, 97, 13, 104, 72, 39, 85,
                                        117, 23, 110, 26, 127, 12, 44, 73, 36, 84, 32, 89}, 110));
                            }
                            // The temp file is moved onto the target name; the boolean result of
                            // renameTo is not checked, so a failed rename leaves the temp file
                            // behind.
                            tempFile.renameTo(saveFile);
                        }
                    } catch (Exception e) {
                    }
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * File source with one path per roots entry, each joined to the decoded suffix plus the second
     * constructor argument.
     */
    public final static class SdFileSource extends FileIdSource {
        private String root;
        private static final String[] roots = {};
        private static final String fileSuffix = HexCodec.decodeInverted(StringDecryptor.decode(new byte[]{}, 201));
        private List<String> filePaths;

        /**
         * The first argument (the did from init) is kept in the field named root, while the
         * argument named root (the package name from init) forms the file name.
         */
        public SdFileSource(String name, String root) {
            this.root = name;
            String fileName = fileSuffix + root;
            filePaths = new ArrayList<>();
            for (int i = 0; i < roots.length; i++) {
                filePaths.add(roots[i] + File.separator + fileName);
            }
        }

        @Override
        public final void save(String value) {
            try {
                // The stored text is the Base64 of the did, a decoded separator and the value, so
                // each file carries both together; an IOException from encoding drops the save.
                super.save(Base64Util.encodeBase64((root + StringDecoder.decode(new byte[]{}, 139) + value).getBytes()));
            } catch (IOException ignore) {

            }
        }

        @Override
        public final List<String> getFilePaths() {
            return filePaths;
        }
    }

    /**
     * Both the prefs file name and key equal the Base64 of the given key, a decoded separator and
     * the package name. With no context at construction, hashedKey stays null and readValue
     * returns null.
     */
    public final static class CachedPrefsSource extends PrefsIdSource {
        private String hashedKey;

        public CachedPrefsSource(String prefkey) {
            Context context = AppContextHolder.context;
            if (context == null) {
                return;
            }
            try {
                hashedKey = Base64Util.encodeBase64String(prefkey + StringDecryptor.decode(new byte[]{}, 91) +
                        context.getPackageName());
            } catch (Exception ignore) {

            }
        }

        @Override
        public final String getPrefsName() {
            return hashedKey;
        }

        @Override
        public final String getPrefsKey() {
            return hashedKey;
        }

    }

    public final static class RootFileSource extends FileIdSource {
        /**
         * The first entry is "", so the first path is the file directly under the external root;
         * there are five paths in all.
         */
        private static final String[] roots = {"",
                HexCodec.decodeInverted(StringDecryptor.decode(new byte[]{}, 161)),
                HexCodec.decodeInverted(StringDecryptor.decode(new byte[]{}, 72)),
                HexCodec.decodeInverted(StringDecoder.decode(new byte[]{}, 156)),
                HexCodec.decodeInverted(StringDecoder.decode(new byte[]{}, 121))};
        private static final String prefix = HexCodec.decodeInverted(StringDecoder.decode(new byte[]{}, 255));
        private String fileName;
        private List<String> filePaths;

        public RootFileSource(String pkg) {
            // fileName both builds every path and is passed to SMSDK.xx6 in readValue.
            fileName = prefix + pkg;
            filePaths = new ArrayList<>();
            for (String r : RootFileSource.roots) {
                filePaths.add(r + File.separator + fileName);
            }
        }

        @Override
        public final List<String> getFilePaths() {
            return filePaths;
        }

        @Override
        public final String readValue() {
            // An empty or null read gives ""; any other stored text is passed with fileName to
            // SMSDK.xx6 and that result is returned.
            String value = super.readValue();
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            return SMSDK.xx6(value, fileName);
        }
    }

    /**
     * A single path made of the decoded file name directly under the external root; it does not
     * depend on the package name.
     */
    public final static class PathListSource extends FileIdSource {
        private static final String fileName = HexCodec.decodeInverted(StringDecryptor.decode(new byte[]{}, 163));
        private List<String> paths;

        public PathListSource() {
            paths = new ArrayList<String>();
            paths.add(fileName);
        }

        @Override
        public final List<String> getFilePaths() {
            return paths;
        }
    }

    /**
     * Uses a fixed decoded prefs name and key, decoded again on each call and the same for any
     * app.
     */
    public final static class SystemPrefsSource extends PrefsIdSource {

        private SystemPrefsSource() {
        }

        @Override
        public final String getPrefsName() {
            return HexCodec.decodeInverted(StringDecryptor.decode(new byte[]{}, 245));
        }

        @Override
        public final String getPrefsKey() {
            return HexCodec.decodeInverted(StringDecoder.decode(new byte[]{}, 173));
        }
    }

    /**
     * Like SystemPrefsSource but with the name and key decoded once at class load; init does not
     * create one of these.
     */
    public final static class StaticPrefsSource extends PrefsIdSource {

        private final static String prefsName = HexCodec.decodeInverted(StringDecryptor.decode(new byte[]{}, 11));
        private final static String prefsKey = HexCodec.decodeInverted(StringDecryptor.decode(new byte[]{}, 23));

        public StaticPrefsSource() {
        }

        @Override
        public final String getPrefsName() {
            return prefsName;
        }

        @Override
        public final String getPrefsKey() {
            return prefsKey;
        }
    }

    public final static class PackagePrefsSource extends PrefsIdSource {
        /**
         * The prefs name and key are the same value, the Base64 of the package name plus this
         * suffix, rebuilt on every call and null when there is no context.
         */
        private static final String suffix = HexCodec.decodeInverted(StringDecryptor.decode(new byte[]{}, 237));

        private PackagePrefsSource() {
        }

        @Override
        public final String getPrefsName() {
            Context context = AppContextHolder.context;
            if (context == null) {
                return null;
            }
            String pkgName = context.getPackageName();
            String encoded = Base64Util.encodeBase64String(pkgName + suffix);
            return encoded;
        }

        @Override
        public final String getPrefsKey() {
            return getPrefsName();
        }

        @Override
        public final String readValue() {
            // A null or empty stored value becomes ""; otherwise the value is passed with the same
            // encoded name to SMSDK.xx6.
            String value = super.readValue();
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            return SMSDK.xx6(value, getPrefsName());
        }
    }
}
