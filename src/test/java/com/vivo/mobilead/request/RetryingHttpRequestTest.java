/*
 * Tests RetryingHttpRequest around UrlRequest and EncryptedRequest, plus UrlChecker, against
 * LocalServer. A retry loop that never reaches the server ends in RequestException 40216. A
 * cancelled request passed to execute is refused with 402127. An EncryptedRequest builds its GET
 * URL on the given address, and checkUrl throws a LinkageError before sending anything.
 */
package com.vivo.mobilead.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.vivo.mobilead.manager.AdManager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class RetryingHttpRequestTest {

    @Before
    public void setUp() {
        AdManager2.getInstance().init(RuntimeEnvironment.getApplication(), "app-1");
    }

    // Each try stops at the hidden HTTP method name; after the last try the caller gets 40216.
    @Test
    public void requestWithRetryGivesUpWith40216() throws Exception {
        try (LocalServer server = new LocalServer(200, "x".getBytes("UTF-8"))) {
            try {
                // requestWithRetry is given 3; the RequestException that ends it carries 40216,
                // and methods stays empty, so no try reached the server.
                new RetryingHttpRequest(new UrlRequest(server.url("/a.png"), null)).requestWithRetry(3);
                fail();
            } catch (RequestException e) {
                assertEquals(40216, e.getErrorCode());
            }
            assertEquals(0, server.methods.size());
        }
    }

    @Test
    public void encryptionRequestedButNotDoneIsRefused() {
        UrlRequest request = new UrlRequest("http://127.0.0.1:9/x", null);
        // With setCancelled(true), execute throws RequestException 402127 instead of returning.
        request.setCancelled(true);
        try {
            new RetryingHttpRequest(request).execute();
            fail();
        } catch (RequestException e) {
            assertEquals(402127, e.getErrorCode());
        }
    }

    // The encrypted GET keeps the request's address and carries the encrypted parameters.
    @Test
    public void encryptedGetIsBuiltOnTheRequestUrl() {
        HashMap<String, String> params = new HashMap<>();
        params.put("slot", "1");
        // The leading 1 and the two nulls are passed through unchanged; the address and the one
        // parameter are what the URL is built from.
        EncryptedRequest request = new EncryptedRequest(1, "http://127.0.0.1:9/ads", params, null, null);
        String url = request.getUrl();
        // The URL is passed as the assertion message, so a failure shows what was built.
        assertTrue(url, url.startsWith("http://127.0.0.1:9/ads?"));
        // isFinished is already true after construction and getUrl.
        assertTrue(request.isFinished());
    }

    // The probe stops at the hidden method name, then at cache2.IoUtils, whose charset name is hidden.
    @Test
    public void checkUrlStopsAtTheHiddenNames() throws Exception {
        // An empty body makes the server reply with length -1, meaning no content.
        try (LocalServer server = new LocalServer(200, new byte[0])) {
            try {
                new UrlChecker().checkUrl(server.url("/"));
                fail();
            } catch (LinkageError expected) {
                // methods is read inside the catch, so the test checks both that the LinkageError
                // came and that nothing was sent.
                assertEquals(0, server.methods.size());
            }
        }
    }
}
