/*
 * Queues an HttpDataTask on a worker thread, so load returns at once and the listener hears later.
 */
package com.vivo.unionsdk.net;

import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/** Runs an HTTP request on a worker thread; the listener gets the parsed reply or the error. */
public class DataLoader {
    public static void load(String url, Map<String, String> params, DataLoadListener listener, DataParser parser) {
        // The Map overload copies the params into a HashMap and keeps null as null, then sends
        // with method 0.
        load(url, 0, params == null ? null : new HashMap<String, String>(params), listener, parser);
    }

    public static void load(String url, int method, HashMap<String, String> params, DataLoadListener listener,
                            DataParser parser) {
        // The task owns the params, listener and parser from here on; load does nothing more.
        ThreadUtils.runOnWorkerThread(new HttpDataTask(params, method, url, listener, parser));
    }
}
