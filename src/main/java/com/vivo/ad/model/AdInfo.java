/*
 * Copies the app fields of an app ad from one JSON object at construction, and each getter returns
 * that copy. Strings default to "" and numbers to 0, except score, which is -1 when absent so a
 * missing rating differs from 0. AdItem2.hasScore relies on this by testing score >= 0. json must
 * not be null.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The app of an app ad: name, package, download URL, local APK path and size.
 */
// The server's key names are not in this tree; each model reads the keys named after its own fields.
public class AdInfo {
    /**
     * The fields are not final, but no method here changes them after the constructor.
     */
    private String title;
    private String appName;
    private String packageName;
    private String downloadUrl;
    private String apkPath;
    /**
     * Read as a long, so sizes beyond the int range are kept.
     */
    private long size;
    private String versionName;
    private int downloadType;
    private String developer;
    private String description;
    private String intro;
    private String content;
    /**
     * Kept as text, not parsed into a number.
     */
    private String downloadCount;
    private float score;
    private String deeplinkPackage;
    private String primaryText;
    private String secondaryText;
    private String priceText;
    private int displayType;

    public AdInfo(JSONObject json) {
        this.title = json.optString("title");
        this.appName = json.optString("appName");
        this.packageName = json.optString("packageName");
        this.downloadUrl = json.optString("downloadUrl");
        this.apkPath = json.optString("apkPath");
        // 0 when the key is absent.
        this.size = json.optLong("size");
        this.versionName = json.optString("versionName");
        this.downloadType = json.optInt("downloadType");
        this.developer = json.optString("developer");
        this.description = json.optString("description");
        this.intro = json.optString("intro");
        this.content = json.optString("content");
        this.downloadCount = json.optString("downloadCount");
        // A value that cannot be read as a number also gives -1, and the double is narrowed to
        // float.
        this.score = (float) json.optDouble("score", -1);
        this.deeplinkPackage = json.optString("deeplinkPackage");
        this.primaryText = json.optString("primaryText");
        this.secondaryText = json.optString("secondaryText");
        this.priceText = json.optString("priceText");
        // An absent key gives 0, which shows the image as it is.
        this.displayType = json.optInt("displayType");
    }

    public String getTitle() {
        return title;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getApkPath() {
        return apkPath;
    }

    public long getSize() {
        return size;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getDescription() {
        return description;
    }

    public String getIntro() {
        return intro;
    }

    /** The label shown for special-style ads. */
    public String getContent() {
        return content;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    /** Store rating, -1 when there is none. */
    public float getScore() {
        return score;
    }

    /** The package that the ad's deeplink opens. */
    public String getDeeplinkPackage() {
        return deeplinkPackage;
    }

    /** The end card's first line (e.g. the developer). */
    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getPriceText() {
        return priceText;
    }

    /** 0: the ad's image is shown as it is, else over a blurred copy. */
    public int getDisplayType() {
        return displayType;
    }
}
