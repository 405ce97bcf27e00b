/*
 * Adds an optional extra parameter to a tracking event from a page and hands the event to
 * ClickReporter2.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;

/**
 * Tracking events of an ad that come from its pages; sent with the ad's other reports.
 */
public final class TrackReporter {
    private TrackReporter() {
    }

    /**
     * @param from       where the event comes from (AdInfoModel.TRACK_FROM_WEB, ...)
     * @param track      the event the page names
     * @param data       the event's data (JSON text)
     * @param extraKey   an extra parameter's name, or null
     * @param extraValue its value, or null
     */
    public static void report(AdItem2 adItem, int from, String sourceAppend, String track, String data,
                              String extraKey, String extraValue) {
        String payload = data;
        // The extra is appended only when both name and value are non-null; for example, data "{}"
        // with "k" and "v" becomes "{}&k=v".
        if (extraKey != null && extraValue != null) {
            payload = data + "&" + extraKey + "=" + extraValue;
        }
        ClickReporter2.reportTrack(adItem, from, sourceAppend, track, payload);
    }
}
