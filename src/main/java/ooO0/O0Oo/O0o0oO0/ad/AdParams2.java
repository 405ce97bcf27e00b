package ooO0.O0Oo.O0o0oO0.ad;

/**
 * 广告SDK启动参数: the ids the ad SDK is started with.
 */
public class AdParams2 {
    private final String appId;
    private final String mediaId;

    public AdParams2(String appId, String mediaId) {
        this.appId = appId;
        this.mediaId = mediaId;
    }

    public String getAppId() {
        return appId;
    }

    public String getMediaId() {
        return mediaId;
    }
}
