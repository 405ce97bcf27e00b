package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdItem2;

import org.json.JSONException;
import org.json.JSONObject;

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
     * @param extraKey   an extra field for the data, or null
     * @param extraValue its value, or null
     */
    public static void report(AdItem2 adItem, int from, String sourceAppend, String track, String data,
                              String extraKey, String extraValue) {
        String payload = data;
        if (extraKey != null && extraValue != null) {
            try {
                payload = new JSONObject(TextUtils.isEmpty(data) ? "{}" : data).put(extraKey, extraValue).toString();
            } catch (JSONException e) {
                LogUtil.e("TrackReporter", "data is not JSON, extra not added: " + track, e);
            }
        }
        ClickReporter2.reportTrack(adItem, from, sourceAppend, track, payload);
    }
}
