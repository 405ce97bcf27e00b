/*
 * Callbacks of an icon ad: ready, show, click and close take no arguments, while failure carries a
 * VivoAdError.
 */
package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Events of a unified floating icon ad.
 */
public interface UnifiedVivoFloatIconAdListener {
    void onAdClick();

    void onAdClose();

    void onAdFailed(VivoAdError error);

    void onAdReady();

    void onAdShow();
}
