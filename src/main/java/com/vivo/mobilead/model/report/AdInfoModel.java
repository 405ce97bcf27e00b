/*
 * Int constants rather than an enum, in a class that cannot be created. EXPOSURE and SHOW are both
 * 1, so a switch cannot list both.
 */
package com.vivo.mobilead.model.report;

/** Kinds of ad events that are reported to the ad's trackers. */
public final class AdInfoModel {
    public static final int SHOW = 1;
    /** The ad was seen on screen; reported as a show. */
    public static final int EXPOSURE = SHOW;
    public static final int CLICK = 2;
    public static final int VIDEO_START = 3;
    public static final int VIDEO_COMPLETE = 4;
    /** A tracking event sent by the ad's web page. */
    public static final int TRACK_FROM_WEB = 5;

    private AdInfoModel() {
    }
}
