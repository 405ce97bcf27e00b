/*
 * Activity hosting a WebView, with native bodies for its lifecycle, back-key and activity-result
 * handlers. Nested inner classes cover JavaScript calls, page loading events, browser chrome
 * events and downloads. The static helpers at the top give static callers direct read or write
 * access to the root layout, web view, state, progress and file chooser callback. Each nested
 * class is non-static, so it can be created only through an activity instance and keeps that
 * activity reachable. Every class here runs UOrV.classes2Init0 from its static initializer before
 * its members are used.
 */
package com.selnobex;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.util.UOrV;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WebViewActivity extends Activity {
    public View contentView = null;
    public int pageProgress;
    /**
     * Starts at 0; setState writes it and getState reads it for static callers.
     */
    public int state = 0;
     /**
      * Starts as the empty string rather than null, so it can be read before any load without a
      * null check.
      */
     public String url = "";
    public RelativeLayout rootLayout;
    public WebView webView;
    public TextView titleView;
    /**
     * Has the same type as the callback WebView passes to ChromeClient.onShowFileChooser, and is
     * written through setFilePathCallback.
     */
    public ValueCallback<Uri[]> filePathCallback;

    static {
        UOrV.classes2Init0(528);
    }

    /**
     * Static forwarder to the final native OOo0oO, so a caller holding only an activity reference
     * can trigger it.
     */
    public static void invokeLoadUrl(WebViewActivity activity) {
        activity.OOo0oO();
    }

    public static RelativeLayout getRootLayout(WebViewActivity activity) {
        return activity.rootLayout;
    }

    public static WebView getWebView(WebViewActivity activity) {
        return activity.webView;
    }

    /**
     * Uses raw ValueCallback types; returns the stored callback so a caller can assign and use it
     * in one expression.
     */
    public static ValueCallback setFilePathCallback(WebViewActivity activity, ValueCallback callback) {
        activity.filePathCallback = callback;
        return callback;
    }

    /**
     * Like setPageProgress, returns the value just stored so the assignment can sit inside a
     * larger expression.
     */
    public static int setState(WebViewActivity activity, int state) {
        activity.state = state;
        return state;
    }

    public static int setPageProgress(WebViewActivity activity, int progress) {
        activity.pageProgress = progress;
        return progress;
    }

    public static int getState(WebViewActivity activity) {
        return activity.state;
    }

    public native void onFreegetButtonClick(View v);

    public native void onCloseButtonClick(View v);

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public native void onCreate(Bundle savedInstanceState);

    public final native void OOo0oO();

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onBackPressed();

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);


    public final class JsBridge {

        static {
            UOrV.classes2Init0(147);
        }

        @JavascriptInterface
        public native void jumpTo(String page);

        @JavascriptInterface
        public native void openWeb(String url);

        @JavascriptInterface
        public native void goback();

        @JavascriptInterface
        public native void giveReward(String info);
    }

    /**
     * WebViewClient whose navigation, error and page start/finish callbacks are all native.
     */
    public class PageClient extends WebViewClient {

        static {
            UOrV.classes2Init0(448);
        }

        public PageClient() {}

        /**
         * The ReloadClickListener argument is ignored; this only runs the no-argument constructor.
         */
        public PageClient(ReloadClickListener reloadClickListener) {
            this();
        }

        /**
         * Returning true stops WebView from loading the URL itself; returning false lets it load
         * normally.
         */
        @Override
        public native boolean shouldOverrideUrlLoading(WebView view, String url);

        /**
         * From API 23 WebView reports errors through this overload; before that it uses the
         * int-code overload below.
         */
        @Override
        @TargetApi(23)
        public native void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

        @Override
        public native void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

        @Override
        public native void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

        @Override
        public native void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

        @Override
        public native void onPageStarted(WebView view, String url, Bitmap favicon);

        @Override
        public native void onPageFinished(WebView view, String url);
    }

    /**
     * WebChromeClient for alerts, title, progress and file chooser events, all handled natively.
     */
    public class ChromeClient extends WebChromeClient {

        static {
            UOrV.classes2Init0(959);
        }

        public ChromeClient() {}

        /**
         * Drops the ReloadClickListener and delegates to the no-argument constructor.
         */
        public ChromeClient(ReloadClickListener reloadClickListener) {
            this();
        }

        /**
         * Returning true means the alert is handled here, and result.confirm() or result.cancel()
         * must then be called or the page stays blocked.
         */
        @Override
        public native boolean onJsAlert(WebView view, String url, String message, JsResult result);

        @Override
        public native void onReceivedTitle(WebView webView, String str);

        @Override
        public native void onProgressChanged(WebView view, int newProgress);

        /**
         * Returning true obliges the app to invoke the callback exactly once, with null to cancel;
         * otherwise WebView will not open another chooser.
         */
        @Override
        public native boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);
    }

    /**
     * DownloadListener that carries the URL and dialog of a pending download.
     * DownloadConfirmListener and DownloadCancelListener are each constructed with a handler of
     * this type.
     */
    public class DownloadHandler implements DownloadListener {
        public String downloadUrl;
        public Dialog dialog;

        static {
            UOrV.classes2Init0(864);
        }

        public DownloadHandler() {}

        /**
         * The argument is unused; construction is the same as with the no-argument constructor.
         */
        public DownloadHandler(ReloadClickListener reloadClickListener) {
            this();
        }

        /**
         * Static forwarder that passes the user agent to the final native O0o0Oo0.
         */
        public static void openDialog(DownloadHandler handler, String userAgent) {
            handler.O0o0Oo0(userAgent);
        }

        /**
         * WebView calls this when a link leads to content it will not render itself, passing the
         * server's headers and MIME type.
         */
        @Override
        public native void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

        public final native void O0o0Oo0(String userAgent);

        public final native void ooO0(String userAgent);
    }
}
