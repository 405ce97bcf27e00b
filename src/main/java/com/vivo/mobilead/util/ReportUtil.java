/*
 * Forwards dislike feedback on an ad to ClickReporter2.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdItem2;

/**
 * Reports of the user's feedback on an ad.
 */
public final class ReportUtil {
    private ReportUtil() {
    }

    public static void reportDislike(AdData adData, String reasonId, String token) {
        // Only AdItem2 data is passed on; any other AdData reaches ClickReporter2 as null.
        ClickReporter2.reportDislike(adData instanceof AdItem2 ? (AdItem2) adData : null, reasonId, token);
    }
}
