/*
 * Tests DiskCacheManager, a singleton that must be given a context through init. The first test
 * shows that put refuses an empty URL and a zero size. The second shows that reserveSpace checks a
 * file already on disk against an expected size and removes the file when the check fails.
 */
package com.vivo.mobilead.cache.file;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheManagerTest {

    @Test
    public void putNeedsADownloadedFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DiskCacheManager manager = DiskCacheManager.getInstance();
        manager.init(context);
        // Both calls are refused: the first has an empty URL, the second a well-formed URL with a
        // size of 0.
        assertFalse(manager.put(context, "", 10));
        assertFalse(manager.put(context, "http://127.0.0.1:9/a.apk", 0));
    }

    // The size check of a downloaded file: a file of the wrong size is deleted.
    @Test
    public void reserveSpaceDeletesAFileOfTheWrongSize() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "pkg.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        // The same 2048-byte file passes the check with 2 and fails it with 99, and after the
        // failing call no file is left behind.
        assertTrue(DiskCacheManager.getInstance().reserveSpace(context, file.getPath(), 2));
        assertFalse(DiskCacheManager.getInstance().reserveSpace(context, file.getPath(), 99));
        assertFalse(file.exists());
    }
}
