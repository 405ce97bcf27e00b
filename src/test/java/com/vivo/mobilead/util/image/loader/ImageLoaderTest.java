/*
 * Tests ImageLoader against a local HttpServer on a free port. The server counts its requests and
 * always answers 200 with BODY. Recorder collects delivered files and errors in thread-safe lists.
 * waitFor idles the main looper until a recorder holds enough results or 10 s pass. The tests
 * cover three cases: an uncached download fails with 40214 before any request leaves; a second
 * load of a URL attaches to a task already in the loader's task map; an empty URL fails with
 * 40219.
 */
package com.vivo.mobilead.util.image.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.image.loader.callback.LoadCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private static final byte[] BODY = "GIF89a-picture-bytes".getBytes();
    private HttpServer server;
    /**
     * Counts requests that actually reached the server, so a test can show that none arrived.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private String base;

    private final class Recorder implements LoadCallback {
        /**
         * Callbacks may arrive on loader threads while the test thread reads, hence the
         * copy-on-write lists.
         */
        final List<byte[]> files = new CopyOnWriteArrayList<>();
        final List<VivoAdError> errors = new CopyOnWriteArrayList<>();

        @Override
        public void onBitmapLoaded(String url, Bitmap bitmap) {
        }

        @Override
        public void onFileLoaded(String url, byte[] bytes, File file) {
            files.add(bytes);
        }

        @Override
        public void onError(VivoAdError error) {
            errors.add(error);
        }

        /**
         * Bitmap results are not counted; only files and errors end a wait.
         */
        int count() {
            return files.size() + errors.size();
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdManager2.getInstance().init(app, "app-1");
        ResourceCache.getInstance().init(app);
        // Port 0 lets the system pick a free port; backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, BODY.length);
            exchange.getResponseBody().write(BODY);
            exchange.close();
        });
        server.start();
        // Built from the port actually bound, since it changes on every run.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * waitFor does not fail on timeout; the assertion that follows fails instead, for example
     * get(0) on an empty list throws IndexOutOfBoundsException.
     */
    private static void waitFor(Recorder r, int n) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (r.count() < n && System.currentTimeMillis() < end) {
            // Under Robolectric, callbacks posted to the main looper run only when it is idled, so
            // it is idled on each pass.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aPictureNotCachedStopsAtTheHiddenHttpMethod() throws Exception {
        Recorder recorder = new Recorder();
        // The nanoTime suffix makes the URL unique, so no cached file or running task from another
        // test can match it.
        ImageLoader.getInstance().loadImage(base + "b-" + System.nanoTime(), recorder);
        waitFor(recorder, 1);
        // The GET's method name is a hidden string: the download fails before it reaches the server.
        assertEquals(40214, recorder.errors.get(0).getErrorCode());
        assertEquals(0, hits.get());
    }

    @Test
    public void aSecondLoadOfAUrlJoinsTheRunningOne() throws Exception {
        String url = base + "c-" + System.nanoTime();
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        // The hand-built task, holding only the first callback, is put into the static task map so
        // that it looks like a download already in progress.
        ImageLoadTask running = new ImageLoadTask.Builder(url).setCallback(first).build();
        ImageLoader.getTasks().put(url, running);
        try {
            ImageLoader.getInstance().loadImage(url, second);
            long end = System.currentTimeMillis() + 5000;
            // The second callback may be attached asynchronously, so the test polls until the
            // running task holds two callbacks (the builder's and the joined one).
            while (running.callbacks.size() < 2 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            // Completing the task by hand with BODY and no file must deliver the same bytes to
            // both callbacks.
            running.onFileLoaded(BODY, null);
            waitFor(first, 1);
            waitFor(second, 1);
            assertArrayEquals(BODY, first.files.get(0));
            assertArrayEquals(BODY, second.files.get(0));
        } finally {
            // The task map is static and shared, so the entry is removed even when an assertion
            // fails; otherwise later loads of this URL could attach to a dead task.
            ImageLoader.getTasks().remove(url);
        }
    }

    @Test
    public void anEmptyUrlIsAnError() throws Exception {
        Recorder empty = new Recorder();
        ImageLoader.getInstance().loadImage("", empty);
        waitFor(empty, 1);
        assertEquals(40219, empty.errors.get(0).getErrorCode());
    }
}
