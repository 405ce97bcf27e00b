/*
 * Builds a FrameLayout stack of VideoView, cover ImageView and title TextView as the template
 * element's native view. The src attribute only stores the path; reloadVideo hands it to the
 * VideoView and notes the start time. The prepared listener keeps the MediaPlayer, measures load
 * time, applies the mute state, reports prepared and first frame, and starts playback when
 * autoPlay is set. The playing flag guards start, pause and resume, and through setPlaying it
 * schedules or cancels a one-second progress task on the main thread; completion and errors clear
 * it.
 */
package com.vivo.mobilead.unified.base.layout.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.video.VideoCallback;

/**
 * Template video element: a VideoView under a cover image and a title. The video source is the
 * template's {@code src} attribute; progress is reported once a second while it plays.
 */
public class ControlWidget extends NativeViewBase {
    /**
     * setAttribute matches its int key against the hash code of "src"; any other key falls through
     * to NativeViewBase.
     */
    private static final int ATTR_SRC = "src".hashCode();
    private static final long PROGRESS_INTERVAL = 1000L;

    private final FrameLayout container;
    private final VideoView videoView;
    private final ImageView coverView;
    private final TextView titleView;
    /**
     * Bound to the main looper, so the progress task always runs on the UI thread, where the
     * VideoView is queried.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoCallback videoCallback;
    /**
     * Held from onPrepared until stopVideo; while it is null, setMute only stores the flag, and
     * the volume is applied at the next prepare.
     */
    private MediaPlayer mediaPlayer;
    private String src;
    private boolean autoPlay;
    private boolean muted;
    private boolean playing;
    private int videoWidth;
    private int videoHeight;
    /**
     * reloadVideo sets loadStart and onPrepared sets loadDuration: a path set at 1000 ms and
     * prepared at 1350 ms gives getLoadDuration 350.
     */
    private long loadStart;
    private long loadDuration;

    /**
     * Reports position and duration, then re-posts itself one interval later; it stops once
     * playing is false, and setPlaying also removes any pending run.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Covers a run that was already dequeued when playback stopped, so no report follows a
            // stop.
            if (!playing) {
                return;
            }
            if (videoCallback != null) {
                videoCallback.onProgress(videoView.getCurrentPosition(), videoView.getDuration());
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public ControlWidget(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        Context ctx = context.forViewConstruction();
        container = new FrameLayout(ctx);
        videoView = new VideoView(ctx);
        // The order of addView sets the stacking: video at the bottom, cover over it, title on
        // top, so the video is hidden until hideCover removes the cover.
        container.addView(videoView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        coverView = new ImageView(ctx);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(coverView, new FrameLayout.LayoutParams(-1, -1));
        titleView = new TextView(ctx);
        container.addView(titleView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        __mNative = container;
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                loadDuration = System.currentTimeMillis() - loadStart;
                // The player exists only from this point, so a setMute made before preparing takes
                // effect here.
                applyVolume();
                if (videoCallback != null) {
                    videoCallback.onVideoPrepared();
                    videoCallback.onFirstFrame();
                }
                // Without autoPlay, the prepared video waits for an explicit startVideo.
                if (autoPlay) {
                    startVideo();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Clearing playing stops the progress task and lets startVideo or resumeVideo
                // start playback again.
                setPlaying(false);
                if (videoCallback != null) {
                    videoCallback.onVideoCompletion();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setPlaying(false);
                if (videoCallback != null) {
                    videoCallback.onVideoError(what, extra, "video error " + what + "/" + extra);
                }
                // Returning true marks the error as handled, so VideoView does not also call the
                // completion listener.
                return true;
            }
        });
    }

    @Override
    public boolean setAttribute(int key, String value) {
        if (key == ATTR_SRC) {
            src = value;
            return true;
        }
        return super.setAttribute(key, value);
    }

    public void setFullScreen(boolean fullScreen) {
        // The cast holds because the constructor added the VideoView to a FrameLayout with
        // FrameLayout params.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        if (fullScreen) {
            lp.width = -1;
            lp.height = -1;
        } else {
            // Outside full screen, a stored size is used when positive; otherwise the width fills
            // the parent (-1) and the height wraps its content (-2). With videoWidth 0 and
            // videoHeight 480 the view gets -1 by 480.
            lp.width = videoWidth > 0 ? videoWidth : -1;
            lp.height = videoHeight > 0 ? videoHeight : -2;
        }
        videoView.setLayoutParams(lp);
    }

    public void setVideoWidth(int width) {
        videoWidth = width;
    }

    public void setVideoHeight(int height) {
        videoHeight = height;
    }

    public void setVideoCover(String coverUrl) {
        // An empty URL gives null without touching the cache, and a null bitmap clears the cover
        // image.
        Bitmap cover = TextUtils.isEmpty(coverUrl) ? null : ResourceCache.getInstance().getBitmap(coverUrl);
        coverView.setImageBitmap(cover);
    }

    public void setVideoTitle(String title) {
        titleView.setText(title);
    }

    public void setControlsVisible(boolean visible) {
        // Only the title is toggled; the cover and the video keep their visibility.
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setMute(boolean mute) {
        muted = mute;
        applyVolume();
    }

    /**
     * Volume is all or nothing: 0 when muted, 1 otherwise, on both channels.
     */
    private void applyVolume() {
        if (mediaPlayer != null) {
            try {
                float volume = muted ? 0f : 1f;
                mediaPlayer.setVolume(volume, volume);
            } catch (IllegalStateException ignored) {
                // the player is already released
            }
        }
    }

