/*
 * Keeps a bounded list of failed request pairs in one process-wide instance. Both methods lock on
 * that instance, so a save and a read never interleave.
 */
package com.vivo.mobilead.antifraud.core.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the requests that finally failed (body and url), newest last, so that they can be sent
 * again later. At most MAX_SIZE are kept.
 */
public final class FailedRequestCache {
    private static final int MAX_SIZE = 20;
    private static final FailedRequestCache INSTANCE = new FailedRequestCache();
    /**
     * Each element is a two-item array: index 0 holds the body and index 1 holds the url.
     */
    private final List<String[]> entries = new ArrayList<>();

    private FailedRequestCache() {
    }

    public static FailedRequestCache getInstance() {
        return INSTANCE;
    }

    public synchronized void save(String body, String url) {
        // When the list is full, the oldest entry at index 0 is dropped first. After 21 saves,
        // entries 2 to 21 remain.
        if (entries.size() >= MAX_SIZE) {
            entries.remove(0);
        }
        entries.add(new String[]{body, url});
    }

    public synchronized List<String[]> getEntries() {
        // Returns a copy of the list, so a caller can walk it while saves continue; the arrays
        // inside are the same objects.
        return new ArrayList<>(entries);
    }
}
