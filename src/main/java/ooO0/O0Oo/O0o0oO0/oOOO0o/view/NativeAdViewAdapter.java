/*
 * Pairs an AdData with a fresh NativeAdRequest and turns a click on a card action into a VIEW
 * intent for the link stored under that action.
 */
package ooO0.O0Oo.O0o0oO0.oOOO0o.view;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import ooO0.O0Oo.O0o0oO0.ad.AdData;

/**
 * Binds one native ad (its AdData and its request) to the views that render it. Clicks on a
 * card's compliance links come here and open the link of that action.
 */
public class NativeAdViewAdapter {
    private final AdData adData;
    private final NativeAdRequest nativeAd = new NativeAdRequest();

    public NativeAdViewAdapter(AdData adData) {
        this.adData = adData;
    }

    public AdData getADParam() {
        return adData;
    }

    public NativeAdRequest getNativeAd() {
        return nativeAd;
    }

    public void onViewClick(NativeAdRequest.CardAction action, View view) {
        String url = nativeAd.getCardUrl(action);
        if (view == null || TextUtils.isEmpty(url)) {
            // Without a view or a stored link the click is dropped.
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the view's context start the activity even when that context isn't an
        // Activity; an ActivityNotFoundException is not caught and reaches the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }
}
