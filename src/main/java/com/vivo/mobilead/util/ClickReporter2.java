/*
 * Every public method passes alternating keys and values to the private report, which drops pairs
 * with a null value and hands an ordered map to queue. queue builds the URL with buildUrl, stores
 * it in CacheDatabase as an AdTrackInfo, and asks AdTaskManager to resume and dispatch its tasks.
 * Methods for ads of other networks pass a null AdItem2, so their URLs carry no ad id, type or
 * token. Booleans go out as 1 or 0, and maps as their toString text.
 */
package com.vivo.mobilead.util;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.cache.AdTrackInfo;
import com.vivo.mobilead.cache.CacheDatabase;
import com.vivo.mobilead.manager.AdTaskManager;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.AdUrls;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports the events of an ad (download, install, video) to the report server: each event is
 * one URL (AdUrls.REPORT_URL with the event's parameters), queued in CacheDatabase and sent by
 * AdTaskManager. Without a report server address nothing is queued.
 */
public final class ClickReporter2 {
    private static final String TAG = "ClickReporter2";

    private ClickReporter2() {
    }

    /**
     * Parameters appear in a fixed order: event, the ad's id, type and token, the extra entries in
     * map order, then ts. appendQueryParameter percent-encodes each value and appends rather than
     * replaces, so a key already present from the ad fields can occur twice.
     */
    private static String buildUrl(String base, String event, AdItem2 adItem, Map<String, String> extra) {
        Uri.Builder builder = Uri.parse(base).buildUpon();
        builder.appendQueryParameter("event", event);
        if (adItem != null) {
            builder.appendQueryParameter("adId", String.valueOf(adItem.getAdId()));
            builder.appendQueryParameter("adType", String.valueOf(adItem.getAdType()));
            builder.appendQueryParameter("token", String.valueOf(adItem.getToken()));
        }
        if (extra != null) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // ts is taken when the URL is built, which is the moment the event is queued, not when it
        // is sent.
        builder.appendQueryParameter("ts", String.valueOf(System.currentTimeMillis()));
        return builder.build().toString();
    }

    private static void report(String event, AdItem2 adItem, Object... keyValues) {
        Map<String, String> extra = new LinkedHashMap<>();
        // The loop stops before an odd trailing key, and a null value skips its pair, so
        // ("status", 3, "traceId", null) yields only status=3.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                // Keys and values become text through String.valueOf, so an int 3 is sent as "3";
                // a repeated key keeps its first position with the later value.
                extra.put(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
            }
        }
        queue(event, adItem, extra);
    }

    /** Queues the event's URL for the tracking tasks; without a report server address nothing is queued. */
    static void queue(String event, AdItem2 adItem, Map<String, String> extra) {
        // The address is read on every call, so events are kept only once it is set; events from
        // before that are dropped.
        String base = AdUrls.REPORT_URL;
        if (TextUtils.isEmpty(base)) {
            LogUtil.d(TAG, "no report server, event dropped: " + event);
            return;
        }
        CacheDatabase.getInstance().insert(new AdTrackInfo(buildUrl(base, event, adItem, extra), event));
        AdTaskManager.getInstance().resumeTasks();
        AdTaskManager.getInstance().dispatchTasks();
    }

    /**
     * A download/install status of the ad's app relayed by another app (BroadcastDispatcher).
     */
    public static void reportAppStatus(AdItem2 adItem, int status) {
        // The trace id comes from the ad, so with a null ad only the status is sent.
        report("appStatus", adItem, "status", status, "traceId", adItem == null ? null : adItem.getTraceId());
    }

    public static void reportInstallStart(AdItem2 adItem) {
        // Nothing beyond the event, the ad's fields and ts is sent.
        report("installStart", adItem);
    }

    public static void reportDownloadResume(AdItem2 adItem, int scene, String traceId) {
        // scene is an int and always sent; a null traceId is left out.
        report("downloadResume", adItem, "scene", scene, "traceId", traceId);
    }

    public static void reportInstallerResult(AdItem2 adItem, int result) {
        // result is an int, so it is always present.
        report("installerResult", adItem, "result", result);
    }

    public static void reportStatusChange(AdItem2 adItem, String traceId) {
        // A null traceId leaves the event with only the ad's fields.
        report("statusChange", adItem, "traceId", traceId);
    }

    public static void reportInstallComplete(AdItem2 adItem, int result) {
        // installComplete carries the same single int result as installerResult, under a different
        // event name.
        report("installComplete", adItem, "result", result);
    }

    public static void reportDownloadStart(AdItem2 adItem, int scene, int source, String traceId) {
        // All three ints are always sent; downloadStart carries source in addition to the scene
        // that downloadResume also sends.
        report("downloadStart", adItem, "scene", scene, "source", source, "traceId", traceId);
    }

    public static void reportDownloadResult(AdItem2 adItem, int success, int error, String traceId) {
        // success and error are ints, so both are always sent.
        report("downloadResult", adItem, "success", success, "error", error, "traceId", traceId);
    }

    public static void reportVideo(AdItem2 adItem, Object scene, Object reportType, Object materialId, int playStatus,
                                   long startPosition, long endPosition, long duration, Object clickInfo, Object extra) {
        // The Object arguments are left out when null and otherwise sent as String.valueOf text;
        // the play status and the three long values are always present.
        report("video", adItem, "scene", scene, "reportType", reportType, "materialId", materialId,
                "playStatus", playStatus, "start", startPosition, "end", endPosition, "duration", duration,
                "click", clickInfo, "extra", extra);
    }

    /**
     * A click on one of the ad's app-information links (developer, permissions, privacy).
     */
    public static void report(AdItem2 adItem, String sourceAppend) {
        // With a null sourceAppend the URL holds only the event, the ad's fields and ts.
        report("infoLinkClick", adItem, "sourceAppend", sourceAppend);
    }

    /**
     * A state of the ad's web page: type 4 is the page, status 2 is a load error.
     */
    public static void report(AdItem2 adItem, String sourceAppend, int type, int status) {
        // type and status are ints, so both are always sent.
        report("webState", adItem, "sourceAppend", sourceAppend, "type", type, "status", status);
    }

    /**
     * An event of an ad shown through another network (no AdItem2): its position, material and request.
     */
    public static void report(String event, String source, String positionId, String materialId, String requestId,
                              int status, boolean bidding) {
        // No ad is passed, so the URL has no adId, adType or token; bidding goes out as 1 or 0.
        report(event, null, "source", source, "positionId", positionId, "materialId", materialId,
                "requestId", requestId, "status", status, "bidding", bidding ? 1 : 0);
    }

    /**
     * A tracking event sent by the ad's web page (or another source named by {@code from}).
     */
    public static void reportTrack(AdItem2 adItem, int from, String sourceAppend, String track, String data) {
        // from is always sent, while track and data are left out when null.
        report("track", adItem, "from", from, "sourceAppend", sourceAppend, "track", track, "data", data);
    }

    /**
     * The user chose a "not interested" reason for the ad.
     */
    public static void reportDislike(AdItem2 adItem, String reasonId, String token) {
        // buildUrl also appends the ad's own token under the same key, so with an ad and a token
        // the URL carries two token parameters.
        report("dislike", adItem, "reason", reasonId, "token", token);
    }

    /** The ad was closed: how (type), at which video progress, for which reason. */
    public static void reportAdClose(AdItem2 adItem, String sourceAppend, String adId, int type, int progress,
                                     int reason) {
        // The given adId is appended after the ad's own adId, so both appear.
        report("adClose", adItem, "sourceAppend", sourceAppend, "adId", adId, "type", type, "progress", progress,
                "reason", reason);
    }

    /** The ad was closed by the user, with the closing tag and extra values. */
    public static void reportAdCloseWithReason(AdItem2 adItem, String sourceAppend, String adId, int type,
                                               int progress, int reason, String tag, int position,
                                               Map<String, String> extra) {
        // extra goes as a single toString value, for example {k=v}, not as separate parameters.
        report("adClose", adItem, "sourceAppend", sourceAppend, "adId", adId, "type", type, "progress", progress,
                "reason", reason, "tag", tag, "position", position, "extra", extra == null ? null : extra.toString());
    }

    /** An event of the kinds in model.report.AdInfoModel (click, show, ...). */
    public static void reportAdEvent(AdItem2 adItem, int type, String sourceAppend, Map<String, String> extra) {
        // AdEventReporter queues event adEvent plus the type and sends extra's entries as
        // parameters; this method instead sends event adEvent with type as a parameter and extra
        // as one text value.
        report("adEvent", adItem, "type", type, "sourceAppend", sourceAppend,
                "extra", extra == null ? null : extra.toString());
    }

    public static void reportAdExposure(AdItem2 adItem, String sourceAppend, String adId, String adType, int scene,
                                        String traceId, int position) {
        // With an ad, adId and adType each appear twice: once from the ad and once from these
        // arguments.
        report("adExposure", adItem, "sourceAppend", sourceAppend, "adId", adId, "adType", adType, "scene", scene,
                "traceId", traceId, "position", position);
    }

    public static void reportAdShow(AdItem2 adItem, String sourceAppend, String adId, String adType, int scene,
                                    String traceId, int showMode) {
        report("adShow", adItem, "sourceAppend", sourceAppend, "adId", adId, "adType", adType, "scene", scene,
                "traceId", traceId, "showMode", showMode);
    }

    /** A click on the ad with its click record. */
    public static void reportClick(AdItem2 adItem, AdClickModel click, String source, String adType,
                                   String eventId, int position, String traceId) {
        // click must not be null, since its fields are read without a check.
        report("click", adItem, "source", source, "adType", adType, "eventId", eventId, "position", position,
                "traceId", traceId, "rawX", click.rawX, "rawY", click.rawY, "x", click.x, "y", click.y,
                "area", click.clickArea, "scene", click.clickScene);
    }

    /** A click on the ad with its click record and the icon status of the view. */
    public static void reportClick(AdItem2 adItem, int iconStatus, AdClickModel click, String adType) {
        // Sends the press and release points of the click instead of the raw and view coordinates;
        // click must not be null.
        report("click", adItem, "iconStatus", iconStatus, "adType", adType, "downX", click.downX,
                "downY", click.downY, "upX", click.upX, "upY", click.upY, "area", click.clickArea,
                "scene", click.clickScene);
    }

    /** A click on an ad shown through another network. */
    public static void reportClick(String tag, String source, String id1, String id2, String id3, int status,
                                   boolean autoClick, boolean bidding) {
        // No ad is passed, and both flags go out as 1 or 0.
        report("click", null, "tag", tag, "source", source, "id1", id1, "id2", id2, "id3", id3,
                "status", status, "auto", autoClick ? 1 : 0, "bidding", bidding ? 1 : 0);
    }

    /** A click inside the ad's dialog or end card. */
    public static void reportClickEvent(AdItem2 adItem, int position, AdClickModel click, String adType,
                                        boolean expand, String traceId, int status) {
        // click must not be null; expand goes out as 1 or 0.
        report("clickEvent", adItem, "position", position, "adType", adType, "expand", expand ? 1 : 0,
                "traceId", traceId, "status", status, "rawX", click.rawX, "rawY", click.rawY,
                "area", click.clickArea, "scene", click.clickScene);
    }

    public static void reportCloseClick(AdItem2 adItem, String sourceAppend) {
        // Sends only sourceAppend beyond the ad's fields, as feedbackClick does.
        report("closeClick", adItem, "sourceAppend", sourceAppend);
    }

    public static void reportEndCardEvent(AdItem2 adItem, String mode, String sourceAppend, String id) {
        // A null mode, sourceAppend or id is left out.
        report("endCard", adItem, "mode", mode, "sourceAppend", sourceAppend, "id", id);
    }

    /** A show of an ad through another network, with the time from load to show. */
    public static void reportExposure(String tag, String source, String id1, String id2, String id3, long time,
                                      int status, boolean bidding) {
        // time is a long and, like status, is always sent.
        report("exposure", null, "tag", tag, "source", source, "id1", id1, "id2", id2, "id3", id3,
                "time", time, "status", status, "bidding", bidding ? 1 : 0);
    }

    public static void reportFeedbackClick(AdItem2 adItem, String sourceAppend) {
        // Left with the ad's fields alone when sourceAppend is null.
        report("feedbackClick", adItem, "sourceAppend", sourceAppend);
    }

    public static void reportFiveElementClick(AdItem2 adItem, String positionId) {
        // positionId is left out when null.
        report("fiveElementClick", adItem, "positionId", positionId);
    }

    /** The fitted lines of the user's slides on the reward video. */
    public static void reportInteractData(AdItem2 adItem, String sourceAppend, double upSlope, double upIntercept,
                                          double downSlope) {
        // The doubles are sent as Double text, so 0.5 becomes "0.5" and NaN becomes "NaN".
        report("interactData", adItem, "sourceAppend", sourceAppend, "upSlope", upSlope,
                "upIntercept", upIntercept, "downSlope", downSlope);
    }

    public static void reportInteractiveClick(AdItem2 adItem, int filled, AdClickModel click, String adType,
                                              boolean expand, String traceId, int status, Map<String, String> extra) {
        // Only clickArea is read from click, which must not be null.
        report("interactiveClick", adItem, "filled", filled, "adType", adType, "expand", expand ? 1 : 0,
                "traceId", traceId, "status", status, "area", click.clickArea,
                "extra", extra == null ? null : extra.toString());
    }

    /** The load result of an ad through another network: result 1 success, 2 failure, with the error. */
    public static void reportLoadResult(String id1, String id2, String tag, String id3, int type, int count,
                                        int result, int errorCode, String errorMsg, int source, boolean bidding) {
        // A null errorMsg is left out, while errorCode, an int, is always sent.
        report("loadResult", null, "id1", id1, "id2", id2, "tag", tag, "id3", id3, "type", type, "count", count,
                "result", result, "code", errorCode, "msg", errorMsg, "source", source, "bidding", bidding ? 1 : 0);
    }

    /** A load request to another network. */
    public static void reportRequest(String id1, String id2, String tag, int type, int status, int count,
                                     int source, int scene, boolean bidding) {
        // All ints and the bidding flag are always sent; null ids and tag are left out.
        report("request", null, "id1", id1, "id2", id2, "tag", tag, "type", type, "status", status,
                "count", count, "source", source, "scene", scene, "bidding", bidding ? 1 : 0);
    }

    public static void reportRetainShow(int scene, int style, AdItem2 adItem, String sourceId, String adId,
                                        String adType, int position) {
        // scene, style and position are ints and always sent; null ids are left out.
        report("retainShow", adItem, "scene", scene, "style", style, "sourceId", sourceId, "adId", adId,
                "adType", adType, "position", position);
    }

    public static void reportShow(AdItem2 adItem, int iconStatus, String sourceId, String adId, String adType,
                                  int position, int status, Map<String, String> extra, int mode, String tag,
                                  int reason, int visibility) {
        // extra comes last, as one toString value.
        report("show", adItem, "iconStatus", iconStatus, "sourceId", sourceId, "adId", adId, "adType", adType,
                "position", position, "status", status, "mode", mode, "tag", tag, "reason", reason,
                "visibility", visibility, "extra", extra == null ? null : extra.toString());
    }

    public static void reportShowRequest(AdItem2 adItem, String sourceAppend, String adId, String adType, int scene,
                                         String traceId) {
        // The given adId and adType are added next to the ad's own, as in adShow and adExposure.
        report("showRequest", adItem, "sourceAppend", sourceAppend, "adId", adId, "adType", adType,
                "scene", scene, "traceId", traceId);
    }

    public static void reportShowStart(AdItem2 adItem, int iconStatus, String sourceId, String adId, String adType,
                                       int position, int status, String tag, int reason, int visibility) {
        // Carries the same parameters as show, except for extra.
        report("showStart", adItem, "iconStatus", iconStatus, "sourceId", sourceId, "adId", adId,
                "adType", adType, "position", position, "status", status, "tag", tag, "reason", reason,
                "visibility", visibility);
    }

    public static void reportVideoComplete(AdItem2 adItem, int progress, int duration, int scene,
                                           String sourceAppend, String adId) {
        // Progress and duration go out as plain ints; no ratio is computed here.
        report("videoComplete", adItem, "progress", progress, "duration", duration, "scene", scene,
                "sourceAppend", sourceAppend, "adId", adId);
    }

    public static void reportVideoError(AdItem2 adItem, int scene, String sourceAppend, String adId) {
        // Only scene is certain to appear, and the strings are left out when null.
        report("videoError", adItem, "scene", scene, "sourceAppend", sourceAppend, "adId", adId);
    }

    public static void reportVideoLoaded(AdItem2 adItem, String sourceAppend, String adId, String adType,
                                         long loadTime, String videoUrl) {
        // The video url is percent-encoded as a query value, so its own ? and & do not split the
        // report URL.
        report("videoLoaded", adItem, "sourceAppend", sourceAppend, "adId", adId, "adType", adType,
                "loadTime", loadTime, "videoUrl", videoUrl);
    }

    public static void reportVideoStart(AdItem2 adItem, String sourceAppend, String adId, String adType) {
        // Sends no time or position, only ids and the source text.
        report("videoStart", adItem, "sourceAppend", sourceAppend, "adId", adId, "adType", adType);
    }

    /** The load of an interactive (ZkView) material: result 1 loaded, 0 failed with the code. */
    public static void reportZkLoad(AdItem2 adItem, String tag, String materialId, String msg, int result,
                                    int code) {
        // result and code are always sent, and a null msg is left out.
        report("zkLoad", adItem, "tag", tag, "materialId", materialId, "msg", msg, "result", result, "code", code);
    }
}
