/*
 * Exposes one JavaScript-callable method, invoke, which forwards a name and a data string from the
 * page to a LightComponentsListener. It posts the call to the WebView's message queue, so the
 * listener runs on the UI thread instead of on the thread that JavaScript calls arrive on.
 */
package com.vivo.mobilead.unified.base.callback;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/** The JS interface of a light-component page: each call reaches the listener on the main thread. */
public class LightComponentsJsBridge {
    private final Context context;
    private final WebView webView;
    private final LightComponentsListener listener;

    public LightComponentsJsBridge(Context context, WebView webView, LightComponentsListener listener) {
        this.context = context;
        this.webView = webView;
        this.listener = listener;
    }

    @JavascriptInterface
    public void invoke(final String name, final String data) {
        // Without a listener, or without a WebView to post through, the call is dropped silently.
        if (listener == null || webView == null) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                listener.onEvent(name, data);
            }
        });
    }
}
