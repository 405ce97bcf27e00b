/*
 * Shows a still cover image as a timed ad "video", with progress driven by a timer rather than by
 * a player. setAdData loads the first image URL of the ad; when the load succeeds, the view
 * reports prepared, marks itself started and runs a once-per-second scheduler that reports
 * progress and adds 1000 ms to currentPosition until it equals durationMs, then reports completion
 * and video stats. playerState is an int code (1 created, 4 started, 5 paused, 6 resumed, 10
 * completed, 11 reset) that pause and resume check on the main thread before stopping or
 * restarting the timer. Window focus changes drive pause and resume, remembering whether playback
 * was active when focus was lost.
 */
package com.vivo.mobilead.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdVideo;
import com.vivo.ad.view.AdImageView;
import com.vivo.google.android.exoplayer3.extend.VideoConstant;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;
import com.vivo.mobilead.util.ClickReporter2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoaderCallBack;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class VideoPlayerView extends BaseVideoView {
    /**
     * The log tag is taken from PlayerView, not from this class.
     */
    private static final String TAG = PlayerView.class.getSimpleName();
    /**
     * Ad video duration in milliseconds; completion fires only when currentPosition equals this
     * value exactly.
     */
    private int durationMs;
    /**
     * Duration in seconds, defaulting to 15 and refreshed from the ad on each getDuration call.
     */
    private int durationSeconds;
    private AdItem2 adInfo;
    private int maxDurationMs;
    private ViewStateObserver mediaCallback;
    private float touchStartY;
    private Handler mainHandler;
    /**
     * Integer state code; see isPlaying, pause and resume for which values each accepts.
     */
    private int playerState;
    /**
     * 播放进度
     */
    private int currentPosition;
    private AdImageView coverImage;
    private VideoReportData statsReporter;

    /**
     * A non-null scheduler means a progress timer exists; startProgressTimer uses this to avoid
     * starting a second one.
     */
    private ScheduledExecutorService progressScheduler;
    /**
     * Whether the next window-focus gain should call resume; it is recorded when focus is lost.
     */
    private boolean resumeOnFocus;

    @Override
    public int getCurrentPosition() {
        return this.currentPosition;
    }

    private void hideAndReset() {
        try {
            // The state is set on the calling thread, but the view changes are posted because
            // reset can run on the scheduler thread.
            playerState = 11;
            mainHandler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    loadingView.setVisibility(View.GONE);
                    VideoPlayerView.this.setKeepScreenOn(false);
                }
            });
        } catch (Exception e) {
            LogUtil.logError(TAG, "" + e.getMessage());
        }
    }

    @Override
    public void setMediaCallback(ViewStateObserver mediaCallback) {
        this.mediaCallback = mediaCallback;
    }


    public VideoPlayerView(Context context) {
        super(context);
        VideoConstant.PlayerType playerType = VideoConstant.PlayerType.EXO;
        playerState = 1;
        // The handler is bound to the main looper, so posted UI work runs on the main thread
        // whoever calls.
        mainHandler = new Handler(Looper.getMainLooper());
        // Starts true, but resume only acts in state 5, so the first focus gain after construction
        // changes nothing.
        resumeOnFocus = true;
        durationSeconds = 15;
    }


    @Override
    public void initView() {
        coverImage = new AdImageView(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        coverImage.setLayoutParams(lp);
        coverImage.setOnADWidgetClickListener(new ADWidgetItemClickListener() {
            @Override
            public void onItemClick(View view, AdClickModel clickModel) {
                // Clicks on the cover image are forwarded to this view's own click handling.
                performClick();
            }
        });
        addView(coverImage);
        setBackgroundColor(0xff000000);
        // onPlayComplete reads statsReporter, so initView must run before playback can complete.
        statsReporter = new VideoReportData();

        onViewInit();
    }


    @Override
    public void setAdData(AdItem2 adInfo) {
        this.adInfo = adInfo;
        AdMaterial material = adInfo.getMaterial();
        String url = "";
        // Only the first image URL is used; with no material or an empty list, no image is loaded,
        // and prepared and start are never reported.
        if (material != null && material.getImageUrls() != null && material.getImageUrls().size() > 0) {
            url = material.getImageUrls().get(0);
        }
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadImage(url, new ImageLoaderCallBack() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    coverImage.setImageBitmap(bitmap);
                    if (mediaCallback != null) {
                        mediaCallback.onVideoPrepared();
                    }
                    startPlay();
                    // startPlay also starts the timer from its posted task; the null check in
                    // startProgressTimer makes the later of the two calls return early.
                    startProgressTimer();
                }

                @Override
                public void onFail(VivoAdError error) {
                    String errorMsg = StringDecryptor.decryptString(new byte[]{}, 62) + error.getErrorMsg();
                    LogUtil.logError(StringDecoder.decode(new byte[]{}, 43), errorMsg);
                    if (mediaCallback != null) {
                        // The load failure is reported with error code 40214 and an extra value of
                        // 0.
                        mediaCallback.onVideoError(40214, 0, error.getErrorMsg());
                    }

                }

            });
        }


        AdVideo videoInfo = adInfo.getVideo();
        if (videoInfo != null) {
            // The ad gives the duration in seconds, so 15 becomes 15000.
            durationMs = videoInfo.getDuration() * 1000;
            maxDurationMs = videoInfo.getMaxDuration();
            // The maximum is raised to at least the duration: a maximum of 10000 with a 15000
            // duration becomes 15000.
            if (maxDurationMs < durationMs) {
                maxDurationMs = durationMs;
            }
        }
    }

    @Override
    public int getDuration() {
        // With no ad or no video, the cached seconds are used, so a fresh view reports 15 × 1000 =
        // 15000.
        if (adInfo != null && adInfo.getVideo() != null) {
            durationSeconds = adInfo.getVideo().getDuration();
            return durationSeconds * 1000;
        }
        return durationSeconds * 1000;
    }

    @Override
    public int getLastCurrentPosition() {
        // lastPisition is only ever set to 0 in reset, so this returns 0.
        return (int) lastPisition;
    }

    public boolean isPlaying() {
        // Started (4) and resumed (6) count as playing; paused (5) does not.
        return playerState == 4 || playerState == 6;
    }

    public void onPlayComplete() {
        playerState = 10;
        if (mediaCallback != null) {
            mediaCallback.onVideoCompletion();
        }

        statsReporter.playStatus = 1;
        // Stats are reported with playStatus set to 1, and the other fields are taken as they
        // stand in statsReporter.
        ClickReporter2.reportVideo(statsReporter.adItem, statsReporter.scene, statsReporter.reportType, statsReporter.materialId, statsReporter.playStatus, statsReporter.startPosition, statsReporter.endPosition, statsReporter.duration, null, statsReporter.extra);

        // reset stops the timer and moves the state from 10 to 11.
        reset();
    }


    public void startPlay() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (mediaCallback != null) {
                        mediaCallback.onVideoStart();
                    }
                    // The state is set only after onVideoStart returns; an exception in the
                    // callback leaves the state unchanged and is only logged.
                    playerState = 4;
                    loadingView.setVisibility(GONE);
                    setKeepScreenOn(true);
                    startProgressTimer();

                } catch (Exception e) {
                    String msg = "" + e.getMessage();
                    LogUtil.logError(StringDecryptor.decryptString(new byte[]{}, 51), msg);
                }
            }
        });
    }

    public void startProgressTimer() {
        if (progressScheduler != null) {
            return;
        }
        // Each timer gets its own single-thread executor, which stopProgressTimer shuts down and
        // discards.
        progressScheduler = Executors.newSingleThreadScheduledExecutor();

        progressScheduler.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (progressScheduler == null || progressScheduler.isShutdown()) {
                    // There is no early return after the reset call, so the position check below
                    // still runs on this tick.
                    reset();
                }
                // With a 15 s video, ticks report 0, 1000, … 14000 while the position climbs to
                // 15000, and the next tick sees equality and completes; with durationMs 0, the
                // very first tick completes.
                if (currentPosition == durationMs) {
                    mainHandler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            onPlayComplete();
                            mainHandler.removeCallbacks(this);
                        }
                    });
                } else {
                    mainHandler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (mediaCallback != null) {
                                mediaCallback.onVideoProgress(getCurrentPosition(),
                                        getDuration());
                                // The position only advances when a callback is set; with no
                                // callback it never reaches durationMs, so completion never fires.
                                currentPosition = getCurrentPosition() + 1000;
                            }
                        }
                    });

                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    public void stopProgressTimer() {
        try {
            if (progressScheduler != null) {
                // shutdownNow stops future ticks, and nulling the field lets a later
                // startProgressTimer create a fresh executor; any exception here is ignored.
                progressScheduler.shutdownNow();
                progressScheduler = null;
            }
        } catch (Exception e) {
        }

    }

    private long lastPisition = 0;

    @Override
    public void pause() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Only acts while started or resumed, so repeated pause calls are harmless and
                    // a completed or reset view stays as it is.
                    if (playerState == 4 || playerState == 6) {
                        if (mediaCallback != null) {
                            mediaCallback.onVideoPause();
                        }

                        loadingView.setVisibility(GONE);

                        playerState = 5;
                        setKeepScreenOn(false);
                        stopProgressTimer();
                    }

                } catch (Exception e) {
                    String msg = "" + e.getMessage();
                    LogUtil.logError(StringDecryptor.decryptString(new byte[]{}, 13), msg);
                }
            }
        });
    }

    @Override
    public void reset() {
        // currentPosition is not cleared here, so a later timer would continue from the old
        // position.
        lastPisition = 0;
        stopProgressTimer();
        hideAndReset();
    }

    @Override
    public void resume() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Only a paused view resumes; the timer restarts and continues from the
                    // current currentPosition.
                    if (playerState == 5) {
                        if (mediaCallback != null) {
                            mediaCallback.onVideoResume();
                        }
                        loadingView.setVisibility(GONE);
                        playerState = 6;
                        setKeepScreenOn(true);
                        startProgressTimer();
                    }

                } catch (Exception e) {
                    String msg = "" + e.getMessage();
                    LogUtil.logError(StringDecoder.decode(new byte[]{}, 219), msg);
                }
            }
        });

    }

    @Override
    public void setNeedLooper(boolean needLoop) {

    }

    @Override
    public void setOnTouchListenerIntercept(final boolean isInterceptClick) {
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The press position is stored so that ACTION_UP can measure the vertical
                        // travel.
                        touchStartY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP: {
                        float dY = event.getY();
                        // Returning true consumes the event so it does not count as a click; with
                        // isInterceptClick set, events are never consumed here.
                        if (isInterceptClick) {
                            return false;
                        } else {
                            // A vertical move over 5 dp counts as a swipe and is consumed; for
                            // example, at density 2, 5 dp is 10 px, so a 20 px move is consumed.
                            if (Math.abs(dY - touchStartY) > DensityUtils.dip2px(getContext(), 5.0F)) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (resumeOnFocus) {
                resume();
            }
        } else {
            // Captures whether playback was running before pausing, so that regaining focus
            // resumes only a view that was playing.
            resumeOnFocus = isPlaying();
            pause();
        }
    }


}
