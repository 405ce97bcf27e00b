/*
 * Checks FileCache's folder helpers, string and byte reading and writing, moving, zip validation
 * and URL-keyed lookup. It works against the real cache folders of the Robolectric application.
 * setUp initialises AppContextHolder with the application before any FileCache call.
 */
package app.image.decode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sdk.core.impl.common.env.AppContextHolder;

/**
 * The cache folders' own names are hidden strings ("" here), so the folders are the app's cache
 * folder itself.
 */
@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().init(context);
    }

    @Test
    public void writesReadsAndMovesFilesInTheCacheFolders() throws Exception {
        File dir = FileCache.getDefaultCacheDir();
        assertTrue(dir.isDirectory());
        assertTrue(dir.getPath().startsWith(FileCache.getAppCacheDir().getPath()));

        File file = new File(dir, "note.txt");
        FileCache.writeString(file, "first");
        assertEquals("first", FileCache.readString(file));
        // A second write replaces the content rather than appending to it.
        FileCache.writeString(file, "second");
        assertEquals("second", FileCache.readString(file));

        File moved = new File(FileCache.getDataSubDir(), "moved.txt");
        // moveFile removes the source. A second move returns false because the source no longer
        // exists.
        assertTrue(FileCache.moveFile(file, moved));
        assertFalse(file.exists());
        assertArrayEquals("second".getBytes("UTF-8"), FileCache.readBytes(moved));
        assertFalse(FileCache.moveFile(file, moved));
    }

    @Test
    public void writeRulesSkipEmptyContent() throws Exception {
        File file = new File(FileCache.getCacheSubDir(), "empty.txt");
        // An empty string creates no file. writeStringToFile refuses null with false and returns
        // true for a non-empty string.
        FileCache.writeString(file, "");
        assertFalse(file.exists());
        assertFalse(FileCache.writeStringToFile(file, null));
        assertTrue(FileCache.writeStringToFile(file, "x"));
        // A file that does not exist reads as null rather than throwing.
        assertNull(FileCache.readBytes(new File(file.getPath() + ".missing")));
    }

    @Test
    public void validatesZipFiles() throws Exception {
        File zip = new File(FileCache.getCacheSubDir(), "a.zip");
        // A real archive with a single one-byte entry passes the check, while a text file with a
        // .zip name fails it.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write(1);
            out.closeEntry();
        }
        assertTrue(FileCache.isValidZip(zip));
        File notZip = new File(FileCache.getCacheSubDir(), "b.zip");
        assertTrue(FileCache.writeStringToFile(notZip, "not a zip"));
        assertFalse(FileCache.isValidZip(notZip));
    }

    @Test
    public void cachedFileOfAUrlIsFoundByItsKey() throws Exception {
        String url = "https://img.test/a.png";
        // Before anything is written, the lookup gives null. Once bytes sit under toCacheKey(url)
        // in the keyed folder, it returns that same file, and toFileKey gives a 32-character key
        // for the URL.
        assertNull(FileCache.getValidCachedFile(url));
        File cached = new File(FileCache.getKeyedCacheDir(), FileCache.toCacheKey(url));
        FileCache.writeBytes(cached, new byte[]{1, 2, 3});
        assertEquals(cached, FileCache.getValidCachedFile(url));
        assertEquals(32, FileCache.toFileKey(url).length());
    }
}
