/*
 * Immutable request settings built through the nested Builder. The Builder takes the required
 * positionId, its setters chain and may be called in any order, and build copies the current
 * values into a new AdParams, so setter calls made after build leave an AdParams already built
 * unchanged. Unset values stay null for sourceAppend, -1 for the express width and 0 for the video
 * policy, which by getVideoPolicy's comment means autoplay on Wi-Fi only.
 */
package com.vivo.mobilead.unified.base;

/** What an app asks of an ad request: the position, and how the ad is shown. */
public class AdParams {
    private final String positionId;
    private final String sourceAppend;
    private final int nativeExpressWidth;
    private final int videoPolicy;

    private AdParams(Builder builder) {
        this.positionId = builder.positionId;
        this.sourceAppend = builder.sourceAppend;
        this.nativeExpressWidth = builder.nativeExpressWidth;
        this.videoPolicy = builder.videoPolicy;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSourceAppend() {
        return sourceAppend;
    }

    /** The express ad's width in dp, -1 when not set. */
    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    /** Video autoplay: 0 on Wi-Fi only, 1 always, 2 never. */
    public int getVideoPolicy() {
        return videoPolicy;
    }

    public static class Builder {
        private final String positionId;
        private String sourceAppend;
        /**
         * -1 is the "not set" value that getNativeExpressWidth reports.
         */
        private int nativeExpressWidth = -1;
        private int videoPolicy;

        public Builder(String positionId) {
            // positionId is not checked, so a null reaches getPositionId as is.
            this.positionId = positionId;
        }

        public Builder setSourceAppend(String sourceAppend) {
            this.sourceAppend = sourceAppend;
            return this;
        }

        public Builder setNativeExpressWidth(int widthDp) {
            this.nativeExpressWidth = widthDp;
            return this;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            this.videoPolicy = videoPolicy;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
