/*
 * Runs the two ad request paths, AdListLoader and AdRequestTask, against a LocalServer. The
 * server's URL is written into the static Constants.AD_REQUEST_URL or AdUrls.MODULE_URL. Each
 * callable is invoked directly on the test thread, and its callbacks write into the shared arrays.
 * The assertions check that the server saw no request, that the failure callback got 40216, and
 * that the success callback never ran.
 */
package com.vivo.mobilead.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.model.AdInfo;
import com.vivo.mobilead.model.AdUrls;
import com.vivo.mobilead.model.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdListLoaderTest {
    /**
     * One-element arrays let the anonymous callbacks change a value the test method reads
     * afterwards, which a captured local variable could not.
     */
    private final int[] failure = {0};
    private final boolean[] success = {false};

    @Before
    public void setUp() {
        // AdManager2 is initialised with the app id "app-1" before each test, ahead of any
        // request.
        AdManager2.getInstance().init(RuntimeEnvironment.getApplication(), "app-1");
    }

    // The request is built and signed; the HTTP method name is hidden, so the POST stops before it is sent (40216).
    @Test
    public void adListRequestEndsInTheFailureCallback() throws Exception {
        try (LocalServer server = new LocalServer(200, "{}".getBytes("UTF-8"))) {
            // With the static request URL pointing at the local server, any request that did go
            // out would be recorded in server.methods.
            Constants.AD_REQUEST_URL = server.url("/ads");
            AdListLoader loader = new AdListLoader("slot-1", "", 3, 0, 1, 0, 1, null, null, null,
                    new ListCallback() {
                        @Override
                        public void onSuccess(List<AdItem2> ads) {
                            success[0] = true;
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            failure[0] = code;
                        }
                    }, 1, -1, "channel", null, 0, 3000);
            // call returns null on this failure, and the result has gone to onFailure instead.
            assertNull(loader.call());
            // An empty methods list proves the failure happened before anything reached the
            // server.
            assertEquals(0, server.methods.size());
            assertEquals(40216, failure[0]);
            assertFalse(success[0]);
        }
    }

    @Test
    public void moduleRequestEndsInTheFailureCallback() throws Exception {
        try (LocalServer server = new LocalServer(200, "{}".getBytes("UTF-8"))) {
            AdUrls.MODULE_URL = server.url("/module");
            AdInfo info = new AdRequestTask("module", new ResponseListener() {
                @Override
                public void onSuccess(AdInfo adInfo) {
                    success[0] = true;
                }

                @Override
                public void onFailure(int code, String message) {
                    failure[0] = code;
                }
            }).call();
            // Same outcome as the list request: no AdInfo, no request recorded, and code 40216.
            assertNull(info);
            assertEquals(0, server.methods.size());
            assertEquals(40216, failure[0]);
            assertFalse(success[0]);
        }
    }
}
