/*
 * Callbacks of a splash ad: ready hands over a view, and onAdSkip and onAdTimeOver stand where
 * other ad listeners have a close callback.
 */
package com.vivo.mobilead.unified.splash;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Events of a unified splash ad; onAdReady hands over the splash view.
 */
public interface UnifiedVivoSplashAdListener {
    void onAdClick();

    void onAdFailed(VivoAdError error);

    void onAdReady(View adView);

    void onAdShow();

    void onAdSkip();

    void onAdTimeOver();
}
