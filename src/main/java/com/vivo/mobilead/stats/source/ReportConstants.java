/*
 * Gives the reward video's reports a sourceType copied from the video source of
 * model.ReportConstants, so both always hold the same value.
 */
package com.vivo.mobilead.stats.source;

/** Values the reward video's reports carry. */
public final class ReportConstants {
    /** The ad type of the reward video in reports: the video kind of model.ReportConstants. */
    public static final int sourceType = com.vivo.mobilead.model.ReportConstants.Source.VIDEO;

    private ReportConstants() {
    }
}
