/*
 * Hosts an H5 ad page and controls when it loads through preloadFlag. loadAd stores the ad and URL
 * and loads at once unless the flag is 1, and preload loads only when the flag is 0. The client
 * callbacks stamp shownTime when a page finishes, pass load and error events to the WebCallback,
 * and turn navigations started by a user gesture into clicks instead of loading them. destroy
 * drops the callback, so late WebView events reach nothing.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.ad.model.AdItem2;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.click.ClickMode;

/**
 * The web page of an H5 ad. It loads the ad's page at once, or, with preload flag 1, on the
 * {@link #preload()} that follows setting the flag to 0 (as the overlay does when it attaches the
 * view). It tells the callback when the page is loaded or fails, and reports a link the user opens
 * in it as an ad click (with the time since the page showed).
 */
public class H5WebView extends CommonWebView {
    private WebCallback webCallback;
    private AdItem2 adItem;
    private BackUrlInfo backUrlInfo;
    private String url;
    private boolean smartH5;
    private int from;
    /**
     * Defaults to -1: any value other than 1 loads in loadAd, and only 0 lets preload load.
     */
    private int preloadFlag = -1;
    /**
     * Stops a second loadUrl. For example, with flag 0 the page loads in loadAd, and a later
     * preload call then returns early.
     */
    private boolean loading;
    private long shownTime;

    public H5WebView(Context context) {
        super(context, true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page, so click durations are measured from the latest
                // one.
                shownTime = System.currentTimeMillis();
                if (webCallback != null) {
                    webCallback.onLoaded();
                    webCallback.onShown();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (webCallback != null) {
                    webCallback.onError(description);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request != null && request.hasGesture()) {
                    if (webCallback != null) {
                        // Zero if no page has finished yet, otherwise the milliseconds since the
                        // last finish, e.g. 12000 for a tap 12 s later. smartH5 fills the
                        // callback's countdown argument.
                        int duration = shownTime == 0 ? 0 : (int) (System.currentTimeMillis() - shownTime);
                        webCallback.onClick(duration, smartH5, ClickMode.TAP);
                    }
                    // Returning true keeps the tapped link out of this view; navigations without a
                    // gesture return false and load here.
                    return true;
                }
                return false;
            }
        });
    }

    public void setSmartH5(boolean smartH5) {
        this.smartH5 = smartH5;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setPreloadFlag(int preloadFlag) {
        this.preloadFlag = preloadFlag;
    }

    public void setWebCallback(WebCallback callback) {
        this.webCallback = callback;
    }

    /**
     * Takes the ad and its page; the page loads now unless flag 1 makes it wait for
     * {@link #preload()}.
     */
    public void loadAd(AdItem2 adItem, String url, BackUrlInfo backUrlInfo, int width, int height) {
        this.adItem = adItem;
        this.url = url;
        this.backUrlInfo = backUrlInfo;
        // An empty URL is reported and nothing loads. The empty URL is still stored, so a later
        // preload does nothing either.
        if (TextUtils.isEmpty(url)) {
            if (webCallback != null) {
                webCallback.onError("empty url");
            }
            return;
        }
        if (preloadFlag != 1) {
            startLoading();
        }
    }

    /** Loads the page given to {@link #loadAd} when flag 0 allows it and it is not loading yet. */
    public void preload() {
        if (preloadFlag == 0 && !TextUtils.isEmpty(url)) {
            startLoading();
        }
    }

    private void startLoading() {
        if (loading) {
            return;
        }
        loading = true;
        loadUrl(url);
    }

    public void pause() {
        onPause();
    }

    public void resume() {
        onResume();
    }

    @Override
    public void destroy() {
        // Cleared before the WebView is destroyed, so events that arrive during teardown reach no
        // callback.
        webCallback = null;
        loading = false;
        super.destroy();
    }
}
