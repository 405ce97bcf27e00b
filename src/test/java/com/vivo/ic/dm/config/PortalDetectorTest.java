package com.vivo.ic.dm.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.vivo.ic.BaseLib;
import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PortalDetectorTest {
    private ServerSocket server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    // A bare HTTP server: the probe's header names are hidden strings (""), which a strict server
    // would reject, so this one only reads the request line. /probe redirects to /landing (200).
    @Before
    public void setUp() throws Exception {
        server = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        Thread serve = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                    String line = in.readLine();
                    requests.add(line.substring(0, line.lastIndexOf(' ')));
                    while (!(line = in.readLine()).isEmpty()) {
                    }
                    String reply = line.isEmpty() && requests.get(requests.size() - 1).endsWith("/probe")
                            ? "HTTP/1.1 302 Found\r\nLocation: /landing\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                            : "HTTP/1.1 200 OK\r\nContent-Length: 20\r\nConnection: close\r\n\r\n<html>success</html>";
                    OutputStream out = s.getOutputStream();
                    out.write(reply.getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                } catch (Exception ignored) {
                }
            }
        });
        serve.setDaemon(true);
        serve.start();
        Context context = RuntimeEnvironment.getApplication();
        BaseLib.init(context, "test");
        DownloadManager.getInstance().init(new DownloadConfig.Builder(context.getCacheDir().getPath()).build());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    // PORTAL_PATTERNS is empty in the first commit: a 200/204 body never matches, so a probe that
    // reaches the server is still "not reachable"; only an SSLPeerUnverifiedException counts.
    @Test
    public void probeFollowsTheRedirectButEmptyPatternsNeverReportReachable() {
        Context context = RuntimeEnvironment.getApplication();
        PortalDetector detector = PortalDetector.sGetSecondaryInstance();
        detector.probeUrl = "http://127.0.0.1:" + server.getLocalPort() + "/probe";

        boolean reachable = detector.isNetworkReachable(context);

        assertFalse(reachable);
        // the probe follows the redirect; the landing body is then read with a hidden charset name
        // (UnsupportedEncodingException) and, even if read, no pattern would match it
        assertEquals(List.of("GET /probe", "GET /landing"), requests);
    }

    @Test
    public void aFailedProbeIsProbedAgainOnTheNextCall() {
        Context context = RuntimeEnvironment.getApplication();
        PortalDetector detector = PortalDetector.sGetSecondaryInstance();
        detector.probeUrl = "http://127.0.0.1:" + server.getLocalPort() + "/probe";
        assertFalse(detector.isNetworkReachable(context));
        requests.clear();

        assertFalse(detector.isNetworkReachable(context));

        assertEquals(List.of("GET /probe", "GET /landing"), requests);
    }
}
