/*
 * Checks several small helpers: gzip inflating, base64 image decoding, URI host and scheme rules,
 * posting to the main thread, a map of weak-reference lists that drops dead values, and a
 * preferences cache reading longs. Each test builds its input in place and covers the empty, null
 * or malformed case next to the normal one.
 */
package app.image.decode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sdk.core.impl.common.env.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class DecodeUtilsTest {

    @Test
    public void gunzipRestoresTheBytes() throws Exception {
        byte[] text = "hello gzip hello gzip".getBytes("UTF-8");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(text);
        }
        assertArrayEquals(text, GzipUtils.gunzip(bytes.toByteArray()));
        // Bytes that are not gzip give null, while an empty array gives an empty result rather
        // than null.
        assertNull(GzipUtils.gunzip(new byte[]{1, 2, 3}));
        assertEquals(0, GzipUtils.gunzip(new byte[0]).length);
    }

    @Test
    public void decodeBase64BitmapGivesTheImage() {
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Flag 0 is Base64.DEFAULT. A 3x2 PNG keeps its size through encoding and decoding, and an
        // empty string decodes to null.
        Bitmap decoded = ImageDecoder.decodeBase64Bitmap(Base64.encodeToString(png.toByteArray(), 0));
        assertEquals(3, decoded.getWidth());
        assertEquals(2, decoded.getHeight());
        assertNull(ImageDecoder.decodeBase64Bitmap(""));
    }

    @Test
    public void uriRules() {
        List<String> hosts = Arrays.asList("a.test", "b.test");
        // The URL's host must appear in the list. An empty URL or an empty host list never
        // matches.
        assertTrue(UriUtil.isHostAllowed("https://b.test/x", hosts));
        assertFalse(UriUtil.isHostAllowed("https://c.test/x", hosts));
        assertFalse(UriUtil.isHostAllowed("", hosts));
        assertFalse(UriUtil.isHostAllowed("https://a.test/", new ArrayList<String>()));
        // The known schemes are hidden strings, so no scheme is known here.
        assertFalse(UriUtil.isKnownSchemeUri(Uri.parse("https://a.test/")));
        assertFalse(UriUtil.isKnownSchemeUri(null));
        assertTrue(UriUtil.isOtherUrl("https://a.test/"));
        assertFalse(UriUtil.isOtherUrl(""));
    }

    @Test
    public void mainThreadRunsPostedWorkOnTheMainLooper() throws Exception {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        // The call comes from a plain thread, so the runnable is posted to the main looper instead
        // of running in place. It runs only once the test idles the looper's shadow.
        Thread worker = new Thread(() -> MainThread.runOnMainThread(() -> ranOn.set(Thread.currentThread())));
        worker.start();
        worker.join();
        assertNull(ranOn.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), ranOn.get());
        // A null runnable is refused with false.
        assertFalse(MainThread.runOnMainThread(null));
    }

    @Test
    public void liveValuesDropCollectedReferences() {
        WeakValueMultiMap<String, Object> map = new WeakValueMultiMap<>();
        Object live = new Object();
        // Cleared by hand, so get() returns null just as it would for a collected object.
        WeakReference<Object> gone = new WeakReference<>(new Object());
        gone.clear();
        map.entries.put("k", new ArrayList<>(Arrays.asList(new WeakReference<>(live), gone)));
        Collection<Object> values = map.getLiveValues("k");
        assertEquals(1, values.size());
        assertTrue(values.contains(live));
        // getLiveValues also removes the dead reference from the stored list, not just from what
        // it returns.
        assertEquals(1, map.entries.get("k").size());

        WeakReference<Object> goneToo = new WeakReference<>(new Object());
        goneToo.clear();
        map.entries.put("g", new ArrayList<>(Arrays.asList(goneToo)));
        assertTrue(map.getLiveValues("g").isEmpty());
        // When every reference under a key is dead, the key itself is removed. An unknown key
        // gives an empty collection, not null.
        assertFalse(map.entries.containsKey("g"));
        assertTrue(map.getLiveValues("none").isEmpty());
    }

    @Test
    public void prefsCacheReadsLongsFromItsStore() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        // Clearing the static field makes PrefsCache fetch its store again. Before the write,
        // getLong returns the default 7; after a commit through getPrefs, it reads back 42.
        PrefsCache.prefs = null;
        assertEquals(7L, PrefsCache.getLong("last", 7L));
        PrefsCache.getPrefs().edit().putLong("last", 42L).commit();
        assertEquals(42L, PrefsCache.getLong("last", 7L));
    }
}
