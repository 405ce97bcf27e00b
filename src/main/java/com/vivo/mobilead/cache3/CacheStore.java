/*
 * Interface of a string-keyed store that returns and accepts CacheRecord objects; closeDb ends its
 * use.
 */
package com.vivo.mobilead.cache3;

import com.vivo.mobilead.cache.CacheRecord;

/**
 * A key to record store.
 */
public interface CacheStore {
    CacheRecord findRecord(String key);

    void storeRecord(String key, CacheRecord record);

    CacheRecord touchRecord(String key, long time);

    void closeDb();
}
