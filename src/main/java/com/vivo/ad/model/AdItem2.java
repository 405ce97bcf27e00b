/*
 * Parses one ad from a reply object in two ways. The constructor copies scalar fields and builds
 * nested models at once, while later getters read extra keys straight from the kept JSON or build
 * further models on first request. The AdData superclass parses the dislike reasons from the same
 * object. A few fields are runtime state that callers set: traceId, showTime, the click flag,
 * exposure time and dspKey.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * One ad of an ad list reply: its ids and texts, the app to download, the material and the video.
 */
// The server's key names are not in this tree; each model reads the keys named after its own fields.
public class AdItem2 extends AdData {
    private final JSONObject json;
    private String adId;
    private int adType;
    private String title;
    private String desc;
    private String token;
    private String traceId;
    private String endPageUrl;
    private AdInfo adInfo;
    private AdDetail detail;
    private AdMaterial material;
    private AdVideo video;
    private boolean appAd;
    private boolean rpkAd;
    private boolean appointmentAd;
    private String webClientOption;
    private long showTime;
    private AdConfig adConfig;
    private WebInfo webInfo;
    private SourceInfo sourceInfo;
    private SourceInfo brandInfo;
    private AdWidgetInfo actionWidgetInfo;
    private AdWidgetInfo closeWidgetInfo;

    public AdItem2(JSONObject json) {
        // super runs before the null check below, so AdData receives json as given and handles
        // null itself.
        super(json);
        // Replacing null with an empty object lets every opt* read below return defaults instead
        // of throwing.
        this.json = json == null ? new JSONObject() : json;
        this.adId = this.json.optString("adId");
        this.adType = this.json.optInt("adType");
        this.title = this.json.optString("title");
        this.desc = this.json.optString("desc");
        this.token = this.json.optString("token");
        this.traceId = this.json.optString("traceId");
        this.endPageUrl = this.json.optString("endPageUrl");
        JSONObject o = this.json.optJSONObject("adInfo");
        // Each nested model stays null when its key is absent or not an object. Callers must check
        // adInfo, detail, material, video, webInfo, sourceInfo, brandInfo and both widget infos
        // for null.
        this.adInfo = o == null ? null : new AdInfo(o);
        o = this.json.optJSONObject("detail");
        this.detail = o == null ? null : new AdDetail(o);
        o = this.json.optJSONObject("material");
        this.material = o == null ? null : new AdMaterial(o);
        o = this.json.optJSONObject("video");
        this.video = o == null ? null : new AdVideo(o);
        this.appAd = this.json.optBoolean("appAd");
        this.rpkAd = this.json.optBoolean("rpkAd");
        this.appointmentAd = this.json.optBoolean("appointmentAd");
        this.webClientOption = this.json.optString("webClientOption");
        o = this.json.optJSONObject("adConfig");
        // adConfig is the exception: it is built from an empty object when missing, so getAdConfig
        // never returns null.
        this.adConfig = new AdConfig(o == null ? new JSONObject() : o);
        o = this.json.optJSONObject("webInfo");
        this.webInfo = o == null ? null : new WebInfo(o);
        o = this.json.optJSONObject("sourceInfo");
        this.sourceInfo = o == null ? null : new SourceInfo(o);
        o = this.json.optJSONObject("brandInfo");
        // brandInfo uses the same SourceInfo type as sourceInfo, read from its own key.
        this.brandInfo = o == null ? null : new SourceInfo(o);
        o = this.json.optJSONObject("actionWidgetInfo");
        this.actionWidgetInfo = o == null ? null : new AdWidgetInfo(o);
        o = this.json.optJSONObject("closeWidgetInfo");
        this.closeWidgetInfo = o == null ? null : new AdWidgetInfo(o);
    }

    public String getAdId() {
        return adId;
    }

