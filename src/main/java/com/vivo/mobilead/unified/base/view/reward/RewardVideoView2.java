/*
 * Shows a full-screen rewarded ad whose creative ZkViewSDK loads from a locally cached material
 * path, with a VideoControlView overlay on top for countdown, mute, close and retain-dialog UI.
 * bindAd stores the ad and placement values, then bindData builds the player and the overlay. The
 * player's onLoadSuccess starts a one-second countdown on a main-looper handler; it grants the
 * reward when playedSeconds reaches duration and shows the close button when it reaches
 * rewardTime. A pre-draw listener reports the first visible show, and clicks from the player, the
 * overlay widgets or the retain dialog all perform the click and report it.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.IntentWaker;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.report.AdInfoModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.NativeLoader;
import com.vivo.mobilead.stats.source.ReportConstants;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;
import com.vivo.mobilead.unified.base.callback.InteractiveRetainClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.callback.VideoControlCallback;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdStyleUtils;
import com.vivo.mobilead.util.ClickReporter2;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.PackageUtil;
import com.vivo.mobilead.util.AdEventReporter;
import com.vivo.mobilead.util.TaskScheduler;
import com.vivo.mobilead.util.AdClickHelper;
import com.vivo.mobilead.util.broadcast.BroadcastHelper;
import com.vivo.mobilead.util.broadcast.BroadcastListener;
import com.vivo.mobilead.util.broadcast.BroadcastMessage;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.wrapper.ZkViewSDK;

import java.util.HashMap;
import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class RewardVideoView2 extends RewardVideoBaseView {

    /**
     * Overlay created in bindData; the countdown, reportAdShow and several callbacks use it
     * without a null check, so they rely on bindData having run with a non-null ad.
     */
    private VideoControlView presenter;
    private UnifiedVivoRewardVideoAdListener rewardListener;

    /**
     * Set by bindAd; when null, bindData returns early and presenter stays null.
     */
    private AdItem2 adModel;
    private String sourceId;
    private BackUrlInfo backUrlInfo;
    /**
     * videoType and adPosition, like sourceId and backUrlInfo, are copied into every AdClickModel
     * this class builds.
     */
    private int videoType;
    private int adPosition;

    /**
     * Bound to the main looper so countdown ticks run on the UI thread; releaseHandler sets it to
     * null, which stops every posting path guarded by a null check, including onResume and
     * onLoadSuccess.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    //ZkViewSDK
    private View videoView;

    /**
     * Ticks before the close button appears, from AdConfig.getCloseTime; 0 makes bindData show the
     * rewarded overlay at once.
     */
    private int rewardTime;
    /**
     * Ticks needed before onRewardVerify fires, from AdConfig.getRewardDuration.
     */
    private int duration;
    /**
     * Incremented once per tick and never reset in this class.
     */
    private int playedSeconds;
    /**
     * Makes onRewardVerify fire once, whether the countdown or a retain-dialog click reaches it
     * first.
     */
    private boolean rewarded;
    /**
     * Set by the overlay pause button; while true, onResume returns early so a lifecycle resume
     * cannot override the user's pause.
     */
    private boolean paused;
    /**
     * One-shot flag so the pre-draw listener reports the show only the first time the view is
     * visible.
     */
    private boolean shown;
    /**
     * Set when the player fails to load, so the close button closes at once instead of opening the
     * retain dialog.
     */
    private boolean interactive;
    private boolean muted;

    /**
     * Receives video errors for a failed player load or a failed player creation.
     */
    private MediaListener mediaListener;

    //调用时间戳记录
    private long timestamp = 0L;

    /**
     * 倒计时
     */
    private SafeRunnable countdownRunnable = new SafeRunnable() {
        @Override
        public void safelyRun() {

            // Example with duration 15 and rewardTime 5: tick 5 shows the close button while
            // counting continues, and tick 15 sets rewarded, calls onRewardVerify and releases the
            // handler. With rewardTime 30, ticks 16 to 29 take the rewarded branch and tick 30
            // releases the handler.
            playedSeconds++;
            if (playedSeconds >= duration && !rewarded) {
                //达设置时长且没有回调奖励
                rewarded = true;
                if (rewardListener != null) {
                    rewardListener.onRewardVerify();
                }
                presenter.showRewardedState();
            } else if (rewarded) {
                //达设置时长且有回调奖励
                presenter.showRewardedState();
            } else {
                //未达到设置时长
                presenter.updateCountdown(duration, playedSeconds);
            }
            //达设置时长，是否展示关闭btn
            if (playedSeconds >= rewardTime) {
                presenter.showCloseButton();
                // The handler is released only once both the reward and the close time have been
                // reached, so the loop ends at the later of the two.
                if (rewarded) {
                    releaseHandler();
                }
            }
            // Reposts the next tick; after releaseHandler has run in this tick, handler is null
            // and the loop ends here.
            if (handler != null) {
                handler.postDelayed(countdownRunnable, 1000);
            }
        }
    };

    public RewardVideoView2(Context context) {
        this(context, null);
    }

    public RewardVideoView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here.
     */
    public RewardVideoView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        onInit();
    }

    @Override
    public void onInit() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow and onDestroy.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public void setMediaListener(MediaListener listener) {
        mediaListener = listener;
    }

    @Override
    public void setMute(boolean mute) {
        muted = mute;
        // videoView is null until bindData creates the player, so a call made before binding
        // passes null to the SDK.
        ZkViewSDK.getInstance().setVideoMute(videoView, mute);
    }

    @Override
    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener) {
        rewardListener = listener;
    }

    @Override
    public void onPause() {
        // The video is muted while paused without changing muted, so onResume can restore the
        // user's choice; removing the callbacks stops the countdown, so paused time does not count
        // toward the reward.
        ZkViewSDK.getInstance().pause(videoView);
        ZkViewSDK.getInstance().setVideoMute(videoView, true);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        // A user pause wins over lifecycle resumes until onPlayClick clears the flag.
        if (paused) {
            return;
        }
        ZkViewSDK.getInstance().resume(videoView);
        ZkViewSDK.getInstance().setVideoMute(videoView, muted);
        if (handler != null) {
            // Pending ticks are cleared before posting, so repeated resumes leave a single tick
            // queued instead of stacking ticks that would count faster than once a second.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(countdownRunnable, 1000);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the delayed exposure task scheduled in reportAdShow, then frees the player and
        // removes the broadcast listener that the click paths register.
        TaskScheduler.getInstance().cancelTask(timestamp);
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        //释放ZkView视频播放器
        ZkViewSDK.getInstance().release(videoView);
        //注销广播
        BroadcastHelper.unregister(adModel);
    }

    @Override
    public void refreshCloseText() {
        // The close text is chosen by whether the overlay is still counting down.
        if (getContext() == null || presenter == null) {
            return;
        }
        String text = presenter.isCountingDown()
                ? StringDecryptor.decryptString(new byte[]{}, 142)
                : StringDecoder.decode(new byte[]{}, 224);
        presenter.setCloseText(text);
    }

    @Override
    public void bindAd(AdItem2 adItem2, BackUrlInfo backUrlInfo, String sourceId, int videoType, int adPosition, boolean mute) {
        // Values are stored before bindData because the overlay and click listeners read them from
        // fields.
        this.adModel = adItem2;
        this.sourceId = sourceId;
        this.adPosition = adPosition;
        this.backUrlInfo = backUrlInfo;
        this.videoType = videoType;
        this.muted = mute;
        bindData();
    }

    private void bindData() {
        if (adModel == null) {
            return;
        }
        // the configured mute state, when there is one, replaces the one passed to bind
        boolean mute = muted;
        if (adModel.getZkMaterial() != null && !TextUtils.isEmpty(adModel.getZkMaterial().getUrl())) {

            System.currentTimeMillis();
            if (mContext instanceof Activity) {
                // The material URL is mapped to a cached file path; actionCallback receives the
                // player's load results and clicks. A context that is not an Activity leaves
                // videoView null, which reports error 402129 below.
                videoView = ZkViewSDK.getInstance().loadFullView((Activity) mContext, mContext.getApplicationContext(), ResourceCache.getInstance().getCachedPath(adModel.getZkMaterial().getUrl()), true, null, 0, null, actionCallback);
            }
            if (videoView != null) {
                addView(videoView);
            } else if (mediaListener != null) {
                mediaListener.onVideoError(new VivoAdError(402129, StringDecryptor.decryptString(new byte[]{}, 82)));
            }
        }
        if (adModel.getAdConfig() != null) {
            AdConfig detailedInfo = adModel.getAdConfig();
            rewardTime = detailedInfo.getCloseTime();
            duration = detailedInfo.getRewardDuration();
            // A flag value of 1 passes true to bindClickListener; any other value passes false.
            int jumpMethod = PackageUtil.parseFlag(detailedInfo.getClickStyle(), 2);
            if (1 == jumpMethod) {
                bindClickListener(adModel, true, clickListener);
            } else {
                bindClickListener(adModel, false, clickListener);
            }
            // muted is updated too, so later mute toggles and onResume start from the configured
            // state.
            mute = detailedInfo.isMuted();
            muted = mute;
        }
        // Added after the player view, so the full-size overlay draws above it.
        presenter = new VideoControlView(mContext);
        presenter.initView(mContext);
        presenter.initLayout(mContext, 0);
        presenter.setMuteUi(mute);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        addView(presenter, params);

        presenter.bindAd(adModel, controlListener);
        presenter.setSourceId(sourceId);
        presenter.setCloseText(StringDecryptor.decryptString(new byte[]{}, 250));
        if (AdStyleUtils.needsSourceLabel(adModel)) {
            presenter.showSourceLabel(sourceId);
        }
        // Only the overlay changes here; rewarded stays false, so the countdown still calls
        // onRewardVerify when duration is reached.
        if (rewardTime == 0 ) {
            presenter.showRewardedState();
        }
        // Reapplies mute after the config may have changed it, since the player was created before
        // the config was read.
        if (videoView != null) {
            ZkViewSDK.getInstance().setVideoMute(videoView, mute);
        }
        bindInteractiveListener();
        bindRetainReportListener();
    }

    /**
     * Retain-dialog actions: types 503 and 505 perform a click and grant the reward, type 504
     * closes the ad, and all other types are ignored.
     */
    private void bindInteractiveListener() {
        if (presenter != null) {
            presenter.setInteractiveRetainClickListener(new InteractiveRetainClickListener() {
                @Override
                public void onRetainClick(AdClickModel adClickModel, int type) {
                    switch (type) {
                        case 503:
                        case 505:
                            BroadcastHelper.register(adModel, reportListener);
                            Map<String, String> map = new HashMap<>();
                            map.put(StringDecoder.decode(new byte[]{}, 253), String.valueOf(10));
                            // Types 503 and 505 differ only in the extra map entry and the click
                            // flag: 505 sets the flag false, 503 sets it true.
                            if (type == 505) {
                                map.put(StringDecryptor.decryptString(new byte[]{}, 136), String.valueOf(0));
                                adClickModel.setClickFlag(false);
                            } else {
                                map.put(StringDecoder.decode(new byte[]{}, 91), String.valueOf(1));
                                adClickModel.setClickFlag(true);
                            }
                            adClickModel.setSourceId(sourceId).setAdId(adModel.getAdId()).setBackUrlInfo(backUrlInfo).setAdPosition(adPosition).setVideoType(videoType);
                            adModel.markClicked();
                            // The returned jump result is stored on the click model below as the
                            // jump result.
                            int clickType = AdClickHelper.performClickWithCallback(getContext(), adModel, adClickModel, null);
                            // A retain click grants the reward at once if the countdown has not
                            // already done so.
                            if (!rewarded) {
                                rewarded = true;
                                if (rewardListener != null) {
                                    rewardListener.onRewardVerify();
                                }
                                presenter.showRewardedState();
                            }
                            AdEventReporter.reportClick(adModel, AdInfoModel.CLICK, 0, 0,
                                    adClickModel.upX, adClickModel.upY, -999,
                                    -999, -999, -999, null, sourceId, adClickModel.clickScene, null);

                            // isFilled classifies the jump. External or alternate jumps give 3. A
                            // deeplink gives 2 if its package is installed and 4 if not.
                            // Otherwise, an uninstalled app gives 1; an installed app gives 3 when
                            // the intent waker type is 1 and 2 otherwise. A null AdInfo leaves -1.
                            int isFilled = -1;
                            if (adModel.isExternalJump() || adModel.isAlternateJump()) {
                                isFilled = 3;
                            } else {
                                AdInfo adData = adModel.getAdInfo();
                                if (adData != null) {
                                    if (adModel.isDeeplink()) {
                                        if (PackageUtil.isAppInstalled(getContext(), adData.getDeeplinkPackage())) {
                                            isFilled = 2;
                                        } else {
                                            isFilled = 4;
                                        }
                                    } else {
                                        if (!PackageUtil.isAppInstalled(getContext(), adData.getPackageName())) {
                                            isFilled = 1;
                                        } else {
                                            IntentWaker intentWaker = adModel.getIntentWaker();
                                            if (intentWaker != null && 1 == intentWaker.getType()) {
                                                isFilled = 3;
                                            } else {
                                                isFilled = 2;
                                            }
                                        }
                                    }
                                }
                            }
                            adClickModel.setRatioX(0.0).setRatioY(0.0).setTriggerType(1).setJumpResult(clickType).setClickArea(4);
                            ClickReporter2.reportInteractiveClick(adModel, isFilled, adClickModel, String.valueOf(ReportConstants.sourceType), false, "", -999, map);
                            break;
                        case 504:
                            closeAd(504);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Reports retain-dialog shows, but only when the ad and its config are present.
     */
    private void bindRetainReportListener() {
        if (presenter != null) {
            presenter.setRetainReportShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (adModel != null && adModel.getAdConfig() != null) {
                        ClickReporter2.reportRetainShow(1, adModel.getAdConfig().getRetainStyle(), adModel, sourceId, adModel.getAdId(), String.valueOf(ReportConstants.sourceType), 1);
                    }
                }
            });
        }
    }

    /**
     * Notifies the reward listener before finishing the host Activity; adModel is used without a
     * null check, so binding must have happened.
     */
    private void closeAd(int closeType) {
        if (rewardListener != null) {
            rewardListener.onAdClose();
        }
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        // A retain-dialog close (504) reports the values 1 and 7; every other close reports 5 and
        // 6.
        if (closeType == 504) {
            ClickReporter2.reportAdClose(adModel, sourceId, adModel.getAdId(),
                    1, 0, 7);
        } else {
            ClickReporter2.reportAdClose(adModel, sourceId, adModel.getAdId(),
                    5, 0, 6);
        }

        // Cancels the delayed exposure task in case the ad closes before its delay runs out.
        TaskScheduler.getInstance().cancelTask(timestamp);
    }

    /**
     * Clears pending ticks and drops the handler for good.
     */
    private void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // isShown also requires every ancestor to be visible, so an ad laid out while hidden
            // is not reported.
            if (!shown && isShown()) {
                shown = true;
                if (rewardListener != null) {
                    rewardListener.onAdShow();
                }
                reportAdShow();
            }
            // Returning true lets the frame draw.
            return true;
        }
    };

    private void reportAdShow() {
        AdConfig detailedInfo = adModel.getAdConfig();
        ClickReporter2.reportShowStart(adModel, presenter.getIconStatus(), sourceId, adModel.getAdId(), String.valueOf(ReportConstants.sourceType), adPosition, -999, StringDecryptor.decryptString(new byte[]{}, 104), -1, getVisibility());
        // A non-zero DSP type delays the exposure report by getShowDelay through TaskScheduler.
        // The current time is the shared key, stored on the view tag, the ad model and the
        // overlay; reportAdDetail marks clicks under it, and closeAd and onDestroy cancel it.
        if (detailedInfo != null && detailedInfo.getDspType() != 0) {
            //DSP调用计时器
            timestamp = System.currentTimeMillis();
            setTag(538120228, Long.valueOf(timestamp));
            adModel.setDspKey(timestamp);
            presenter.setDSPLongKey(timestamp);
            TaskScheduler.getInstance().scheduleTask(timestamp, new SafeRunnable() {
                @Override
                public void safelyRun() {
                    ClickReporter2.reportShow(adModel, presenter.getIconStatus(), sourceId, adModel.getAdId(), String.valueOf(ReportConstants.sourceType), adPosition, -999, null, -1,
                            StringDecryptor.decryptString(new byte[]{}, 47), -1, getVisibility());
                    // The first four entries of the returned bounds array are sent with the
                    // exposure event.
                    int[] isVisibility = IdUtils.getViewBounds(RewardVideoView2.this);
                    AdEventReporter.reportViewEvent(adModel, AdInfoModel.EXPOSURE, isVisibility[0], isVisibility[1], isVisibility[2], isVisibility[3], sourceId, null);
                }
            }, detailedInfo.getShowDelay(), adModel);

        } else {
            // Without a DSP type, the show and exposure are reported at once.
            ClickReporter2.reportShow(adModel, presenter.getIconStatus(), sourceId, adModel.getAdId(), String.valueOf(ReportConstants.sourceType), adPosition, -999, null, -1,
                    StringDecoder.decode(new byte[]{}, 252), -1, getVisibility());
            int[] isVisibility = IdUtils.getViewBounds(this);
            AdEventReporter.reportViewEvent(adModel, AdInfoModel.EXPOSURE, isVisibility[0], isVisibility[1], isVisibility[2], isVisibility[3], sourceId, null);
        }
        // Runs on both branches, immediately, even when the exposure report is delayed.
        NativeLoader.onAdShown();
    }

    /**
     * Only doAdClick, onLoadSuccess and onLoadFailed act; the other player callbacks are empty.
     */
    private final ZkViewSDK.ActionCallBack actionCallback = new ZkViewSDK.ActionCallBack() {
        @Override
        public void onSceneExpose(Map map, String s, String s1, int i1, Map map1) {

        }

        @Override
        public void doAdClick(Map map, String s, ZkViewSDK.Event event, int i, String s1, int i1, Map map1) {
            try {
                // Registered before the click, so broadcasts the click triggers reach
                // reportListener.
                BroadcastHelper.register(adModel, reportListener);
                AdClickModel adClickModel = new AdClickModel();
                adClickModel.setSourceId(sourceId).setAdId(adModel.getAdId()).setBackUrlInfo(backUrlInfo).setAdPosition(adPosition).setVideoType(videoType).setClickFlag(false);
                adModel.markClicked();
                int clickType = AdClickHelper.performClick(getContext(), adModel, adClickModel);
                // A player click has no screen coordinates, so all four are -999, with click area
                // 6 and the close-video report mode.
                adClickModel.setJumpResult(clickType).setClickArea(6).setTriggerType(1).setScreenDownX(-999).setScreenDownY(-999).setScreenUpX(-999).setScreenUpY(-999).setClickMode(ClickMode.CLOSE_VIDEO_REPORT);
                reportAdDetail(adClickModel);
                if (rewardListener != null) {
                    rewardListener.onAdClick();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onVideoStart(Map map, String s, int i, int i1, Map map1) {

        }

        @Override
        public void onVideoProgress(Map map, String s, int i, int i1, int i2, Map map1) {

        }

        @Override
        public void onVideoPause(Map map, String s, int i, int i1, int i2, Map map1) {

        }

        @Override
        public void onVideoPlayEnd(Map map, String s, int i, int i1, int i2, Map map1) {

        }

        @Override
        public void preLoadInfo(Map map, Map map1) {

        }

        @Override
        public void onLoadSuccess(Map map, String s, int i, Map map1) {
            // Shows the full duration before the first tick, then starts a single countdown loop
            // one second later.
            presenter.updateCountdown(duration, 0);
            //开始倒计时
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(countdownRunnable, 1000);
            }
            ClickReporter2.reportZkLoad(adModel, StringDecoder.decode(new byte[]{}, 114), adModel.getMaterialId(), StringDecryptor.decryptString(new byte[]{}, 247), 1, 0);

        }

        @Override
        public void onLoadFailed(Map map, String s, Map map1) {
            // The countdown is not started here, so the reward is never granted by time. Setting
            // interactive lets the user close directly through the button shown next.
            interactive = true;
            presenter.showCloseButton();
            if (mediaListener != null) {
                mediaListener.onVideoError(new VivoAdError(402135, StringDecryptor.decryptString(new byte[]{}, 240)));
            }
            ClickReporter2.reportZkLoad(adModel, StringDecryptor.decryptString(new byte[]{}, 193), adModel.getMaterialId(), StringDecoder.decode(new byte[]{}, 139), 0, 402135);
        }

        @Override
        public void doOtherAction(Map map, String s, ZkViewSDK.Event event, int i, Map map1) {
        }

        @Override
        public void doAction(Map map, String s, ZkViewSDK.Event event, String s1, int i, Map map1) {

        }
    };

    /**
     * Overlay callbacks: play, pause and mute drive the player, and the close paths lead to
     * closeAd.
     */
    private VideoControlCallback controlListener = new VideoControlCallback() {
        @Override
        public void onReady() {
            //空实现
        }

        @Override
        public void onClose() {
            closeAd(0);
        }

        @Override
        public void onResume() {
            RewardVideoView2.this.onResume();
        }

        @Override
        public void onMuteClick() {
            // Toggles from the stored state, so it stays consistent with onPause, which mutes
            // without changing muted.
            muted = !muted;
            ZkViewSDK.getInstance().setVideoMute(videoView, muted);
        }

        @Override
        public void onPauseClick() {
            paused = true;
            // paused is set before onPause, so a later lifecycle onResume keeps the video stopped.
            RewardVideoView2.this.onPause();
        }

        @Override
        public void onPlayClick() {
            paused = false;
            RewardVideoView2.this.onResume();
        }

        @Override
        public void onCloseClick() {
            // Before the reward, close opens the retain dialog. After the reward or a load
            // failure, it closes with type 0.
            if (interactive) {
                closeAd(0);
            } else if (rewarded) {
                closeAd(0);
            } else {
                presenter.showRetainDialog();
            }
        }

        @Override
        public void onAdClick(AdClickModel click) {

        }

        @Override
        public void onButtonClick(AdClickModel click) {

        }
    };

    /**
     * Overlay widget clicks use trigger type 2 and click area 5, with auto download turned off.
     */
    private final ADWidgetItemClickListener clickListener = new ADWidgetItemClickListener() {
        @Override
        public void onItemClick(View clickView, AdClickModel adClickModel) {
            BroadcastHelper.register(adModel, reportListener);
            adClickModel.setAutoDownload(false).setClickFlag(true).setSourceId(sourceId).setAdId(adModel.getAdId()).setBackUrlInfo(backUrlInfo).setAdPosition(adPosition).setTriggerType(2).setClickArea(5).setVideoType(videoType);
            adModel.markClicked();
            int clickType = AdClickHelper.performClick(getContext(), adModel, adClickModel);
            adClickModel.setJumpResult(clickType);
            reportAdDetail(adClickModel);
            if (rewardListener != null) {
                rewardListener.onAdClick();
            }
        }
    };

    private void reportAdDetail(AdClickModel adClickModel) {
        // Uses the same key as the delayed exposure task; if no DSP task was scheduled, timestamp
        // is still 0.
        TaskScheduler.getInstance().markClicked(timestamp);
        adClickModel.setSourceId(sourceId).setAdId(adModel.getAdId()).setAdPosition(adPosition);
        ClickReporter2.reportClick(adModel, presenter.getIconStatus(), adClickModel, String.valueOf(ReportConstants.sourceType));
        // Sends the tap coordinates recorded on the click model.
        AdEventReporter.reportClick(adModel, AdInfoModel.CLICK, adClickModel.downX, adClickModel.downY, adClickModel.upX, adClickModel.upY, -999, -999, -999, -999, null, sourceId, adClickModel.clickScene, null);
    }

    private BroadcastListener reportListener = new BroadcastListener() {
        @Override
        public void onMessage(BroadcastMessage message) {
            // Broadcasts are handled only while the host context is an Activity; otherwise they
            // are dropped.
            Context context = getContext();
            if (context instanceof Activity) {
                BroadcastHelper.handle(message, adModel, (Activity) context);
            }
        }
    };

}
