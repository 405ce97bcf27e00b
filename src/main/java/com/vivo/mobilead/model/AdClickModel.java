/*
 * Mutable record filled by chained setters, each returning this, so a click can be described in
 * one expression; create gives the usual starting point. About half the data lives in public
 * fields that callers may also read or write directly. The rest is in private fields reached
 * through setters, and only a few of those have getters.
 */
package com.vivo.mobilead.model;

import android.view.View;

import com.vivo.mobilead.model.click.ClickMode;

/**
 * Record of one click on an ad: touch coordinates, the clicked area and the view it was on.
 */
public class AdClickModel {
    /**
     * Touch-down point, with upX and upY holding the release point; create fills these four.
     */
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int rawX;
    public int rawY;
    public int x;
    public int y;
    /**
     * Written by setAdClick rather than a setter named after the field.
     */
    public boolean click;
    /**
     * Separate from clickArea: setArea writes this field and setClickArea writes the other.
     */
    public int area;
    public int trigger;
    public boolean autoDownload;
    /** Most clicks allowed for the ad, -1 for no limit. */
    public int limit = -1;
    /**
     * A strong reference to the clicked view, kept for as long as the model lives; it is set with
     * bindView.
     */
    public View view;
    public int posX;
    public int posY;
    public int screenDownX;
    public int screenDownY;
    public int screenUpX;
    public int screenUpY;
    public int clickArea;
    /**
     * Written by setScene. Together with setAdClick and bindView, it is one of the setters whose
     * name differs from its field.
     */
    public int clickScene;
    public String extraInfo;
    public int alphaPercent;
    public String viewBounds;
    public String alphaPercentText;
    public String viewBoundsText;
    /**
     * Starts at DEFAULT rather than null, but setClickMode stores whatever it is given, null
     * included.
     */
    private ClickMode clickMode = ClickMode.DEFAULT;
    private int jumpInfo;
    private double ratioX;
    private double ratioY;
    private int clickType;
    private int widgetType;
    private double clickX;
    private double clickY;
    private double angle;
    private double distance;
    private int triggerType;
    private String sourceAppend;
    private String sourceId;
    private String adId;
    private String token;
    private BackUrlInfo backUrlInfo;
    private int adSource;
    private boolean areaFlag;
    private int clickResult;
    private boolean clickFlag;
    private int adPosition;
    private int videoType;
    private int jumpResult;
    private boolean videoMute;

    /**
     * Setters store values as given with no range checks, and return this so calls chain.
     */
    public AdClickModel setDownX(int downX) {
        this.downX = downX;
        return this;
    }

    public AdClickModel setDownY(int downY) {
        this.downY = downY;
        return this;
    }

    public AdClickModel setUpX(int upX) {
        this.upX = upX;
        return this;
    }

    public AdClickModel setUpY(int upY) {
        this.upY = upY;
        return this;
    }

    public AdClickModel setRawX(int rawX) {
        this.rawX = rawX;
        return this;
    }

    public AdClickModel setRawY(int rawY) {
        this.rawY = rawY;
        return this;
    }

    public AdClickModel setX(int x) {
        this.x = x;
        return this;
    }

    public AdClickModel setY(int y) {
        this.y = y;
        return this;
    }

    public AdClickModel setAdClick(boolean click) {
        this.click = click;
        return this;
    }

    public AdClickModel setArea(int area) {
        this.area = area;
        return this;
    }

    public AdClickModel setTrigger(int trigger) {
        this.trigger = trigger;
        return this;
    }

    public AdClickModel setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
        return this;
    }

    /**
     * Any int is stored; only -1 has a meaning stated in this class.
     */
    public AdClickModel setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Named bindView rather than setView, but it just stores the view in the public field.
     */
    public AdClickModel bindView(View view) {
        this.view = view;
        return this;
    }

    /** A click pressed at (downX, downY) and released at (upX, upY). */
    public static AdClickModel create(int downX, int downY, int upX, int upY, boolean adClick, ClickMode mode) {
        // Example: create(10, 20, 12, 21, true, ClickMode.CLICK) gives down (10,20), up (12,21),
        // click true and mode CLICK. Every other field keeps its default, with limit at -1.
        return new AdClickModel().setDownX(downX).setDownY(downY).setUpX(upX).setUpY(upY)
                .setAdClick(adClick).setClickMode(mode);
    }

    public AdClickModel setScreenDownX(int v) { this.screenDownX = v; return this; }

    public AdClickModel setScreenDownY(int v) { this.screenDownY = v; return this; }

    public AdClickModel setScreenUpX(int v) { this.screenUpX = v; return this; }

    public AdClickModel setScreenUpY(int v) { this.screenUpY = v; return this; }

    public AdClickModel setClickMode(ClickMode clickMode) { this.clickMode = clickMode; return this; }

    public ClickMode getClickMode() { return clickMode; }

    /** What NativeManager says the view's click opens. */
    public AdClickModel setJumpInfo(int jumpInfo) { this.jumpInfo = jumpInfo; return this; }

    public int getJumpInfo() { return jumpInfo; }

    /**
     * Ratios are stored as given; no setter relates them to the pixel fields.
     */
    public AdClickModel setRatioX(double ratioX) { this.ratioX = ratioX; return this; }

    public AdClickModel setRatioY(double ratioY) { this.ratioY = ratioY; return this; }

    public AdClickModel setClickType(int clickType) { this.clickType = clickType; return this; }

    public int getClickType() { return clickType; }

    public AdClickModel setWidgetType(int widgetType) { this.widgetType = widgetType; return this; }

    public int getWidgetType() { return widgetType; }

    public AdClickModel setClickX(double clickX) { this.clickX = clickX; return this; }

    public AdClickModel setClickY(double clickY) { this.clickY = clickY; return this; }

    public AdClickModel setAngle(double angle) { this.angle = angle; return this; }

    public AdClickModel setDistance(double distance) { this.distance = distance; return this; }

    public AdClickModel setTriggerType(int triggerType) { this.triggerType = triggerType; return this; }

    public AdClickModel setSourceAppend(String sourceAppend) { this.sourceAppend = sourceAppend; return this; }

    public AdClickModel setSourceId(String sourceId) { this.sourceId = sourceId; return this; }

    public AdClickModel setAdId(String adId) { this.adId = adId; return this; }

    public AdClickModel setToken(String token) { this.token = token; return this; }

    public AdClickModel setBackUrlInfo(BackUrlInfo backUrlInfo) { this.backUrlInfo = backUrlInfo; return this; }

    /**
     * Writes the public clickScene field.
     */
    public AdClickModel setScene(int scene) { this.clickScene = scene; return this; }

    public AdClickModel setAdSource(int adSource) { this.adSource = adSource; return this; }

    public AdClickModel setAreaFlag(boolean areaFlag) { this.areaFlag = areaFlag; return this; }

    public AdClickModel setClickResult(int clickResult) { this.clickResult = clickResult; return this; }

    public AdClickModel setClickFlag(boolean clickFlag) { this.clickFlag = clickFlag; return this; }

    public AdClickModel setAdPosition(int adPosition) { this.adPosition = adPosition; return this; }

    public AdClickModel setVideoType(int videoType) { this.videoType = videoType; return this; }

    public AdClickModel setJumpResult(int jumpResult) { this.jumpResult = jumpResult; return this; }

    /**
     * Writes clickArea, not area.
     */
    public AdClickModel setClickArea(int clickArea) { this.clickArea = clickArea; return this; }

    public AdClickModel setVideoMute(boolean videoMute) { this.videoMute = videoMute; return this; }
}
