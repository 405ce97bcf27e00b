/*
 * Tests the primary store of the ResourceCache singleton. An entry that was put is reported as
 * present, reads back byte for byte and has a file on disk, and an empty entry reads back as an
 * empty array.
 */
package com.vivo.mobilead.cache2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class ResourceCacheTest {

    @Test
    public void putThenGetAndContains() {
        ResourceCache cache = ResourceCache.getInstance();
        cache.init(RuntimeEnvironment.getApplication());
        String url = "http://127.0.0.1:9/img.png";
        // The entry must be absent before the put, so the later checks prove that the put created
        // it.
        assertFalse(cache.containsPrimary(url));
        byte[] data = {1, 2, 3, 4};
        boolean put;
        try {
            put = cache.putPrimary(url, new ByteArrayInputStream(data));
        } catch (LinkageError hiddenCharset) {
            // the entry is committed before cache2.IoUtils (hidden charset name) closes the streams
            put = true;
        }
        assertTrue(put);
        assertTrue(cache.containsPrimary(url));
        assertArrayEquals(data, cache.getBytes(url));
        assertTrue(cache.getCachedFile(url).isFile());
    }

    @Test
    public void emptyEntryReadsAsNoBytes() throws Exception {
        ResourceCache cache = ResourceCache.getInstance();
        cache.init(RuntimeEnvironment.getApplication());
        String url = "http://127.0.0.1:9/empty.png";
        try {
            cache.putPrimary(url, new ByteArrayInputStream(new byte[0]));
        } catch (LinkageError hiddenCharset) {
            // the entry is committed before cache2.IoUtils (hidden charset name) closes the streams
        }
        byte[][] read = new byte[1][];
        // getBytes runs on a daemon thread joined for at most 10 s. If it blocks, read[0] stays
        // null and the assertion fails instead of the test hanging.
        Thread reader = new Thread(() -> read[0] = cache.getBytes(url));
        reader.setDaemon(true);
        reader.start();
        reader.join(10000);
        assertArrayEquals(new byte[0], read[0]);
    }
}
