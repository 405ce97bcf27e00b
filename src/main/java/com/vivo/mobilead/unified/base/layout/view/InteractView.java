/*
 * Wraps an H5WebView as the template element's native view and passes calls through to it: start
 * loads the ad's web url, setActive resumes or pauses the page, and the sound and touch setters
 * change WebView settings. progress, state and active are only stored here. reset stops loading
 * and zeroes progress and state without reloading the page.
 */
package com.vivo.mobilead.unified.base.layout.view;

import com.vivo.ad.model.AdItem2;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.view.overlay.H5WebView;
import com.vivo.mobilead.unified.base.view.overlay.WebCallback;

/** Template element hosting the ad's interactive web layer over the video. */
public class InteractView extends NativeViewBase {
    private final H5WebView webView;
    private int progress;
    private int state;
    private boolean active;

    public InteractView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        webView = new H5WebView(context.forViewConstruction());
        __mNative = webView;
    }

    public void setCallback(WebCallback callback) {
        webView.setWebCallback(callback);
    }

    /** The video's progress (0-100) that the layer follows. */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSoundEnabled(boolean enabled) {
        // Sound enabled means media may play without a user gesture, hence the inverted flag.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(!enabled);
    }

    public void setTouchEnabled(boolean enabled) {
        webView.setEnabled(enabled);
        // Both flags are set, so a disabled layer neither counts as enabled nor takes clicks.
        webView.setClickable(enabled);
    }

    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            webView.resume();
        } else {
            webView.pause();
        }
    }

    /** Loads the layer's page, the ad's web url. */
    public void start(AdItem2 adItem, String source, BackUrlInfo backUrlInfo, int adPosition, int adIndex) {
        // When the ad or its web info is null, the url passed on is null, and loadAd still runs
        // with it.
        String url = adItem != null && adItem.getWebInfo() != null ? adItem.getWebInfo().getUrl() : null;
        webView.loadAd(adItem, url, backUrlInfo, adPosition, adIndex);
    }

    public void reset() {
        webView.stopLoading();
        progress = 0;
        state = 0;
    }

    public void resume() {
        webView.resume();
    }

    public void destroy() {
        // After destroy the WebView cannot be used again, so no other method of this element
        // should be called.
        webView.destroy();
    }

    public void setState(int state) {
        this.state = state;
    }

    public void refresh() {
        webView.reload();
    }
}
