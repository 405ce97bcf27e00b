/*
 * Extends AdBaseView without adding fields or methods; the only constructor forwards the context
 * to the superclass.
 */
package com.vivo.mobilead.unified.interstitial.view;

import android.content.Context;

import com.vivo.ad.view.AdBaseView;

/**
 * 插屏广告中可点击的区域：记录按下/抬起坐标，点击时上报并回调
 */
public class InterstitialBaseView extends AdBaseView {

    public InterstitialBaseView(Context context) {
        super(context);
    }
}