    public void setVideoCallback(VideoCallback callback) {
        this.videoCallback = callback;
    }

    /** Loads the source again; the player calls back when it is prepared. */
    public void reloadVideo() {
        // Without a source there is nothing to load, and no prepare callback follows.
        if (TextUtils.isEmpty(src)) {
            return;
        }
        loadStart = System.currentTimeMillis();
        // setVideoPath starts preparation asynchronously; onPrepared runs later and finishes the
        // load.
        videoView.setVideoPath(src);
    }

    public void startVideo() {
        // The flag turns repeated calls into no-ops, so onVideoStart is sent once until playback
        // stops.
        if (playing) {
            return;
        }
        videoView.start();
        setPlaying(true);
        if (videoCallback != null) {
            videoCallback.onVideoStart();
        }
    }

    public void pauseVideo() {
        if (!playing) {
            return;
        }
        videoView.pause();
        setPlaying(false);
        if (videoCallback != null) {
            videoCallback.onVideoPause();
        }
    }

    public void resumeVideo() {
        if (playing) {
            return;
        }
        // Same as startVideo except for the callback: onVideoResume lets the listener tell a
        // resume from a first start.
        videoView.start();
        setPlaying(true);
        if (videoCallback != null) {
            videoCallback.onVideoResume();
        }
    }

    public void stopVideo() {
        // stopPlayback releases the player, so the reference is dropped to keep applyVolume off
        // it; playback needs reloadVideo again afterwards.
        setPlaying(false);
        videoView.stopPlayback();
        mediaPlayer = null;
    }

    public void seekTo(long position) {
        // The position, in milliseconds as VideoView takes it, is narrowed to int.
        videoView.seekTo((int) position);
    }

    public void hideCover() {
        coverView.setVisibility(View.GONE);
    }

    /** Shows the cover again over a video that stopped with an error. */
    public void onPlayError() {
        // Unlike stopVideo, the player is kept; only the progress task stops and the cover is
        // shown again.
        setPlaying(false);
        coverView.setVisibility(View.VISIBLE);
    }

    public long getPosition() {
        return videoView.getCurrentPosition();
    }

    public int getProgress() {
        // Same value as getPosition as an int: the current position in milliseconds, not a
        // percentage.
        return videoView.getCurrentPosition();
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public long getLoadDuration() {
        return loadDuration;
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        // Every change cancels the pending task first, so at most one is queued; starting posts
        // the first report one interval later, about 1 second into playback.
        handler.removeCallbacks(progressTask);
        if (playing) {
            handler.postDelayed(progressTask, PROGRESS_INTERVAL);
        }
    }
}
