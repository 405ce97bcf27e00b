/*
 * Keeps an in-memory index of cached download files, mirrors it to an append-only index file in
 * the app cache directory, and enforces an age limit and a total size limit. init must run first:
 * it loads the index (creating the file if absent), prepares the cache directory and evicts. put
 * moves a finished temporary download into its cache path through commitFile and records it
 * through updateEntry, which updates the map and appends a line with persistEntry; evict appends a
 * line for each entry it removes. Every index change happens inside init or put under one static
 * lock, while isCacheValid reads the map directly.
 */
package com.vivo.mobilead.cache.file;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.ic.dm.GlobalConfigManager;
import com.vivo.mobilead.download.DownloadHelper;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.HashUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import stringguard.runtime.support.core.text.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

/**
 * Keeps the index of cached download files and applies the disk cache limits.
 */
public class DiskCacheManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static DiskCacheManager instance = new DiskCacheManager();

    /**
     * Default limit in bytes: 3072 * 1000 = 3,072,000. setMaxSizeKb multiplies by 1024 instead, so
     * 3000 KB set there gives 3,072,000 too.
     */
    private long maxSize = 3072 * 1000;
    private long maxAge = 4320 * 60 * 1000L; // 3 days in milliseconds
    /**
     * Running total of the sizes of unexpired entries, recomputed from zero on each evict call.
     */
    private long currentSize;
    /**
     * Insertion order drives size-based eviction. Re-putting an existing key keeps its original
     * position, so an updated entry is not moved to the end.
     */
    private final LinkedHashMap<String, CacheEntry> entries;
    /**
     * Static, so every caller of init and put serializes on the same monitor.
     */
    private static final byte[] lock = new byte[0]; // Used for indexing thread synchronization

    private DiskCacheManager() {
        entries = new LinkedHashMap<String, CacheEntry>();
        Collections.synchronizedMap(entries);
    }

    public static DiskCacheManager getInstance() {
        return instance;
    }

    /**
     * Initializes the cache manager: loads the index, creates the cache directory and evicts stale entries.
     *
     * @param context context
     */
    public void init(Context context) {
        // Sets a default of 10 concurrent downloads; a later setConcurrentDownloads call overrides
        // it.
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(10);
        synchronized (lock) {
            // The index must be loaded before evict runs, otherwise eviction would see an empty
            // map and do nothing.
            loadIndex(context, entries);
            ensureCacheDir(context);
            evict(context);
        }
    }

    /**
     * Setting the cache time period, data expires beyond this time period(minutes).
     */
    public void setMaxAgeMinutes(int minutes) {
        // Zero or negative input falls back to one minute instead of disabling expiry; 30 minutes
        // gives 1,800,000 ms.
        if (minutes <= 0) {
            maxAge = 60 * 1000L; // 1 minute
        } else {
            maxAge = minutes * 60 * 1000L; // minute
        }
    }

    /**
     * Setting the maximum KB size of cache data.
     */
    public void setMaxSizeKb(int kb) {
        // Only negative input is clamped to 1024 bytes; 0 gives a limit of 0, and 512 gives
        // 524,288 bytes.
        if (kb < 0) {
            maxSize = 1024L; // 1 KB
        } else {
            maxSize = (long) kb * 1024;  // KB
        }
    }

    /**
     * Sets the number of concurrent downloads, clamped to 1..50.
     */
    public void setConcurrentDownloads(int count) {
        if (count < 1) {
            count = 1;
        }
        if (count > 50) {
            count = 50;
        }
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(count);
    }

    /**
     * Commits a downloaded file to the cache and records it in the index.
     */
    public boolean put(Context context, String url, long size) {
        // Rejects a zero or negative size before any disk work, so the index never records an
        // entry that isEntryValid would refuse on reload.
        if (context == null || TextUtils.isEmpty(url) || size <= 0) {
            return false;
        }
        // The file name comes from the URL encoding and the key from the URL hash, so the same URL
        // always maps to the same index slot and cache file.
        String fileName = DownloadHelper.encodeFileName(url);
        String key = HashUtils.hash(url);
        // Built before taking the lock, so its timestamp is the call time rather than the time the
        // lock was acquired.
        CacheEntry entry = createEntry(fileName, key, size);
        synchronized (lock) {
            // Evicting first means an expired old entry is removed here and the URL takes the
            // add-directly path below.
            evict(context);
            CacheEntry oldEntry = entries.get(key);
            // Sizes within 9 bytes of each other count as the same resource: for a stored 1000, a
            // new size of 991 to 1009 only refreshes the entry.
            if (oldEntry != null) {
                // Old cache exists, now compare its size.
                if (isNear(oldEntry.size, size)) {
                    // No file is moved on this path; only the index entry is replaced, which
                    // resets its timestamp and so its age.
                    updateEntry(entry, StringDecoder.decode(new byte[]{},
                            249), key, context);
                    return true;
                } else {
                    // The size is inconsistent. The old cache is deleted first, and the new one is added.
                    oldEntry.status = StringDecoder.decode(new byte[]{},
                            214);
                    // The old entry's removal is appended to the index file, so a later loadIndex
                    // can drop it by its status.
                    oldEntry.timestamp = System.currentTimeMillis();
                    deleteFile(context, fileName);
                    persistEntry(context, oldEntry);
                    // The old file is already deleted, so if the move fails the URL has no cached
                    // file and its map entry stays the old one.
                    if (commitFile(context, url)) {
                        updateEntry(entry, ResourceStringDecoder.decode(new byte[]{},
                                186), key, context);
                        return true;
                    }
                    return false;
                }
            }
            // Add directly
            else {
                // The entry is recorded only after the temporary file is successfully moved into
                // place.
                if (commitFile(context, url)) {
                    updateEntry(entry, StringDecoder.decode(new byte[]{},
                            223), key, context);
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Replaces the map value for the key and appends the entry's new state to the index file; the
     * caller must hold the lock.
     */
    private void updateEntry(CacheEntry entry, String reserved, String key, Context context) {
        entry.status = reserved;
        entries.put(key, entry);
        persistEntry(context, entry);
    }

    /**
     * Checks the size of the downloaded file and deletes the file when it does not match.
     */
    public boolean reserveSpace(Context context, String url, long size) {
        // Only checks the downloaded file and deletes it on a mismatch; the index and the map are
        // not touched.
        if (!DownloadHelper.isFileSizeMatch(context, url, size)) {
            // The size does not match, deleting the file.
            DownloadHelper.deleteFile(url);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Moves the temporary download file into the cache directory.
     */
    private boolean commitFile(Context context, String url) {
        // Returns false when the temporary file is missing, the rename fails or any exception is
        // thrown, so put never records an uncommitted file.
        try {
            File tempFile = new File(getTempFilePath(context, url));
            File file = new File(getFilePath(context, url));
            if (tempFile.exists()) {
                return tempFile.renameTo(file);
            }
            return false;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Removes expired entries, then deletes entries in insertion order while the total size
     * exceeds the limit, keeping at least one entry.
     */
    private void evict(Context context) {
        // Nothing to do when the index is empty, for example before init has loaded it.
        if (entries == null || entries.size() == 0) {
            return;
        }
        Iterator<String> keyIterator = entries.keySet().iterator();
        CacheEntry entry;
        currentSize = 0;
        // Expired entries are removed first; the rest count toward the total size.
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            entry = entries.get(key);
            if (entry != null) {
                // An entry is dropped from the map only if its file delete succeeds; if the delete
                // fails it stays in the map but is not counted toward currentSize.
                if (System.currentTimeMillis() - entry.timestamp > maxAge) {
                    if (deleteFile(context, entry.fileName)) {
                        entry.status = StringDecoder.decode(new byte[]{}, 110);
                        entry.timestamp = System.currentTimeMillis();
                        persistEntry(context, entry);
                        keyIterator.remove();
                    }
                } else {
                    currentSize = currentSize + entry.size;
                }
            }
        }
        // The count is taken after expired entries are removed, so the size pass can delete down
        // to, but never below, one entry.
        int count = entries.size();
        //If file size cache exceeds the limit.
        if (currentSize <= maxSize || count <= 1) {
            currentSize = 0;
            return;
        }
        // Delete entries in insertion order until the size fits.
        Iterator<Map.Entry<String, CacheEntry>> iterator =
            entries.entrySet().iterator();
        while (iterator.hasNext()) {
            entry = iterator.next().getValue();
            if (entry != null) {
                // Entries whose file cannot be deleted are skipped and stay indexed, and their
                // size is not subtracted.
                if (deleteFile(context, entry.fileName)) {
                    iterator.remove();
                    count--;
                    entry.timestamp = System.currentTimeMillis();
                    entry.status = StringDecoder.decode(new byte[]{},
                            248);
                    persistEntry(context, entry);
                    currentSize = currentSize - entry.size;
                    // Keep only one cache at least
                    if (currentSize <= maxSize || count == 1) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Path of a cached file; below API 24 the external storage directory is used.
     */
    private String getFilePath(Context context, String url) {
        // Returns an empty string on null input, which makes commitFile check a file with an empty
        // path instead of failing.
        if (context == null || TextUtils.isEmpty(url)) {
            return "";
        }
        String filePath;
        filePath = context.getCacheDir() + ResourceStringDecoder.decode(new byte[]{},
                228) + DownloadHelper.encodeFileName(url);

        // Below API 24 the external storage path replaces the internal one; if that lookup throws,
        // the internal path computed above is kept.
        if (Build.VERSION.SDK_INT < 24) {
            try {
                filePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(
                        new byte[]{}, 228) + ResourceStringDecoder.decode(new byte[]{},
                        44) + DownloadHelper.encodeFileName(url);
            } catch (Exception e) {
            }
        }
        return filePath;
    }

    /**
     * Path of the temporary download file.
     */
    private String getTempFilePath(Context context, String url) {
        // The temporary file always lives under the internal cache directory, whatever the API
        // level.
        if (context == null || TextUtils.isEmpty(url)) {
            return "";
        }
        return context.getCacheDir() + StringDecoder.decode(new byte[]{},
                39) + DownloadHelper.encodeFileName(url);
    }

    /**
     * Returns whether the indexed entry for the url matches the given size and its file is complete.
     *
     * @param size Resource size of URL.
     */
    public boolean isCacheValid(Context context, String url, long size) {
        // Uses the same URL hash as put. It reads only the in-memory map, so it returns false
        // before init has loaded the index.
        String key = HashUtils.hash(url);
        CacheEntry entry = entries.get(key);
        if (entry != null && isNear(entry.size, size)) {
            return DownloadHelper.isFileComplete(context, url, size);
        }
        return false;
    }

    /**
     * Delete cache files.
     */
    private boolean deleteFile(Context context, String fileName) {
        // File.delete returns false when the file is absent, so callers treat a missing file as a
        // failed delete and keep the entry.
        File file = new File(DownloadHelper.getPlainCachePath(context, fileName));
        try {
            return file.delete();
        } catch (Exception e) {
            return false;
        }
    }

    private String getIndexPath(@NonNull Context context) {
        return context.getCacheDir() + ResourceStringDecoder.decode(new byte[]{},
                232) + ResourceStringDecoder.decode(new byte[]{}, 154);
    }

    /**
     * Returns true when the index file already exists or was created; any failure gives false, and
     * persistEntry then skips writing.
     */
    private boolean ensureIndexFile(Context context) {
        if (context == null) {
            return false;
        }
        String path = getIndexPath(context);
        File file = new File(path);
        if (file.exists()) {
            return true;
        } else {
            try {
                return file.createNewFile();
            } catch (Exception e) {
                return false;
            }
        }
    }

    // Initialize cache folders.
    private boolean ensureCacheDir(Context context) {
        if (context == null) {
            return false;
        }
        String path = context.getCacheDir() + StringDecoder.decode(new byte[]{},
                203);
        // Below API 24 the path is cleared first, so an exception from external storage leaves it
        // empty and the method returns false without creating anything.
        if (Build.VERSION.SDK_INT < 24) {
            path = "";
            try {
                path = Environment.getExternalStorageDirectory().getPath() + ResourceStringDecoder
                        .decode(new byte[]{}, 210) + ResourceStringDecoder.decode(new byte[] {} ,222);
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            try {
                // mkdirs also returns false when the directory already exists; init ignores the
                // result.
                return file.mkdirs();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Write a piece of index to the end of the index file.
     */
    private void persistEntry(Context context, CacheEntry entry) {
        if (context == null || entry == null) {
            return;
        }
        String path = getIndexPath(context);
        File file = new File(path);
        if (!ensureIndexFile(context)) {
            return;
        }
        // One line per call with the fields in the order status, fileName, key, size, timestamp,
        // which is the positional order parseEntry expects.
        String line =
            entry.status + StringDecoder.decode(new byte[]{}, 225) + entry.fileName + StringDecoder
                .decode(
                    new byte[]{}, 27) + entry.key + StringDecoder.decode(new byte[]{},
                200) + entry.size + ResourceStringDecoder.decode(new byte[]{}, 98)
                + entry.timestamp;

        FileWriter writer = null;
        try {
            // Opened in append mode, so the file grows with every change and loadIndex replays it
            // from the start.
            writer = new FileWriter(file, true);
            writer.write(line + ResourceStringDecoder.decode(new byte[]{},
                            23));
        } catch (Exception ignored) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Load file index.
     */
    private void loadIndex(Context context, LinkedHashMap<String, CacheEntry> entries) {
        if (context == null || entries == null) {
            return;
        }
        String path = getIndexPath(context);
        File file = new File(path);
        // With no index file there is nothing to load; the file is created so later appends
        // succeed.
        if (!file.exists()) {
            ensureIndexFile(context);
            return;
        }
        FileReader reader = null;
        try {
            reader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line;
            int count = 0;
            CacheEntry entry;
            while (true) {
                line = bufferedReader.readLine();
                // Reading stops at the first empty line as well as at the end of the file, so
                // lines after a blank one are ignored.
                if (TextUtils.isEmpty(line)) {
                    break;
                }
                count = count + 1;
                entry = parseEntry(line);
                if (!isEntryValid(entry)) {
                    continue;
                }
                // Entries with these statuses are dropped from the index.
                if (StringDecoder.decode(new byte[]{},
                                73).equals(entry.status)
                        || ResourceStringDecoder.decode(new byte[] {},
                                214).equals(entry.status)) {
                    entries.remove(entry.key);
                } else {
                    entries.put(entry.key, entry);
                }
            }
            // When there are too many index lines, the index file will be re-established.
            if (count > 500 && entries.size() > 0) {
                // If the delete or the recreation fails, the oversized file is kept and the map is
                // still fully loaded.
                if (file.delete()) {
                    if (ensureIndexFile(context)) {
                        Set<String> ids = entries.keySet();
                        for (String id : ids) {
                            entry = entries.get(id);
                            if (entry != null) {
                                entry.status = StringDecoder.decode(
                                    new byte[]{},
                                    149);
                                persistEntry(context, entry);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Size and timestamp must both be positive, so a line whose number fields were missing or
     * failed to parse is rejected.
     */
    private boolean isEntryValid(CacheEntry entry) {
        if (entry == null) {
            return false;
        }
        if (TextUtils.isEmpty(entry.status) || TextUtils.isEmpty(entry.fileName) || TextUtils
            .isEmpty(entry.key)) {
            return false;
        }
        return entry.size > 0 && entry.timestamp > 0;
    }

    /**
     * Fields are assigned by position; empty fields and non-numeric numbers are skipped and keep
     * their constructed values, and fields past the fifth are ignored.
     */
    private CacheEntry parseEntry(String line) {
        String[] records =
            line.split(ResourceStringDecoder.decode(new byte[]{},
            74));
        CacheEntry entry = null;
        if (records != null) {
            entry = new CacheEntry();
            for (int i = 0; i < records.length; i++) {
                String record = records[i];
                if (TextUtils.isEmpty(record)) {
                    continue;
                }
                switch (i) {
                    case 0:
                        entry.status = record;
                        break;
                    case 1:
                        entry.fileName = record;
                        break;
                    case 2:
                        entry.key = record;
                        break;
                    case 3:
                        try {
                            entry.size = Long.parseLong(record);
                        } catch (Exception ignored) {
                        }
                        break;
                    case 4:
                        try {
                            entry.timestamp = Long.parseLong(record);
                        } catch (Exception ignored) {
                        }
                        break;
                }
            }
        }
        return entry;
    }

    private boolean isNear(long size1, long size2) {
        // Both bounds are strict, so the allowed difference is at most 9: for size2 = 100, size1
        // must be 91 to 109.
        return size1 > size2 - 10 && size1 < size2 + 10;
    }

    private CacheEntry createEntry(String fileName, String key, long size) {
        CacheEntry entry = new CacheEntry();
        entry.fileName = fileName;
        entry.key = key;
        entry.size = size;
        // The timestamp is the start of the entry's age, which evict compares with maxAge.
        entry.timestamp = System.currentTimeMillis();
        return entry;
    }
}
