package com.vivo.mobilead.stats.source;

/** Values the reward video's reports carry. */
public final class ReportConstants {
    /** The ad type of the reward video in reports. */
    public static final int sourceType = 9;

    private ReportConstants() {
    }
}
