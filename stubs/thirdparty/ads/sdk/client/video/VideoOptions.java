// Stand-in for the third-party express ad SDK (thirdparty.ads.sdk): video play options. The
// stand-in's ads decode no video (see ExpressAdView), so the options hold nothing.
package thirdparty.ads.sdk.client.video;

public class VideoOptions {
    public static class Builder {
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
