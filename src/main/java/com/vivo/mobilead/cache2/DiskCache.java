/*
 * Wraps DiskLruCache so the rest of the code sees only this class's own Snapshot and Editor types.
 * get and edit return null instead of a wrapper when the library does, so callers must check for
 * null. A snapshot must be closed after reading, and an editor must end with commit or abort
 * before the same key can be edited again.
 */
package com.vivo.mobilead.cache2;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The resource caches' disk LRU cache: com.jakewharton:disklrucache, plus the file of an entry and a
 * null-safe snapshot close.
 */
public final class DiskCache {
    private final DiskLruCache cache;

    private DiskCache(DiskLruCache cache) {
        this.cache = cache;
    }

    /**
     * The arguments go through unchanged. The library opens or creates its journal in the
     * directory; with valueCount 2, each key holds two values at indexes 0 and 1.
     */
    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new DiskCache(DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    public Snapshot get(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = cache.get(key);
        // Null when the key has no readable committed entry.
        return snapshot == null ? null : new Snapshot(snapshot);
    }

    public Editor edit(String key) throws IOException {
        DiskLruCache.Editor editor = cache.edit(key);
        // Null while another edit of the same key is still open.
        return editor == null ? null : new Editor(editor);
    }

    public void flush() throws IOException {
        cache.flush();
    }

    /**
     * The file that holds value {@code index} of a committed entry.
     */
    public File getFile(String key, int index) {
        // Builds the path from the library's file naming for committed values, key then dot then
        // index: key "a1" with index 0 gives a1.0 in the cache directory. Returns null when that
        // file is absent, for example before the first commit.
        File file = new File(cache.getDirectory(), key + "." + index);
        return file.exists() ? file : null;
    }

    public static void closeSnapshot(Snapshot snapshot) {
        if (snapshot != null) {
            // Closing releases the snapshot's input streams.
            snapshot.close();
        }
    }

    public static final class Snapshot implements Closeable {
        private final DiskLruCache.Snapshot snapshot;

        Snapshot(DiskLruCache.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        public InputStream getInputStream(int index) {
            return snapshot.getInputStream(index);
        }

        public long getLength(int index) {
            return snapshot.getLength(index);
        }

        @Override
        public void close() {
            snapshot.close();
        }
    }

    public static final class Editor {
        private final DiskLruCache.Editor editor;

        Editor(DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        /**
         * Writes to a temporary file that becomes the entry's value only after commit.
         */
        public OutputStream newOutputStream(int index) throws IOException {
            return editor.newOutputStream(index);
        }

        public void commit() throws IOException {
            editor.commit();
        }

        /**
         * Discards what was written and frees the key for a new edit.
         */
        public void abort() throws IOException {
            editor.abort();
        }
    }
}
