/*
 * Reads an ad's material type while tolerating a null ad, so callers need no null check of their
 * own.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;

/** Image facts of an ad. */
public final class AdImageUtils {
    private AdImageUtils() {
    }

    /** The ad's material type (4: a video with its own mute button); 0 without an ad. */
    public static int getMaterialType(AdItem2 adItem) {
        return adItem == null ? 0 : adItem.getMaterialType();
    }
}
