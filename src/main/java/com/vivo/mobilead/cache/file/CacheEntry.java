/*
 * Mutable holder with public fields and an empty constructor, so the fields are set one by one
 * after creation.
 */
package com.vivo.mobilead.cache.file;

/**
 * One line of the download cache index: state, file name, key, size and time.
 */
public class CacheEntry {
    public String status;
    public String fileName;
    public String key;
    public long size;
    public long timestamp;

    public CacheEntry() {
    }
}