    public int getAdType() {
        return adType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getToken() {
        return token;
    }

    public String getTraceId() {
        return traceId;
    }

    /**
     * Overwrites the traceId parsed from the JSON; the JSON itself is not changed.
     */
    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getEndPageUrl() {
        return endPageUrl;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public AdDetail getDetail() {
        return detail;
    }

    public AdMaterial getMaterial() {
        return material;
    }

    public AdVideo getVideo() {
        return video;
    }

    /** The ad downloads or opens an app. */
    public boolean isAppAd() {
        return appAd;
    }

    /** The ad opens a quick app. */
    public boolean isRpkAd() {
        return rpkAd;
    }

    /** The ad books an app that is not out yet. */
    public boolean isAppointmentAd() {
        return appointmentAd;
    }

    public boolean hasScore() {
        // Example: a score of 4.5 gives true. An absent score reads as -1 and gives false, and so
        // does a missing adInfo.
        return adInfo != null && adInfo.getScore() >= 0;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public WebInfo getWebInfo() {
        return webInfo;
    }

    /** How the ad's web page may leave the page (handed to AdWebViewClient). */
    public String getWebClientOption() {
        return webClientOption;
    }

    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    public SourceInfo getBrandInfo() {
        return brandInfo;
    }

    public AdWidgetInfo getActionWidgetInfo() {
        return actionWidgetInfo;
    }

    public AdWidgetInfo getCloseWidgetInfo() {
        return closeWidgetInfo;
    }

    /**
     * 0 until setShowTime is called; nothing here sets it.
     */
    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    // Read on first use from the same JSON (keys named after the members).
    private AdImage image;
    /**
     * Like image, these cached models stay null until their getter finds an object under the key.
     */
    private ZkMaterial zkMaterial;
    private BiddingInfo biddingInfo;
    private IntentWaker intentWaker;
    private boolean clicked;
    private long exposureTime;
    private long dspKey;

    /**
     * Read from the JSON on every call; 0 when absent.
     */
    public int getEcpm() {
        return json.optInt("ecpm");
    }

    public String getMaterialId() {
        return json.optString("materialId");
    }

    /** 2, 8 and 12 are image ads shown over their blurred image; 4 a video with a mute button. */
    public int getMaterialType() {
        return json.optInt("materialType");
    }

    public String getIconUrl() {
        return json.optString("iconUrl");
    }

    public String getBackgroundUrl() {
        return json.optString("backgroundUrl");
    }

    public String getVideoCover() {
        return json.optString("videoCover");
    }

    public String getVideoTitle() {
        return json.optString("videoTitle");
    }

    public AdImage getImage() {
        JSONObject o = json.optJSONObject("image");
        // A model is cached only once it has been built. While the key is absent, each call reads
        // the JSON again and returns null, and after caching the same object is returned on every
        // call.
        if (image == null && o != null) {
            image = new AdImage(o);
        }
        return image;
    }

    public ZkMaterial getZkMaterial() {
        // Same first-use caching as getImage.
        JSONObject o = json.optJSONObject("zkMaterial");
        if (zkMaterial == null && o != null) {
            zkMaterial = new ZkMaterial(o);
        }
        return zkMaterial;
    }

    public BiddingInfo getBiddingInfo() {
        // Same first-use caching as getImage.
        JSONObject o = json.optJSONObject("biddingInfo");
        if (biddingInfo == null && o != null) {
            biddingInfo = new BiddingInfo(o);
        }
        return biddingInfo;
    }

    public IntentWaker getIntentWaker() {
        // Same first-use caching as getImage.
        JSONObject o = json.optJSONObject("intentWaker");
        if (intentWaker == null && o != null) {
            intentWaker = new IntentWaker(o);
        }
        return intentWaker;
    }

    public boolean isDeeplink() {
        // Read on every call; false when absent.
        return json.optBoolean("deeplink");
    }

    /** A click opens the app directly (no end card). */
    public boolean isDirectLaunch() {
        return json.optBoolean("directLaunch");
    }

    public boolean isExternalJump() {
        return json.optBoolean("externalJump");
    }

    public boolean isAlternateJump() {
        return json.optBoolean("alternateJump");
    }

    public boolean isLoadImageAsync() {
        return json.optBoolean("loadImageAsync");
    }

    public void markClicked() {
        // This flag only ever changes one way, since no method here clears it.
        clicked = true;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setExposureTime(long exposureTime) {
        // Held for callers; 0 until set.
        this.exposureTime = exposureTime;
    }

    public long getExposureTime() {
        return exposureTime;
    }

    /** The key of the ad's delayed exposure report. */
    public void setDspKey(long dspKey) {
        // 0 until set; nothing here derives it.
        this.dspKey = dspKey;
    }

    public long getDspKey() {
        return dspKey;
    }
}
