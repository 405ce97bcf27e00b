/*
 * Wraps a supplied video player in a native express ad view and turns player events into callbacks
 * on mediaListener and into report calls. The constructor stores the ad identifiers, adds the
 * player to the layout, attaches the listener and may start playback. After that, playback events
 * reach the anonymous listener, which forwards start, pause, completion and error. destroy
 * releases only the player.
 */
package com.vivo.mobilead.unified.base.view.info;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.model.ReportConstants;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.ClickReporter2;

import lib.media.player.base.error.PlayerError;
import lib.media.player.core.video.VideoView;
import lib.media.player.core.video.VideoListener;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class VideoExpressView extends VivoNativeExpressView {

    /**
     * May be null; the constructor and destroy then skip every player step, leaving an empty view.
     */
    private VideoView videoView;
    /**
     * Loading, ready, cached, page and init events are ignored; only start, pause, complete and
     * error do anything.
     */
    private VideoListener videoListener = new VideoListener() {
        @Override
        public void onVideoLoading(VideoView view) {
        }

        @Override
        public void onVideoReady(VideoView view, long duration) {
        }

        @Override
        public void onVideoStart(VideoView view) {
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
            //上报
            ClickReporter2.report(StringDecryptor.decryptString(new byte[]{}, 139), String.valueOf(ReportConstants.Source.VIDEO), placementId,
                    materialId, requestId, 1, bidding);
        }

        @Override
        public void onVideoPause(VideoView view) {
            if (mediaListener != null) {
                mediaListener.onVideoPause();
            }
        }

        @Override
        public void onVideoCached(VideoView view) {
        }

        @Override
        public void onVideoComplete(VideoView view) {
            if (mediaListener != null) {
                mediaListener.onVideoCompletion();
            }
        }

        @Override
        public void onVideoError(VideoView view, PlayerError error) {
            if (mediaListener != null) {
                // A null PlayerError still produces a callback, with code -1 and an empty message.
                VivoAdError vivoAdError = new VivoAdError(-1, "");
                if (error != null) {
                    vivoAdError = new VivoAdError(error.getCode(), error.getMessage());
                }
                mediaListener.onVideoError(vivoAdError);
            }
        }

        @Override
        public void onVideoPageOpen(VideoView view) {
        }

        @Override
        public void onVideoPageClose(VideoView view) {
        }

        @Override
        public void onVideoInit(VideoView view) {
        }
    };

    private String placementId;

    private String materialId;

    private String requestId;

    private boolean bidding;

    public VideoExpressView(Context context, VideoView videoView, String placementId, String materialId, String requestId, IBidding bidding) {
        super(context, null, bidding);
        this.videoView = videoView;
        this.placementId = placementId;
        this.materialId = materialId;
        this.requestId = requestId;
        // Only records whether an IBidding was given; the object itself is passed to the
        // superclass.
        this.bidding = bidding != null;
        if (videoView != null) {
            setBackgroundColor(Color.WHITE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(videoView, layoutParams);
            // The listener is attached before any play call, so a start triggered just below is
            // still forwarded and reported.
            videoView.setVideoListener(videoListener);
            int networkType = NetworkUtils.getNetworkType(context);
            // Playback starts automatically only when the network type is exactly 100; for any
            // other value the player is added but not started here.
            if (networkType == 100) {
                videoView.play();
            }
        }
    }

    @Override
    public void destroy() {
        // Releases only the player; super.destroy is not called.
        if (videoView != null) {
            videoView.destroy();
        }
    }
}
