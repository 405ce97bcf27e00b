/*
 * Plain holder with public fields, filled in by callers before a video play report is sent; it has
 * no logic.
 */
package com.vivo.mobilead.video;

import com.vivo.ad.model.AdItem2;

/**
 * What a video play report carries: the ad, where and how it played, and the positions in ms.
 */
public class VideoReportData {
    public AdItem2 adItem;
    public int scene;
    public int reportType;
    public String materialId;
    public int playStatus;
    public long startPosition;
    public long endPosition;
    public long duration;
    public String extra;
}
