/*
 * A process-wide concurrent map from ad id to its latest int; a new value for the same id replaces
 * the old one.
 */
package app.image.decode;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the last int value reported for an ad id (cache result, price).
 */
public class CacheRegistry {
    private static final ConcurrentHashMap<String, Integer> values = new ConcurrentHashMap<>();

    public static void cacheValue(String id, int value) {
        // Null ids are skipped on write and read as null, because ConcurrentHashMap rejects null
        // keys.
        if (id != null) {
            values.put(id, value);
        }
    }

    public static Integer getValue(String id) {
        return id == null ? null : values.get(id);
    }
}
