/*
 * A web view for an ad page shown over other content. It starts transparent and raised above its
 * siblings. loadAd installs a web client built from the ad item, and that client reports through
 * ClickReporter2 when the page fails to load. A script bridge is attached only once a non-null
 * listener is set, under a name from the decoder. adModel holds the item from the latest loadAd
 * call, so the error callback reports for that ad.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import android.content.Context;
import android.webkit.WebView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem2;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.callback.LightComponentsJsBridge;
import com.vivo.mobilead.unified.base.callback.LightComponentsListener;
import com.vivo.mobilead.util.ClickReporter2;
import com.vivo.mobilead.web.AdWebViewClient;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class AdWebView extends CommonWebView implements S9View {
    private AdItem2 adModel;
    private LightComponentsListener componentsListener;

    private String scriptName = StringDecoder.decode(new byte[]{}, 62);

    private String hostName = StringDecoder.decode(new byte[]{}, 162);

    private String pageTag = StringDecryptor.decryptString(new byte[]{}, 157);

    public AdWebView(Context context) {
        super(context, false);
        initView();
    }

    private void initView() {
        // Color 0 is fully transparent, so whatever lies beneath shows until the page paints;
        // bringToFront raises the view among the siblings in its parent.
        setBackgroundColor(0);
        bringToFront();
    }

    /**
     * Register script call [Js Call Java].
     *
     * @param listener LightComponentsListener
     */
    public void setLightComponentsListener(LightComponentsListener listener) {
        componentsListener = listener;
        if (componentsListener != null) {
            // Each call with a non-null listener adds a bridge under the same name. A null
            // listener only clears the field and leaves any bridge added earlier in place.
            String lightName = StringDecoder.decode(new byte[]{}, 64);
            addJavascriptInterface(new LightComponentsJsBridge(getContext(), this,
                    componentsListener), lightName);
        }
    }

    public void loadAd(final AdItem2 adItem2, final String reportSource) {
        adModel = adItem2;
        // adModel is assigned before this check, so a null item clears the ad that the error
        // report reads, and no new client is installed.
        if (adItem2 == null) {
            return;
        }
        AdConfig adInfo = adItem2.getAdConfig();
        if (adInfo != null) {
            // Cookie access follows the ad's config only when there is one; otherwise the
            // inherited flag keeps its earlier value.
            isCookieAccess = adInfo.isCookieAccessEnabled();
        }
        setWebViewClient(new AdWebViewClient(getContext(), this, this, adItem2.getWebClientOption(),
                false, adItem2) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Runs after the base class has handled the error, with the source given to loadAd
                // and the fixed arguments 1 and 1.
                ClickReporter2.report(adModel, reportSource, 1, 1);
            }
        });
    }
}
