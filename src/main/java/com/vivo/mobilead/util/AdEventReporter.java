/*
 * Turns an ad event into an ordered parameter map and hands it to ClickReporter2.queue, which
 * builds the report URL and stores it for sending. The public methods differ only in the location
 * parameters they put first. All of them end in send, which adds the type, the source and the
 * caller's params in that order.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.ClickPosition;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports an ad's shows, clicks and video events (kinds in model.report.AdInfoModel) with where
 * they happened: each is one URL on the report server, queued like ClickReporter2's events.
 * Without a report server address nothing is queued.
 */
public final class AdEventReporter {
    private AdEventReporter() {
    }

    /**
     * A click: raw and view coordinates, four more coordinates (-999 when unknown), the click
     * position and the click's extra value (its info text or its scene).
     */
    public static void reportClick(AdItem2 adItem, int type, int rawX, int rawY, int x, int y, int x2, int y2,
                                   int x3, int y3, ClickPosition position, String source, Object extra,
                                   Map<String, String> params) {
        // LinkedHashMap keeps insertion order, so the query parameters appear as they are put
        // here: coordinates, then position, then extra, then what send adds.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("rawX", String.valueOf(rawX));
        map.put("rawY", String.valueOf(rawY));
        map.put("x", String.valueOf(x));
        map.put("y", String.valueOf(y));
        map.put("x2", String.valueOf(x2));
        map.put("y2", String.valueOf(y2));
        map.put("x3", String.valueOf(x3));
        map.put("y3", String.valueOf(y3));
        // Without a click position the posX and posY parameters are left out rather than sent
        // empty.
        if (position != null) {
            map.put("posX", String.valueOf(position.getX()));
            map.put("posY", String.valueOf(position.getY()));
        }
        if (extra != null) {
            map.put("extra", String.valueOf(extra));
        }
        send(adItem, type, source, map, params);
    }

    public static void reportEvent(AdItem2 adItem, int type, String source, Map<String, String> params) {
        send(adItem, type, source, new LinkedHashMap<String, String>(), params);
    }

    /** A show, with the view's bounds on screen. */
    public static void reportViewEvent(AdItem2 adItem, int type, int left, int top, int right, int bottom,
                                       String source, Map<String, String> params) {
        Map<String, String> map = new LinkedHashMap<>();
        // The four edges travel as one comma-joined value, for example 0,120,720,480.
        map.put("bounds", left + "," + top + "," + right + "," + bottom);
        send(adItem, type, source, map, params);
    }

    private static void send(AdItem2 adItem, int type, String source, Map<String, String> map,
                             Map<String, String> params) {
        map.put("type", String.valueOf(type));
        if (source != null) {
            map.put("source", source);
        }
        // params go in last, so a key such as type or source in params replaces the value set
        // above while keeping its earlier place in the order.
        if (params != null) {
            map.putAll(params);
        }
        // The event name carries the type, so type 2 is queued as event adEvent2.
        ClickReporter2.queue("adEvent" + type, adItem, map);
    }
}
