/*
 * Adds nothing to InterstitialBaseView; its single constructor only passes the context up.
 */
package com.vivo.mobilead.unified.interstitial.view;

import android.content.Context;

/**
 * 插屏广告可点击区域的另一名称，行为同 {@link InterstitialBaseView}
 */
public class AdInterstitialBaseView extends InterstitialBaseView {
    public AdInterstitialBaseView(Context context) {
        super(context);
    }
}
