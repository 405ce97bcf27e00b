/*
 * Tests the device-id flow of the anti-fraud identity package against a local JDK HttpServer. A
 * forced requestDeviceId is followed by polling the manager's RequestTask until its payload is
 * filled in. The payload is then checked for package, app id and target. The server records any
 * posted bodies, so the test can show that nothing was sent. Two further checks cover the locally
 * built server id and the value DeviceIdentifier saves.
 */
package com.vivo.mobilead.antifraud.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.antifraud.VivoAntiFraud;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdManagerTest {
    /**
     * Started on a free loopback port before each test and stopped in tearDown.
     */
    private HttpServer server;
    /**
     * Bodies are added from the server's handler thread and read by the test thread, hence a
     * concurrent list.
     */
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private String url;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Reads the whole body, stores it as UTF-8 text and answers 500, so even a request that
        // did arrive would not yield an id.
        server.createContext("/id", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                body.write(buf, 0, n);
            }
            bodies.add(body.toString("UTF-8"));
            // A length of -1 tells HttpServer that no response body follows.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/id";
        context = RuntimeEnvironment.getApplication();
        // The request goes to what RequestTask carries as its target (the option's app key); with
        // the hidden URL prefix empty, DeviceIdManager.resolveUrl hands a full URL through.
        VivoAntiFraud.init(context, new VivoAntiFraud.VivoOption().setAppId("app-1").setAppKey(url));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void aForcedRequestBuildsTheDeviceInfoAndStopsAtTheHiddenCharset() throws Exception {
        final AtomicInteger answers = new AtomicInteger(0);
        DeviceIdManager manager = DeviceIdManager.getInstance();
        // Both callbacks only count answers; the test expects neither of them to fire.
        manager.requestDeviceId(new VivoAntiFraud.IDeviceIdCallback() {
            @Override
            public void onSuccess(String deviceId) {
                answers.incrementAndGet();
            }

            @Override
            public void onError(int code) {
                answers.incrementAndGet();
            }
        }, true);

        // ReportTask puts the device info into the request (as RequestTask's "url")...
        DeviceIdManager.RequestTask task = DeviceIdManager.getRequestTask(manager);
        // Polls every 20 ms for up to 10 s, because the payload is filled in on another thread
        // after requestDeviceId has returned.
        long end = System.currentTimeMillis() + 10000;
        while (DeviceIdManager.RequestTask.getUrl(task) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The value RequestTask holds as its url is the device info JSON, so it is parsed as such.
        JSONObject info = new JSONObject(DeviceIdManager.RequestTask.getUrl(task));
        assertEquals(context.getPackageName(), info.getString("package"));
        assertEquals("app-1", info.getString("appId"));
        // The server id slot holds the app key, which here is the local server's URL.
        assertEquals(url, DeviceIdManager.RequestTask.getServerId(task));
        // ...and then needs the body's charset, a hidden string: the post is never sent.
        Thread.sleep(500);
        // The half-second pause gives a post time to arrive; an empty list and zero answers show
        // that the request stopped before it was sent.
        assertTrue(bodies.isEmpty());
        assertEquals(0, answers.get());
    }

    @Test
    public void withoutAServerIdTheLocalDeviceInfoStandsIn() throws Exception {
        // getServerId gives the local device info here, either as JSON or as Base64 of it, and
        // both forms are accepted.
        String id = DeviceIdManager.getInstance().getServerId();
        String text;
        try {
            text = new JSONObject(id).toString();
        } catch (Exception notPlain) {
            // A value that does not parse as JSON is decoded from Base64 and read as UTF-8 text.
            text = new String(Base64.decode(id, Base64.DEFAULT), "UTF-8");
        }
        assertEquals(context.getPackageName(), new JSONObject(text).getString("package"));
    }

    @Test
    public void theIdStoresOpenEvenWithNoSdCardRootsAndKeepASavedId() {
        DeviceIdentifier identifier = DeviceIdentifier.getInstance();
        // A saved value becomes the cached value at once, and fillInfo copies it into the
        // DeviceInfo as both its cached and its best value.
        identifier.saveValue("server-id-7");
        assertEquals("server-id-7", identifier.getCachedValue());
        DeviceInfo info = new DeviceInfo();
        identifier.fillInfo(info);
        assertEquals("server-id-7", info.getCachedValue());
        assertEquals("server-id-7", info.getBestValue());
    }
}
