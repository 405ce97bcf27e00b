/*
 * Sends a report with method 0 through DataLoader, on a worker thread.
 */
package com.vivo.unionsdk.net;

import java.util.HashMap;

/** Sends a report; the reply is read only when a listener and parser are given. */
public class ReportSender {
    public static void send(String url, HashMap<String, String> params, DataLoadListener listener, DataParser parser) {
        DataLoader.load(url, 0, params, listener, parser);
    }
}
