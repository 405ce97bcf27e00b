/*
 * Decides, for each link the ad page tries to open, whether the WebView loads it or an outside app
 * is started with ACTION_VIEW. Both shouldOverrideUrlLoading overloads parse the link and share
 * handleUrl, and its return value tells the WebView whether the link was taken over.
 */
package com.vivo.mobilead.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.ad.model.AdItem2;

/**
 * WebViewClient of the ad pages: web links load in the page; other links (an app's deeplink)
 * open the app that handles them. With openOutside, web links open outside too.
 */
public class AdWebViewClient extends WebViewClient {
    protected final Context context;
    protected final WebView webView;
    protected final View hostView;
    protected final String option;
    protected final boolean openOutside;
    protected final AdItem2 adItem;

    public AdWebViewClient(Context context, WebView webView, View hostView, String option, boolean openOutside) {
        this(context, webView, hostView, option, openOutside, null);
    }

    public AdWebViewClient(Context context, WebView webView, View hostView, String option, boolean openOutside, AdItem2 adItem) {
        this.context = context;
        this.webView = webView;
        this.hostView = hostView;
        this.option = option;
        this.openOutside = openOutside;
        this.adItem = adItem;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Newer Android versions call this request-based overload; older ones call the string
        // overload.
        return request != null && handleUrl(request.getUrl());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return !TextUtils.isEmpty(url) && handleUrl(Uri.parse(url));
    }

    private boolean handleUrl(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        boolean web = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        // Returning false lets the WebView load http and https links itself; any other scheme, or
        // a link without a scheme, always goes to an outside app.
        if (web && !openOutside) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Lets the start succeed even when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app handles the link; stay on the page
        }
        // Returns true even when no app could open the link, so the WebView does not try to load
        // an unknown scheme.
        return true;
    }
}
