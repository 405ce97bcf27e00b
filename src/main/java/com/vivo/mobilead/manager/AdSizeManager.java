/*
 * Derives the ad size for a request from the display metrics of the given context.
 */
package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.DisplayMetrics;

import com.vivo.ad.model.AdSize;

/**
 * Size of the ad area sent with a request: the screen in portrait, width by height.
 */
public class AdSizeManager {
    private static final AdSizeManager INSTANCE = new AdSizeManager();

    public static AdSizeManager getInstance() {
        return INSTANCE;
    }

    public AdSize getAdSize(Context context) {
        if (context == null) {
            return null;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The short side becomes the width and the long side the height, whatever the rotation: a
        // 2340x1080 landscape screen gives 1080 by 2340.
        return new AdSize(Math.min(dm.widthPixels, dm.heightPixels), Math.max(dm.widthPixels, dm.heightPixels));
    }
}
