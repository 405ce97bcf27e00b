/*
 * Mutable record with public fields, built whole by its constructor; CacheStore returns and stores
 * it.
 */
package com.vivo.mobilead.cache;

/**
 * One record of the key/content store: key, a number, the content and its time.
 */
public class CacheRecord {
    public String key;
    public long number;
    public String content;
    public long time;

    public CacheRecord(String key, long number, String content, long time) {
        this.key = key;
        this.number = number;
        this.content = content;
        this.time = time;
    }
}
