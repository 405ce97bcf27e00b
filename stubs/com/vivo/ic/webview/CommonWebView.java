// Stand-in for the vendor base library's web view (com.vivo.ic.webview.CommonWebView): a plain
// WebView with the members the ad views call.
package com.vivo.ic.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** WebView with the SDK's common settings; {@link #isCookieAccess} lets the page keep third-party cookies. */
public class CommonWebView extends WebView {
    protected boolean isCookieAccess;

    @SuppressLint("SetJavaScriptEnabled")
    public CommonWebView(Context context, boolean initSettings) {
        super(context);
        if (initSettings) {
            WebSettings settings = getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setAllowFileAccess(false);
        }
    }

    @Override
    public void loadUrl(String url) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, isCookieAccess);
        super.loadUrl(url);
    }
}
