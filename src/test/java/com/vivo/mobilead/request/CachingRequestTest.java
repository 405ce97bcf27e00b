/*
 * Tests two request types that share the ResourceCache. CachingRequest.parse reads a reply body
 * and reports its length. UrlReporter fetches a reporting URL and reports the outcome to an
 * ErrorCallback. Both singletons are initialised before each test, and the callback counts
 * successes and errors in arrays shared with the test methods.
 */
package com.vivo.mobilead.request;

import static org.junit.Assert.assertEquals;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.manager.AdManager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class CachingRequestTest {
    private final int[] errors = {0};
    private final int[] successes = {0};

    @Before
    public void setUp() {
        AdManager2.getInstance().init(RuntimeEnvironment.getApplication(), "app-1");
        ResourceCache.getInstance().init(RuntimeEnvironment.getApplication());
    }

    // The package reply's length is taken from the stream; unzipping stops at the hidden charset name.
    @Test
    public void packageReplyGivesItsLength() {
        CachingRequest request = new CachingRequest("http://127.0.0.1:9/pkg.zip", null);
        // The six-byte body begins with the zip local header signature P, K, 3, 4, so it is
        // handled as a package.
        byte[] body = new byte[]{'P', 'K', 3, 4, 0, 0};
        CachingRequest.Result result = request.parse(
                new NetworkResponse(new ByteArrayInputStream(body), new HashMap<String, String>()));
        // contentLength equals the 6 bytes read from the stream, since the headers map is empty.
        assertEquals(body.length, result.contentLength);
        String dir = ResourceCache.getInstance().getCachedPath("http://127.0.0.1:9/pkg.zip");
        // The cache directory for that URL exists, otherwise list would give null, but it holds no
        // files, so nothing was unpacked.
        assertEquals(0, new File(dir).list().length);
    }

    @Test
    public void reporterWithoutUrlFails() throws Exception {
        // With a null URL, call returns 1 and onError runs once.
        int code = new UrlReporter("click", null, callback()).call();
        assertEquals(1, code);
        assertEquals(1, errors[0]);
    }

    // Not cached: the fetch stops at the hidden HTTP method name and the caller gets the error.
    @Test
    public void reporterFetchFailureGoesToTheCallback() throws Exception {
        try (LocalServer server = new LocalServer(200, "x".getBytes("UTF-8"))) {
            // The fetch fails with the same code 1 as the null-URL case: one error and no success.
            int code = new UrlReporter("click", server.url("/t"), callback()).call();
            assertEquals(1, code);
            assertEquals(1, errors[0]);
            assertEquals(0, successes[0]);
        }
    }

    /**
     * Each call builds a new callback, but all of them write to the instance's arrays; JUnit makes
     * a new instance per test, so the counts start at 0 in each test.
     */
    private ErrorCallback callback() {
        return new ErrorCallback() {
            @Override
            public void onSuccess() {
                successes[0]++;
            }

            @Override
            public void onError(AdError error) {
                errors[0]++;
            }
        };
    }
}
