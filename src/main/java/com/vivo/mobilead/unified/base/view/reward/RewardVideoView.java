/*
 * Runs a full-screen rewarded video ad built from a virtual-view template. bindAd reads the ad's
 * config, fills the template widgets in initViews, starts playback through prepareVideo and sets
 * up a NativeAdController that owns the end card. Playback callbacks in videoCallback drive the
 * countdown, grant the reward once (each grant path checks rewardGiven first), stop stalled
 * playback and, at the end, hand off to onPlayFinished, which opens an end page, a landing page or
 * an end card. Taps arrive through process, the view click and slide callbacks and the popup's
 * ActionListener, and end in handleAdClick, handleDialogClick or handleCardClick, which perform
 * the click and report it. Showing or dismissing a dialog pauses or resumes playback through
 * dialogShowing, and playState chooses whether exposure is reported from the progress timer, the
 * video start or the first pre-draw.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.vivo.ad.dislike.DislikeDialog;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.CardConfig;
import com.vivo.ad.model.ClickPosition;
import com.vivo.ad.model.AdVideo;
import com.vivo.ad.view.AdDialog;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.EventData;
import com.vivo.advv.vaf.virtualview.event.IEventProcessor;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.line.NativeLine;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.AdViewProvider;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.report.AdInfoModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.NativeLoader;
import com.vivo.mobilead.stats.source.ReportConstants;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.error.ErrorMessages;
import com.vivo.mobilead.unified.base.layout.RewardAdView;
import com.vivo.mobilead.unified.base.layout.util.AdLayoutUtils;
import com.vivo.mobilead.unified.base.layout.view.ControlWidget;
import com.vivo.mobilead.unified.base.layout.view.InteractWidget;
import com.vivo.mobilead.unified.base.layout.view.ScoreWidget;
import com.vivo.mobilead.unified.base.layout.view.TextWidget;
import com.vivo.mobilead.unified.base.layout.view.ToggleImage;
import com.vivo.mobilead.unified.base.view.DefaultAdDialog;
import com.vivo.mobilead.unified.base.view.EndCardDialog;
import com.vivo.mobilead.unified.base.view.HintView;
import com.vivo.mobilead.unified.base.view.popup.AdDialogContainer;
import com.vivo.mobilead.unified.base.view.popup.item.ActionItem;
import com.vivo.mobilead.unified.base.view.popup.listener.ActionListener;
import com.vivo.mobilead.unified.base.view.overlay.NativeAdController;
import com.vivo.mobilead.unified.base.view.overlay.WebCallback;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdClickHelper;
import com.vivo.mobilead.util.AdEventReporter;
import com.vivo.mobilead.util.AdImageUtils;
import com.vivo.mobilead.util.AdStyleUtils;
import com.vivo.mobilead.util.CharUtils;
import com.vivo.mobilead.util.ClickReporter2;
import com.vivo.mobilead.util.DownloadUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.PackageUtil;
import com.vivo.mobilead.util.TaskScheduler;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.video.VideoCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

import org.json.JSONObject;

public class RewardVideoView extends RewardVideoBaseView implements IEventProcessor,
		RewardAdView {

	private Context context;
	private AdViewProvider viewHolder;
	private int adType;
	public ControlWidget videoView;
	public InteractWidget controlBar;
	public ToggleImage muteButton;
	private NativeText titleText;
	private NativeImage imageView;
	private NativeImage logoImage;
	private NativeText hintText;
	private NativeText countdownText;
	private NativeLine dividerLine;
	public TextWidget endCardView;
	public ViewBase skipView;
	public NativeAdController playerController;
	public UnifiedVivoRewardVideoAdListener rewardListener;
	private AdDialogContainer<AdItem2> popupView;
	private HintView overlayView;
	private AdDialog adDialog;
	/**
	 * True only when the adType passed to the constructor is 45; it changes how the interact
	 * controller's errors and clicks are handled in bindAd.
	 */
	private boolean isSpecialScene;

	private boolean isAppAd = false;
	public boolean muted = false;
	/**
	 * Set once onPlayFinished runs; after that showBackHint does nothing.
	 */
	private boolean closing = false;
	/**
	 * Key under which the delayed exposure task is scheduled, cancelled and marked clicked in
	 * TaskScheduler; it is reset to the current time whenever exposure is recorded.
	 */
	public long startTime = 0L;
	public int adSource;
	public String sourceAppend;
	/**
	 * Raw screen coordinates of the latest touch, captured in dispatchTouchEvent and copied into
	 * dialog clicks by handleDialogClick.
	 */
	private int touchX;
	private int touchY;
	public BackUrlInfo backUrlInfo;
	private String traceId;
	public MediaListener mediaListener;
	public AdItem2 adData;
	public String adId;
	/**
	 * Set when the interact controller reports an error outside the special scene; showEndCard
	 * then keeps the close button hidden until the auto-close delay runs out.
	 */
	private boolean endCardShown = false;
	public long currentPosition;
	public long totalDuration;
	/**
	 * Set when the interact controller reports that its content loaded; showEndCard needs it
	 * before it shows the close button at once.
	 */
	private boolean hasPreload = false;
	/**
	 * Guards the single onRewardVerify call: every path that grants the reward checks it first and
	 * sets it before notifying the listener.
	 */
	public volatile boolean rewardGiven = false;
	/**
	 * Becomes true once playback passes endPercent or the video fails; while no reward is given,
	 * handleSkip then shows the end-card dialog instead of finishing.
	 */
	private boolean nearEnd = false;
	public boolean tapped = false;
	/**
	 * Set by a video error; onResume then returns early, and finishAd and openLandingPage pick
	 * their tag from it.
	 */
	private boolean skipped;
	/**
	 * Marks a reload that must wait for window focus or the next resume, for example after an
	 * offline error.
	 */
	private boolean resumePending;
	private boolean jumpedToApp;
	public boolean dialogShowing;
	private long savedPosition;
	/**
	 * Result of the latest AdClickHelper click, sent with every later click report.
	 */
	public int clickResult;
	private String videoUrl;
	public boolean completed;
	/**
	 * Show mode from the ad config that decides where exposure fires: 0 from startShowTimer via
	 * reportExposure, 1 from startShowTimer via notifyAdShow, 2 on video start, 3 on the first
	 * pre-draw. prepareVideo forces it to 0 when there is no playable video.
	 */
	private int playState;
	/**
	 * Read from flag 3 of the close config; when set, skipping before the reward always opens the
	 * end-card dialog and skipping after it closes the ad.
	 */
	public boolean autoPlay;

	/**
	 * Share of the video, in percent, after which nearEnd is set; with the default 80 and a 30000
	 * ms video, (position + 1000) / 30000 > 0.8 first holds at position 23001 ms.
	 */
	private int endPercent = 80;
	/**
	 * onProgress runs the stall check on every progressInterval-th tick.
	 */
	private int progressInterval = 5;
	/**
	 * Whole seconds of playback needed for the reward; 0 grants it as soon as the video starts.
	 */
	private int rewardSecond = 30;
	private int tickCount = 0;
	private long lastPosition = 0L;
	/**
	 * Countdown start in seconds, the smaller of the video length and rewardSecond.
	 */
	private int remainingSeconds = 0;
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Delay in seconds before the end card's close button is forced visible; 0 shows it at once.
	 */
	private long autoCloseSeconds = 0L;
	/**
	 * Gate for process: template events are swallowed while it is false, from bindAd until the
	 * video is prepared or fails, and again in the last 500 ms of playback.
	 */
	private boolean playStarted = false;
	private boolean interactiveEnabled = true;
	private boolean startReported = false;
	private boolean loadReported;
	private boolean finalClose = false;
	/**
	 * Loaded from the config's progress-visible flag; false hides the video widget's controls in
	 * initViews.
	 */
	private boolean endCardVisible = true;
	private boolean windowFocused;
	/**
	 * Single-thread poller made by startShowTimer; stopVideo and the poller itself shut it down.
	 */
	private ScheduledExecutorService timerExecutor;

	/**
	 * Follow-up steps after an ad click: app ads pause into a non-final end card, other ads open
	 * the landing page.
	 */
	private AdClickHelper.ClickListener clickCallback = new AdClickHelper.ClickListener() {
		@Override
		public void onJumpFinished(AdItem2 item) {
			if (isAppAd) {
				showEndCard(false, 1);
			} else {
				openLandingPage(false, 1);
			}
		}

		@Override
		public boolean shouldCloseAfterJump(AdItem2 item) {
			if (isAppAd) {
				showEndCard(false, 1);
				return true;
			}

			if (item.isDirectLaunch()) {
				jumpedToApp = true;
				openLandingPage(false, 1);
				return true;
			}

			AdInfo adInfo = item.getAdInfo();
			if (isAppAd && adInfo != null
					&& adInfo.getDownloadType() == 1) {
				showEndCard(false, 1);
				return true;
			}

			if (adInfo != null
					&& adInfo.getDownloadType() == 1 && item.isDirectLaunch()
					&& !PackageUtil.isAppInstalled(context,
							adInfo.getPackageName())) {
				jumpedToApp = true;
				openLandingPage(false, 1);
				return true;
			}

			return false;
		}
	};

	/**
	 * Shared by the end-card popup and the dislike dialog so that either one pauses playback while
	 * shown and resumes it when dismissed.
	 */
	private DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
		@Override
		public void onShow(DialogInterface dialog) {
			onDialogShow();
		}
	};

	private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			onDialogDismiss();
		}
	};

	public VideoCallback videoCallback = new VideoCallback() {
		// Makes sure only the first progress tick inside the last 500 ms posts the re-enable task.
		public boolean clickEnableScheduled = false;
		public Runnable enableClickTask = new Runnable() {
			@Override
			public void run() {
				enableClick();
			}
		};

		@Override
		public void onVideoError(int what, int extra, String message) {
			nearEnd = true;
			skipped = true;
			enableClick();
			showRewardedState();
			if (mediaListener != null) {
				mediaListener.onVideoError(new VivoAdError(
						ErrorMessages.normalizeErrorCode(what), message));
			}
			if (videoView != null) {
				savedPosition = videoView.getPosition();
			}
			if (!NetworkUtils.isNetworkAvailable(getContext())) {
				resumePending = true;
			}
			ClickReporter2.reportVideoError(adData, 1, sourceAppend, adId);
		}

		@Override
		public void onVideoPrepared() {
			updateRemainingSeconds();
			updateCountdown(remainingSeconds, 0L);
			enableClick();
		}

		@Override
		public void onVideoCompletion() {
			handleVideoComplete();
		}

		@Override
		public void onVideoPause() {
			if (mediaListener != null) {
				mediaListener.onVideoPause();
			}
		}

		@Override
		public void onVideoResume() {
			if (mediaListener != null) {
				mediaListener.onVideoPlay();
			}
		}

		@Override
		public void onVideoStart() {
			if (videoView != null) {
				videoView.hideCover();
			}
			if (mediaListener != null) {
				mediaListener.onVideoStart();
				mediaListener.onVideoPlay();
			}
			// In show mode 0 the listener gets onAdShow here, while the exposure report itself
			// waits for the progress poller started below.
			if (playState == 0) {
				if (rewardListener != null) {
					rewardListener.onAdShow();
				}
			}
			// A reward time of 0 means merely starting the video earns the reward.
			if (!rewardGiven && rewardSecond == 0) {
				rewardGiven = true;
				if (rewardListener != null) {
					rewardListener.onRewardVerify();
				}
				showRewardedState();
			}
			ClickReporter2.reportVideoStart(adData, sourceAppend, adId,
					String.valueOf(ReportConstants.sourceType));
			if (!startReported) {
				startReported = true;
				AdEventReporter.reportEvent(adData, AdInfoModel.VIDEO_START,
						sourceAppend, null);
			}
			if (playState == 2) {
				notifyAdShow();
			}
			showStartHint();
			startShowTimer();
		}

		@Override
		public void onProgress(long position, long duration) {
			currentPosition = position;
			totalDuration = duration;
			if (duration - position <= 500L) {
				// block clicks near the end, re-enable shortly after
				disableClick();
				// Only the first tick near the end posts the re-enable, so clicks come back 500 ms
				// later and stay enabled.
				if (!clickEnableScheduled) {
					clickEnableScheduled = true;
					postDelayed(enableClickTask, 500L);
				}
			}
			// With progressInterval 5, ticks 5, 10, 15 and so on compare the position with the one
			// saved at the previous check; a move of less than 1000 ms counts as stalled, and
			// playback is stopped, reported as error 40221 and handed to onPlayFinished.
			tickCount = tickCount + 1;
			if (tickCount % progressInterval == 0) {
				// playback has not advanced since the last check
				if (Math.abs(lastPosition - position) < 1000L) {
					stopVideo();
					if (mediaListener != null) {
						mediaListener.onVideoError(new VivoAdError(40221,
								StringDecoder.decodeString(new byte[] {}, 208)));
					}
					if (videoView != null) {
						videoView.onPlayError();
					}
					onPlayFinished(adData);
					return;
				}
				lastPosition = position;
			}
			// The position is truncated to whole seconds: with rewardSecond 30, 29900 ms gives 29
			// and no reward, and 30400 ms gives 30 and the reward.
			if (!rewardGiven && position / 1000L >= rewardSecond) {
				rewardGiven = true;
				if (rewardListener != null) {
					rewardListener.onRewardVerify();
				}
				showRewardedState();
			}
			// Shows the seconds left: remainingSeconds 15 at position 6200 ms shows 15 - 6 = 9.
			if (!rewardGiven) {
				updateCountdown(remainingSeconds, position / 1000L);
			}
			// Fires once; after the reward it only refreshes the reward views, otherwise it shows
			// the countdown group.
			if (!nearEnd && (float) (position + 1000L) / duration > endPercent / 100.0F) {
				nearEnd = true;
				if (rewardGiven) {
					showRewardedState();
				} else {
					showCountdown();
				}
			}
		}

		@Override
		public void onPlayStateChanged(int state) {
			if (videoView != null && state != 0) {
				if (windowFocused) {
					videoView.reloadVideo();
				} else {
					resumePending = true;
				}
			}
		}

		@Override
		public void onFirstFrame() {
			if (!loadReported) {
				loadReported = true;
				long loadTime = videoView == null ? 0L : videoView.getLoadDuration();
				ClickReporter2.reportVideoLoaded(adData, sourceAppend, adId,
						String.valueOf(ReportConstants.sourceType), loadTime, videoUrl);
			}
		}
	};

	/**
	 * Connects the feedback AdDialog to the same pause and resume handling as the other dialogs.
	 */
	private AdDialog.DialogListener dialogListener = new AdDialog.DialogListener() {
		@Override
		public void dismiss() {
			onDialogDismiss();
		}

		@Override
		public void onShow() {
			onDialogShow();
		}
	};

	/**
	 * Runs only once per attach because it unregisters itself first; it returns true so the
	 * pending draw goes ahead.
	 */
	private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
		@Override
		public boolean onPreDraw() {
			getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
			if (playState == 3) {
				notifyAdShow();
			}
			return true;
		}
	};

	/**
	 * The default popup set here is replaced in bindAd when the ad has a config.
	 */
	public RewardVideoView(Context context,
			AdViewProvider adViewProvider, int adType) {
		super(context);
		this.context = context;
		this.viewHolder = adViewProvider;
		this.adType = adType;
		this.isSpecialScene = adType == 45;
		this.overlayView = new HintView(context);
		this.popupView = new DefaultAdDialog(context);
		this.playerController = new NativeAdController(context);
	}

	@Override
	public void setRewardVideoAdListener(
			UnifiedVivoRewardVideoAdListener rewardVideoAdListener) {
		this.rewardListener = rewardVideoAdListener;
	}

	@Override
	public void setMute(boolean mute) {
		this.muted = mute;
		if (muteButton != null) {
			if (mute) {
				muteButton.showFirst();
			} else {
				muteButton.showSecond();
			}
		}
		if (videoView != null) {
			videoView.setMute(muted);
		}
	}

	@Override
	public void onDestroy() {
		double upSlope = 0;
		double upIntercept = 0;
		double downSlope = 0;
		if (controlBar != null) {
			upSlope = controlBar.getUpSlope();
			upIntercept = controlBar.getUpIntercept();
			downSlope = controlBar.getDownSlope();
		}
		ClickReporter2.reportInteractData(adData, sourceAppend, upSlope, upIntercept,
				downSlope);
		stopVideo();
		TaskScheduler.getInstance().cancelTask(startTime);
		playerController.destroyInteract();
		if (viewHolder != null) {
			viewHolder.destroy();
		}
	}

	@Override
	public void onBackPressed() {
		showBackHint();
	}

	@Override
	public void onPause() {
		if (videoView != null) {
			videoView.pauseVideo();
		}
		playerController.pause();
		playerController.setMute(true);
	}

	@Override
	public void onResume() {
		if (dialogShowing || skipped) {
			return;
		}
		ControlWidget vw = videoView;
		if (resumePending && vw != null) {
			resumePending = false;
			vw.stopVideo();
			vw.seekTo(savedPosition);
		}
		// When the interact controller has active video it is resumed instead of the main video
		// widget.
		if (playerController.hasActiveVideo()) {
			playerController.resumeInteract();
			playerController.setMute(muted);
		} else {
			if (vw != null) {
				vw.resumeVideo();
			}
		}
	}

	@Override
	public void onStop() {

	}

	@Override
	public void bindAd(AdItem2 adData, BackUrlInfo backUrlInfo,
			final String sourceAppend, int adSource, int width, boolean muted) {
		this.adData = adData;
		this.backUrlInfo = backUrlInfo;
		this.sourceAppend = sourceAppend;
		this.adId = adData.getAdId();
		this.adSource = adSource;
		this.isAppAd = AdStyleUtils.isAppAd(adData);
		// This value is overwritten by the config's mute flag whenever a config exists.
		this.muted = muted;

		if (adData != null) {
			if (adData.getAdConfig() != null && context != null) {
				// The end-card popup is used only when the end card type is 1 and its mode is not
				// 1; otherwise the default popup is used.
				if (adData.getAdConfig().getEndCardType() == 1 && adData.getAdConfig().getEndCardMode() != 1) {
					popupView = new EndCardDialog(
							context, adData.getAdConfig().getEndCardData());
				} else {
					popupView = new DefaultAdDialog(
							context);
				}
				this.muted = adData.getAdConfig().isMuted();
			}
			if (popupView != null) {
				popupView.bindData(adData);
			}
		}

		// Clicks stay disabled until the video reports prepared, an error or the end-of-video
		// re-enable.
		disableClick();

		AdConfig adFields = adData.getAdConfig();
		if (adFields != null) {
			autoPlay = PackageUtil.parseFlag(adFields.getCloseConfig(), 3) == 1;
			endPercent = adFields.getEndPercent();
			progressInterval = adFields.getProgressInterval();
			adFields.getRewardTime();
			rewardSecond = adFields.getRewardSeconds();
			autoCloseSeconds = adFields.getAutoCloseSeconds();
			endCardVisible = adFields.isProgressVisible();
			playState = adFields.getShowMode();
			this.muted = adFields.isMuted();
		}

		playerController.setAdData(adData, sourceAppend, backUrlInfo, adSource, width);
		initViews(adData, null, context);
		playerController.setAppAd(isAppAd);
		playerController.setSpecialScene(isSpecialScene);
		playerController.setMute(this.muted);
		if (videoView != null) {
			videoView.setMute(this.muted);
		}
		// In the special scene an interact error only clears tapped; otherwise it marks
		// endCardShown and reports the error once for this listener.
		playerController.setInteractListener(new WebCallback() {
			private boolean errorReported = false;

			@Override
			public void onError(String message) {
				if (isSpecialScene) {
					tapped = false;
				} else {
					endCardShown = true;
					if (!errorReported) {
						ClickReporter2.reportEndCardEvent(RewardVideoView.this.adData, StringDecoder.decodeString(
								new byte[] {}, 159), sourceAppend, "");
						errorReported = true;
					}
				}
			}

			@Override
			public void onLoaded() {
				tapped = true;
				hasPreload = true;
			}

			@Override
			public void onClick(int duration, boolean countdown, ClickMode mode) {
				// Only the special scene reports these clicks, with placeholder coordinates of
				// -999 and area 6, and notifies the reward listener.
				if (isSpecialScene) {
					AdClickModel clickInfo = new AdClickModel()
							.setRawX(-999)
							.setRawY(-999).setX(-999).setY(-999).setAngle(0.0).setDistance(0.0)
							.setArea(6).setClickType(1)
							.setClickMode(mode);
					reportDialogClick(clickInfo, false, "", -1);
					if (rewardListener != null) {
						rewardListener.onAdClick();
					}
				}
			}

			@Override
			public void onShown() {

			}
		});
		playerController.init();
	}

	/**
	 * Finds the template widgets by name under the root virtual view, binds them and keeps
	 * references in fields. Nothing is bound unless the provider's view is an IContainer with a
	 * root, and the view is added and the video prepared only when the provider also has a
	 * VafContext.
	 */
	private void initViews(AdItem2 adData, AdParams adParams, Context context) {
		if (adParams != null) {
			sourceAppend = adParams.getSourceAppend();
		}

		if (adParams != null) {
			adParams.getVideoPolicy();
		}

		View nativeView = viewHolder.getView();

		if (nativeView instanceof IContainer) {
			IContainer container = (IContainer) nativeView;
			ViewBase vvRoot = container.getVirtualView();
			if (vvRoot != null) {
				skipView = vvRoot
						.findViewBaseByName(StringDecryptor.decryptString(
								new byte[] {}, 54));
				if (skipView != null) {
					// The skip control gets visibility 1 here; hideSkipView sets it to 2 and
					// showSkipView back to 1.
					skipView.setVisibility(1);
				}
				playerController.bindViews(this, vvRoot);
				ViewBase video = vvRoot.findViewBaseByName(StringDecoder
						.decodeString(new byte[] {}, 56));
				if (video instanceof ControlWidget) {
					this.videoView = (ControlWidget) video;
					videoView.setFullScreen(true);
					AdVideo videoInfo = adData.getVideo();
					if (videoInfo != null) {
						videoView.setVideoWidth(videoInfo.getWidth());
						videoView.setVideoHeight(videoInfo.getHeight());
					}
					videoView.setVideoCover(adData.getVideoCover());
					videoView.setVideoTitle(adData.getVideoTitle());
					if (!endCardVisible) {
						videoView.setControlsVisible(false);
					}
					videoView.setAutoPlay(true);
					videoView.setMute(muted);
				}
				// The mute toggle is used only for material type 4; for other ads it gets
				// visibility 2.
				boolean hasMuteButton = AdImageUtils.getMaterialType(adData) == 4;
				ViewBase muteView = vvRoot.findViewBaseByName(StringDecoder
						.decodeString(new byte[] {}, 83));
				if (muteView instanceof ToggleImage) {
					muteButton = (ToggleImage) muteView;
					if (hasMuteButton) {
						String mutePath = muteButton.getFirstLabel();
						String voicePath = muteButton.getSecondLabel();
						// Both images fall back to fixed defaults when either label is empty, and
						// they are applied only if both bitmaps load.
						if (com.vivo.advv.TextUtils.isEmpty(mutePath)
								|| com.vivo.advv.TextUtils
										.isEmpty(voicePath)) {
							mutePath = StringDecoder.decodeString(
									new byte[] {}, 84);
							voicePath = StringDecoder.decodeString(
									new byte[] {}, 245);
						}
						Bitmap muteBitmap = ImageUtils.loadBitmap(context,
								mutePath);
						Bitmap voiceBitmap = ImageUtils.loadBitmap(context,
								voicePath);
						if (muteBitmap != null && voiceBitmap != null) {
							muteButton.setBitmaps(new Bitmap[] { muteBitmap,
									voiceBitmap });
						}
						if (muted) {
							muteButton.showFirst();
						} else {
							muteButton.showSecond();
						}
					} else {
						muteView.setVisibility(2);
					}
				}
				bindAppTitle(vvRoot, adData, context);
				initCountdownViews(vvRoot);
				bindAppDetail(vvRoot, adData);
				bindAppScore(vvRoot, adData, context);
				playerController.bindView(context);
				ViewBase endCard = vvRoot
						.findViewBaseByName(StringDecoder.decodeString(
								new byte[] {}, 214));
				if (endCard instanceof TextWidget) {
					endCardView = (TextWidget) endCard;
					endCardView.bindAd(adData);
				}
				// Loads the controller only after the title, countdown and end-card views it may
				// use are bound.
				playerController.load();
				ViewBase bar = vvRoot.findViewBaseByName(StringDecryptor
						.decryptString(new byte[] {}, 75));
				if (bar instanceof InteractWidget) {
					controlBar = (InteractWidget) bar;
					traceId = controlBar.getTraceId();
					controlBar.setClickListener(this);
					ViewBase countdownRef = vvRoot
							.findViewBaseByName(StringDecryptor
									.decryptString(new byte[] {}, 199));
					controlBar.bind(this.adData, countdownRef);
				}
			}
			// Registers this object as processor for event type 0 so template actions reach
			// process, then adds the view and starts the video.
			if (viewHolder != null) {
				VafContext vafContext = viewHolder.getVafContext();
				if (vafContext != null) {
					vafContext.getEventManager().register(0, this);
					this.addView(nativeView);
					prepareVideo(adData);
				}
			}
		}
	}

	/**
	 * Fills the card's title and icon and passes the same text and icon to the interact
	 * controller.
	 */
	private void bindAppTitle(ViewBase root, AdItem2 adData, Context context) {
		ViewBase cardContainer = root.findViewBaseByName(StringDecoder
				.decodeString(new byte[] {}, 157));
		if (cardContainer != null) {
			ViewBase title = cardContainer
					.findViewBaseByName(StringDecryptor.decryptString(
							new byte[] {}, 147));
			if (title instanceof NativeText) {
				titleText = (NativeText) title;
			}
			ViewBase image = cardContainer
					.findViewBaseByName(StringDecoder.decodeString(new byte[] {},
							60));
			if (image instanceof NativeImage) {
				imageView = (NativeImage) image;
			}
		}

		String title = adData.getTitle();
		String content = adData.getDesc();
		if (content == null)
			content = "";

		Bitmap iconBitmap = ResourceCache.getInstance().getBitmap(
				adData.getIconUrl());
		// Without a cached icon the title is cut and put in front of the description: wide text
		// keeps 4 characters and other text 8, so a 10-letter narrow title keeps its first 8
		// before the description.
		if (iconBitmap == null && !TextUtils.isEmpty(title)) {
			if (CharUtils.isWide(title)) {
				title = title.length() > 4 ? title.substring(0, 4) : title;
			} else {
				title = title.length() > 8 ? title.substring(0, 8) : title;
			}
			content = title + content;
		}

		setAppInfo(content, iconBitmap);

		// Without a card container no logo is bound; an existing logo gets a default drawable only
		// when its source is empty.
		ViewBase logoView = cardContainer != null ? cardContainer
				.findViewBaseByName(StringDecryptor.decryptString(
						new byte[] {}, 101)) : null;
		if (logoView instanceof NativeImage) {
			logoImage = (NativeImage) logoView;
			if (com.vivo.advv.TextUtils.isEmpty(logoImage.getSrc())) {
				logoImage.setImageDrawable(ImageUtils
						.getDrawable(context, StringDecoder
								.decodeString(new byte[] {}, 155)), true);
			}
		}
		playerController.setTitleAndImage(content, iconBitmap);
	}

	/**
	 * A missing thumbnail sets the image to visibility 2; an empty tip leaves the template's title
	 * text unchanged.
	 */
	public void setAppInfo(String tip, Bitmap thumbnail) {
		if (thumbnail != null) {
			if (imageView != null) {
				imageView.setBitmap(thumbnail);
			}
		} else {
			if (imageView != null) {
				imageView.setVisibility(2);
			}
		}
		if (titleText != null) {
			if (!TextUtils.isEmpty(tip)) {
				titleText.setText(tip);
			}
		}
	}

	/**
	 * With app info, the score is clamped to 4..5 (3.2 becomes 4, 5.6 becomes 5) and text fields
	 * are filled only where the template left them empty; without app info all five views get
	 * visibility 2.
	 */
	private void bindAppScore(ViewBase rootView, AdItem2 adData, Context context) {
		AdInfo adInfo = adData.getAdInfo();

		ViewBase scoreView = rootView
				.findViewBaseByName(StringDecryptor.decryptString(
						new byte[] {}, 149));
		ViewBase ratingText = rootView
				.findViewBaseByName(StringDecoder.decodeString(new byte[] {}, 99));
		ViewBase reviewText = rootView
				.findViewBaseByName(StringDecryptor.decryptString(
						new byte[] {}, 193));
		ViewBase companyText = rootView
				.findViewBaseByName(StringDecryptor.decryptString(
						new byte[] {}, 251));
		ViewBase arrowImage = rootView
				.findViewBaseByName(StringDecoder.decodeString(new byte[] {},
						163));

		if (adInfo != null) {
			float score = 4.0f;
			if (adInfo != null) {
				score = adInfo.getScore();
				score = score < 4 ? 4 : score;
				score = score > 5 ? 5 : score;
			}
			if (scoreView instanceof ScoreWidget) {
				ScoreWidget scoreLayout = (ScoreWidget) scoreView;
				scoreLayout.setScore(score);
			}
			if (ratingText instanceof NativeText) {
				NativeText scoreTextView = (NativeText) ratingText;
				if (com.vivo.advv.TextUtils.isEmpty(scoreTextView
						.getText())) {
					scoreTextView.setText(String.valueOf(score));
				}
			}
			if (companyText instanceof NativeText) {
				NativeText companyTextView = (NativeText) companyText;
				if (com.vivo.advv.TextUtils.isEmpty(companyTextView
						.getText())) {
					String developer = adInfo.getDeveloper();
					if (!com.vivo.advv.TextUtils.isEmpty(developer)) {
						companyTextView.setText(developer
								+ StringDecoder.decodeString(
										new byte[] {}, 178));
					}
				}
			}
			if (arrowImage instanceof NativeImage) {
				NativeImage arrowImageView = (NativeImage) arrowImage;
				if (com.vivo.advv.TextUtils.isEmpty(arrowImageView
						.getSrc())) {
					arrowImageView.setImageDrawable(ImageUtils
							.getDrawable(context, StringDecoder
									.decodeString(new byte[] {}, 172)), true);
				}
			}
		} else {
			if (scoreView != null) {
				scoreView.setVisibility(2);
			}
			if (ratingText != null) {
				ratingText.setVisibility(2);
			}
			if (reviewText != null) {
				reviewText.setVisibility(2);
			}
			if (companyText != null) {
				companyText.setVisibility(2);
			}
			if (arrowImage != null) {
				arrowImage.setVisibility(2);
			}
		}
	}

	/**
	 * Fills app name, version, size, intro and two fixed labels only where the template left a
	 * field empty; when the ad has no app info all six views get visibility 2.
	 */
	private void bindAppDetail(ViewBase rootView, AdItem2 adData) {
		ViewBase brandText = rootView
				.findViewBaseByName(StringDecoder.decodeString(new byte[] {},
						185));
		ViewBase headText = rootView
				.findViewBaseByName(StringDecoder.decodeString(new byte[] {},
						48));
		ViewBase displayText = rootView
				.findViewBaseByName(StringDecryptor.decryptString(
						new byte[] {}, 132));
		ViewBase logoText = rootView
				.findViewBaseByName(StringDecryptor.decryptString(
						new byte[] {}, 32));
		ViewBase scoreText = rootView
				.findViewBaseByName(StringDecoder.decodeString(new byte[] {},
						196));
		ViewBase subTitle = rootView
				.findViewBaseByName(StringDecoder.decodeString(new byte[] {},
						25));

		if (!AdStyleUtils.hasAppInfo(adData)) {
			if (brandText != null) {
				brandText.setVisibility(2);
			}
			if (headText != null) {
				headText.setVisibility(2);
			}
			if (displayText != null) {
				displayText.setVisibility(2);
			}
			if (logoText != null) {
				logoText.setVisibility(2);
			}
			if (scoreText != null) {
				scoreText.setVisibility(2);
			}
			if (subTitle != null) {
				subTitle.setVisibility(2);
			}
		} else {
			AdInfo infoData = adData.getAdInfo();
			if (brandText instanceof NativeText) {
				NativeText brandTextCompat = (NativeText) brandText;
				if (com.vivo.advv.TextUtils
						.isEmpty(brandTextCompat.getText())) {
					brandTextCompat.setText(infoData.getAppName());
				}
			}
			if (headText instanceof NativeText) {
				NativeText headTextCompat = (NativeText) headText;
				if (com.vivo.advv.TextUtils
						.isEmpty(headTextCompat.getText())) {
					headTextCompat.setText(StringDecryptor
							.decryptString(new byte[] {}, 240)
							+ infoData.getVersionName());
				}
			}
			if (displayText instanceof NativeText) {
				NativeText displayTextCompat = (NativeText) displayText;
				if (com.vivo.advv.TextUtils
						.isEmpty(displayTextCompat.getText())) {
					// Integer division by 1024 drops the remainder, so a size of 52428800 shows as
					// 51200 before the suffix.
					displayTextCompat
							.setText(infoData.getSize()
									/ 1024L
									+ StringDecryptor.decryptString(
											new byte[] {}, 225));
				}
			}
			if (logoText instanceof NativeText) {
				NativeText logoTextCompat = (NativeText) logoText;
				if (com.vivo.advv.TextUtils
						.isEmpty(logoTextCompat.getText())) {
					logoTextCompat.setText(StringDecryptor
							.decryptString(new byte[] {}, 194));
				}
			}
			if (scoreText instanceof NativeText) {
				NativeText scoreTextCompat = (NativeText) scoreText;
				if (com.vivo.advv.TextUtils
						.isEmpty(scoreTextCompat.getText())) {
					scoreTextCompat.setText(StringDecryptor
							.decryptString(new byte[] {}, 154));
				}
			}
			if (subTitle instanceof NativeText) {
				NativeText subTitleCompat = (NativeText) subTitle;
				if (com.vivo.advv.TextUtils
						.isEmpty(subTitleCompat.getText())) {
					subTitleCompat.setText(infoData.getIntro());
				}
			}
		}
	}

	/**
	 * All three countdown views start at visibility 2; showCountdown, showRewardedState and
	 * updateCountdown switch them later.
	 */
	private void initCountdownViews(ViewBase rootView) {
		ViewBase rewardHint = rootView.findViewBaseByName(StringDecryptor
				.decryptString(new byte[] {}, 213));
		if (rewardHint instanceof NativeText) {
			rewardHint.setVisibility(2);
			hintText = (NativeText) rewardHint;
			if (com.vivo.advv.TextUtils.isEmpty(hintText.getText())) {
				hintText.setText(StringDecoder.decodeString(new byte[] {}, 51));
			}
		}
		ViewBase line = rootView.findViewBaseByName(StringDecoder
				.decodeString(new byte[] {}, 124));
		if (line instanceof NativeLine) {
			line.setVisibility(2);
			dividerLine = (NativeLine) line;
		}
		ViewBase countdown = rootView.findViewBaseByName(StringDecoder
				.decodeString(new byte[] {}, 178));
		if (countdown instanceof NativeText) {
			countdown.setVisibility(2);
			countdownText = (NativeText) countdown;
		}
	}

	/**
	 * videoUrl is reset first so a missing video leaves it empty; playback starts only with a
	 * non-empty URL and a bound video widget.
	 */
	private void prepareVideo(AdItem2 item) {
		AdVideo videoInfo = item.getVideo();
		videoUrl = "";
		if (videoInfo != null) {
			String url = videoUrl = videoInfo.getUrl();
			ControlWidget vw = videoView;
			if (!TextUtils.isEmpty(url) && vw != null) {
				vw.setVideoWidth(videoInfo.getWidth());
				vw.setVideoHeight(videoInfo.getHeight());
				vw.setVideoCover(item.getVideoCover());
				vw.setVideoTitle(item.getVideoTitle());
				vw.setMute(muted);
				vw.setVideoCallback(videoCallback);
				vw.reloadVideo();
				vw.startVideo();
			}
		}
		// Any ad type other than 9, or an empty URL, forces show mode 0.
		if (item.getAdType() != 9 || TextUtils.isEmpty(videoUrl)) {
			playState = 0;
		}
	}

	private void disableClick() {
		playStarted = false;
	}

	@Override
	public void onViewSlide(ViewBase vb, boolean isDoubleClick, String source,
			int deepLinkState, double distance, int rawX, int rawY,
			int x, int y) {
		AdClickModel adClickInfo = new AdClickModel();
		adClickInfo.setRawX(rawX).setRawY(rawY).setX(x)
				.setY(y).setClickMode(ClickMode.SLIDE);
		handleAdClick(null, adClickInfo, source, traceId, clickCallback);
	}

	@Override
	public void onInteractClick(ViewBase vb, ClickPosition position, boolean isDoubleClick) {
		String source = AdLayoutUtils.getActionParamValue(vb);
		AdClickModel adClickInfo = new AdClickModel();
		adClickInfo.setRawX(-999).setRawY(-999).setX(-999).setY(-999).setClickMode(ClickMode.SLIDE);
		handleAdClick(position, adClickInfo, source, traceId, clickCallback);
	}

	/**
	 * onAdClick is sent before the Activity check, so the listener hears of the click even when
	 * nothing is performed. The helper's result is kept in clickResult so the reports below
	 * include it.
	 */
	private void handleAdClick(ClickPosition position, AdClickModel adClickInfo,
			String source, String outerTraceId,
			AdClickHelper.ClickListener adjustCallback) {
		if (rewardListener != null) {
			rewardListener.onAdClick();
		}
		Context context = getContext();
		if (!(context instanceof Activity)) {
			return;
		}
		if (((Activity) context).isFinishing()) {
			return;
		}
		adClickInfo.setArea(-1).setTrigger(-1)
				.setSourceAppend(sourceAppend).setAdId(adId).setBackUrlInfo(backUrlInfo)
				.setScene(1).setAdSource(adSource).setAreaFlag(false);
		adData.markClicked();
		clickResult = AdClickHelper.performClickWithCallback(context, adData,
				adClickInfo, adjustCallback);
		reportClick(position, adClickInfo, source,
				StringDecryptor.decryptString(new byte[] {}, 66),
				-1, outerTraceId);
	}

	/**
	 * Marks the scheduled exposure task as clicked, then sends two click reports; the second also
	 * carries clickResult.
	 */
	public void reportClick(ClickPosition position, AdClickModel adClickInfo,
			String source, String eventId, int pos, String outerTraceId) {
		TaskScheduler.getInstance().markClicked(startTime);
		AdEventReporter.reportClick(
				adData,
				AdInfoModel.CLICK,
				adClickInfo.rawX,
				adClickInfo.rawY,
				adClickInfo.x,
				adClickInfo.y,
				-999,
				-999,
				-999,
				-999,
				position,
				sourceAppend,
				adClickInfo.extraInfo,
				null);
		adClickInfo.setSourceAppend(sourceAppend)
				.setClickResult(clickResult).setAdId(adId).setScene(1);
		ClickReporter2.reportClick(adData,
				adClickInfo, source,
				String.valueOf(ReportConstants.sourceType),
				eventId, pos, outerTraceId);
	}

	/**
	 * Popup clicks reuse the last touch coordinates with zero angle and distance, set the area
	 * flag only for click area 2, and are reported with position -2.
	 */
	private void handleDialogClick(AdClickModel adClickInfo) {
		Context context = getContext();
		if (!(context instanceof Activity)) {
			return;
		}
		if (((Activity) context).isFinishing()) {
			return;
		}
		boolean fromButtonArea = adClickInfo.clickArea == 2;
		adClickInfo.setSourceAppend(sourceAppend)
				.setAdId(adId).setBackUrlInfo(backUrlInfo)
				.setScene(1).setAdSource(adSource).setRawX(touchX)
				.setRawY(touchY).setDistance(0.0).setAngle(0.0).setAreaFlag(fromButtonArea);
		adData.markClicked();
		AdClickHelper.performClick(context, adData,
				adClickInfo);
		reportDialogClick(adClickInfo, false,
				StringDecoder.decodeString(new byte[] {}, 37),
				-2);
	}

	/**
	 * Reports a popup or card click; for positions 3, 4, 503 and 505 on an end card of type 1 it
	 * adds the first card's count to the extras.
	 */
	public void reportDialogClick(AdClickModel adClickInfo, boolean allowExpand,
			String outerTraceId, int pos) {
		TaskScheduler.getInstance().markClicked(startTime);
		ClickPosition clickPosition = new ClickPosition(adData.getToken());
		clickPosition.setX(adClickInfo.posX);
		clickPosition.setY(adClickInfo.posY);
		AdEventReporter.reportClick(
				adData,
				AdInfoModel.CLICK,
				adClickInfo.rawX,
				adClickInfo.rawY,
				adClickInfo.x,
				adClickInfo.y,
				-999,
				-999,
				-999,
				-999,
				clickPosition,
				sourceAppend,
				adClickInfo.extraInfo,
				null);
		AdItem2 itemData = adData;
		Map<String, String> eventExtMap = new HashMap<>();

		if (!(pos != 3 && pos != 4 && pos != 505 && pos != 503)) {
			if (itemData != null && itemData.getAdConfig() != null) {
				if (itemData.getAdConfig().getEndCardType() == 1) {
					List<CardConfig> cardList = itemData.getAdConfig().getCards();
					if (cardList != null && cardList.size() > 0) {
						CardConfig dropdownItem = cardList.get(0);
						if (dropdownItem != null) {
							int buttonCount = dropdownItem.getCount();
							// Buttons 503 and 505 report a count only when there are at least 10
							// and then always send 10 (12 gives 10, 7 gives nothing); positions 3
							// and 4 send the real count when it is above 0.
							if (pos == 505 || pos == 503) {
								if (buttonCount >= 10) {
									String count = String.valueOf(10);
									eventExtMap
											.put(StringDecryptor
													.decryptString(new byte[] {},
															164),
													count);
								}
							} else {
								if (buttonCount > 0) {
									String count = String.valueOf(buttonCount);
									eventExtMap
											.put(StringDecoder
													.decodeString(new byte[] {},
															202),
													count);
								}
							}
						}
					}
				}
			}
		}

		if (pos == 505) {
			String brandPos = String.valueOf(0);
			eventExtMap.put(StringDecryptor.decryptString(new byte[] {}, 30),
					brandPos);
		} else if (pos == 503) {
			String headPos = String.valueOf(1);
			eventExtMap.put(
					StringDecoder.decodeString(new byte[] {}, 147),
					headPos);
		}

		adClickInfo.setClickResult(clickResult)
				.setSourceAppend(sourceAppend).setAdId(adId).setScene(1);
		ClickReporter2.reportClickEvent(
				adData,
				-1,
				adClickInfo,
				String.valueOf(ReportConstants.sourceType),
				allowExpand, outerTraceId, -999);
	}

	@Override
	public void onViewClick(ViewBase vb, boolean isDoubleClick, String source,
			int rawX, int rawY, int x, int y) {
		AdClickModel adClickInfo = new AdClickModel();
		adClickInfo.setRawX(rawX).setRawY(rawY).setX(x)
				.setY(y).setClickMode(ClickMode.TAP);
		handleAdClick(null, adClickInfo, source, traceId, clickCallback);
	}

	/**
	 * Action 505 performs the click with the follow-up callback and also grants the reward; other
	 * actions go through the plain dialog click. The listener's onAdClick is sent in both cases.
	 */
	public void onButtonClick(int x, int y, int eventType,
			AdItem2 itemData, ClickMode mode) {
		boolean autoDownload = DownloadUtils.isButtonAutoDownload(itemData);
		if (eventType == 505) {
			handleCardClick(new AdClickModel().setAutoDownload(autoDownload).setArea(4).setTrigger(1)
					.setClickType(1).setX(x).setY(y).setClickMode(mode), false, eventType, clickCallback);
			giveReward();
		} else {
			handleDialogClick(new AdClickModel().setAutoDownload(autoDownload).setArea(4).setTrigger(1)
					.setClickType(1).setX(x).setY(y).setClickMode(mode));
		}
		if (rewardListener != null) {
			rewardListener.onAdClick();
		}
	}

	/**
	 * Action 503 performs the click with the follow-up callback and grants the reward; other
	 * actions are sent as trigger 2, click type 2 dialog clicks.
	 */
	public void onCardClick(int x, int y, int eventType,
			AdItem2 itemData, ClickMode mode) {
		boolean autoDownload = DownloadUtils.isCardAutoDownload(itemData);
		if (eventType == 503) {
			handleCardClick(new AdClickModel().setX(x).setY(y).setArea(4).setTrigger(1)
					.setClickType(1).setClickMode(mode).setAutoDownload(autoDownload), false, eventType, clickCallback);
			giveReward();
		} else {
			handleDialogClick(new AdClickModel().setX(x).setY(y).setArea(4).setTrigger(2)
					.setClickType(2).setClickMode(mode).setAutoDownload(autoDownload));
		}
		if (rewardListener != null) {
			rewardListener.onAdClick();
		}
	}

	/**
	 * Like handleAdClick but for popup cards: it does not notify the listener itself, as its
	 * callers do that.
	 */
	private void handleCardClick(AdClickModel adClickInfo, boolean allowExpand,
			int eventType, AdClickHelper.ClickListener listener) {
		Context context = getContext();
		if (!(context instanceof Activity)) {
			return;
		}
		if (((Activity) context).isFinishing()) {
			return;
		}
		boolean fromButtonArea = adClickInfo.clickArea == 2;
		adClickInfo.setSourceAppend(sourceAppend).setAdId(adId).setBackUrlInfo(backUrlInfo)
				.setScene(1).setAdSource(adSource).setAreaFlag(fromButtonArea);
		adData.markClicked();
		AdClickHelper.performClickWithCallback(context, adData, adClickInfo, listener);
		reportDialogClick(adClickInfo, allowExpand, "", eventType);
	}

	/**
	 * Grants the reward if it is still pending, reports completion each time using the widget's
	 * values or the last recorded ones, sends the VIDEO_COMPLETE event only once through
	 * completed, then stops and runs the end-of-play flow.
	 */
	public void handleVideoComplete() {
		if (!rewardGiven) {
			rewardGiven = true;
			if (rewardListener != null) {
				rewardListener.onRewardVerify();
			}
			showRewardedState();
		}

		if (mediaListener != null) {
			mediaListener.onVideoCompletion();
		}

		int currentSeconds = videoView != null ? videoView.getProgress()
				: (int) currentPosition;
		int totalSeconds = videoView != null ? videoView.getDuration()
				: (int) totalDuration;
		ClickReporter2.reportVideoComplete(adData, currentSeconds, totalSeconds, 1,
				sourceAppend, adId);
		if (!completed) {
			completed = true;
			AdEventReporter.reportEvent(adData, AdInfoModel.VIDEO_COMPLETE,
					sourceAppend, null);
		}

		stopVideo();
		onPlayFinished(adData);
	}

	public void onSkipClick() {
		handleSkip();
	}

	/**
	 * With autoPlay, skipping closes a rewarded ad and otherwise pauses and shows the end-card
	 * dialog. Without it, a rewarded ad goes straight to the end-of-play flow, and an unrewarded
	 * one shows the dialog only near the end or after an error, otherwise ending at once with no
	 * reward.
	 */
	private void handleSkip() {
		if (autoPlay) {
			if (rewardGiven) {
				closeAd();
			} else {
				if (videoView != null) {
					videoView.pauseVideo();
				}
				showEndCardDialog();
			}
		} else {
			if (rewardGiven) {
				stopVideo();
				onPlayFinished(adData);
			} else {
				if (nearEnd || skipped) {
					if (videoView != null) {
						videoView.pauseVideo();
					}
					showEndCardDialog();
				} else {
					stopVideo();
					onPlayFinished(adData);
				}
			}
		}
	}

	/**
	 * Sets the countdown and divider to visibility 2 and the hint to 1; shouldShowRewardedHint
	 * later reads the hint's state.
	 */
	public void showRewardedState() {
		if (countdownText != null) {
			if (countdownText.getVisibility() != 2) {
				countdownText.setVisibility(2);
			}
		}
		if (dividerLine != null) {
			if (dividerLine.getVisibility() != 2) {
				dividerLine.setVisibility(2);
			}
		}
		if (hintText != null) {
			if (hintText.getVisibility() != 1) {
				hintText.setVisibility(1);
			}
		}
	}

	public void showSkipView() {
		if (skipView != null) {
			skipView.setVisibility(1);
		}
	}

	/**
	 * The action listener is replaced on each call. 501 and 504 close the ad, 502 resumes, and 503
	 * and 505 forward to the card and button handlers, which also grant the reward.
	 */
	public void showEndCardDialog() {
		popupView.setActionListener(new ActionListener() {
			@Override
			public void onAction(int actionCode, ActionItem item,
					ClickMode source) {
				AdItem2 itemData = adData;
				switch (actionCode) {
					case 501:
						closeAd();
						break;
					case 502:
						onResume();
						break;
					case 503:
						if (itemData != null && item != null) {
							onCardClick(item.getX(), item.getY(), actionCode,
									adData, source);
						}
						break;
					case 504:
						if (itemData != null) {
							closeFromDialog();
						}
						break;
					case 505:
						if (itemData != null) {
							onButtonClick(item.getX(), item.getY(), actionCode, itemData,
									source);
						}
						break;
					default:
						break;
				}
			}
		});
		popupView.setOnDismissListener(dismissListener);
		popupView.setOnShowListener(showListener);
		popupView.show();
	}

	/**
	 * Puts the countdown, divider and hint all at visibility 1.
	 */
	public void showCountdown() {
		if (countdownText != null) {
			if (countdownText.getVisibility() != 1) {
				countdownText.setVisibility(1);
			}
		}
		if (dividerLine != null) {
			if (dividerLine.getVisibility() != 1) {
				dividerLine.setVisibility(1);
			}
		}
		if (hintText != null) {
			if (hintText.getVisibility() != 1) {
				hintText.setVisibility(1);
			}
		}
	}

	public void showStartHint() {
		if (overlayView == null) {
			return;
		}
		overlayView.showHint(StringDecoder.decodeString(new byte[] {}, 69));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result = super.dispatchTouchEvent(ev);
		touchX = (int) ev.getRawX();
		touchY = (int) ev.getRawY();
		return result;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnPreDrawListener(preDrawListener);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
	}

	private void enableClick() {
		playStarted = true;
	}

	/**
	 * Also used at close, so it turns the mute action back on, hides the hint and shuts the poller
	 * down; shutdown errors are ignored.
	 */
	public void stopVideo() {
		interactiveEnabled = true;
		hideHint();
		if (videoView != null) {
			videoView.stopVideo();
		}
		try {
			if (timerExecutor != null) {
				timerExecutor.shutdown();
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * After this videoView is null, so later steps fall back to currentPosition and totalDuration.
	 */
	public void releaseVideo() {
		if (videoView != null) {
			videoView.stopVideo();
			videoView.setVisibility(2);
			videoView = null;
		}
	}

	/**
	 * Picks between two hints by whether the reward state is shown or the interact controller
	 * reports a reward.
	 */
	public void showBackHint() {
		if (closing) {
			return;
		}
		if (getContext() == null) {
			return;
		}
		String hint = shouldShowRewardedHint() ? StringDecoder
				.decodeString(new byte[] {}, 175)
				: StringDecryptor.decryptString(
						new byte[] {}, 226);
		showHint(hint);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		windowFocused = hasWindowFocus;
		if (hasWindowFocus) {
			ControlWidget vw = videoView;
			if (resumePending && vw != null) {
				vw.reloadVideo();
				resumePending = false;
			}
		}
	}

	private boolean shouldShowRewardedHint() {
		if (hintText != null && hintText.getVisibility() == 1) {
			return true;
		}
		if (playerController.isRewarded()) {
			return true;
		}
		return false;
	}

	public void showHint(String hint) {
		if (overlayView != null) {
			overlayView.showHint(hint);
		}
	}

	public void hideHint() {
		if (overlayView != null) {
			overlayView.hide();
		}
	}

	private void closeAd() {
		finishAd(false);
	}

	/**
	 * Non-user closes are reported with reason 7; user closes use reason 16 and a tag that depends
	 * on whether playback completed without an error. The pending exposure is cancelled and
	 * playback stopped before the host Activity is finished.
	 */
	public void finishAd(boolean userInitiated) {
		if (rewardListener != null) {
			rewardListener.onAdClose();
		}

		int progress = videoView == null ? 0 : videoView.getProgress();
		if (!userInitiated) {
			ClickReporter2.reportAdClose(adData, sourceAppend, adId, 1,
					progress, 7);
		} else {
			String defaultTag = StringDecryptor.decryptString(new byte[] {}, 140);
			String tag = completed && !skipped
					? StringDecryptor.decryptString(new byte[] {}, 137) : defaultTag;
			ClickReporter2.reportAdCloseWithReason(adData, sourceAppend, adId, -1,
					progress, 16, tag, -1, null);
		}

		TaskScheduler.getInstance().cancelTask(startTime);
		stopVideo();

		Context ctx = getContext();
		if (ctx instanceof Activity) {
			((Activity) ctx).finish();
		}
	}

	/**
	 * Resumes through onResume, which still returns early after a video error.
	 */
	public void onDialogDismiss() {
		dialogShowing = false;
		onResume();
	}

	public void closeFromDialog() {
		closeAd();
	}

	public void onDialogShow() {
		dialogShowing = true;
		onPause();
	}

	/**
	 * The landing page shows its end page only when not opened from a click and playback was
	 * skipped or completed; progress comes from the widget or the last recorded position.
	 */
	private void openLandingPage(boolean fromClick, int reason) {
		String defaultTag = StringDecryptor.decryptString(new byte[] {}, 164);
		boolean showEndPage = !fromClick && (skipped || completed);
		String tag = completed && !skipped
				? StringDecryptor.decryptString(new byte[] {}, 86) : defaultTag;
		int progress = videoView == null ? (int) this.currentPosition : videoView.getProgress();
		PackageUtil.openEndPageWithReason(context, adData, false, false,
				backUrlInfo, sourceAppend, -1, 1, adSource, showEndPage,
				tag, progress, fromClick, reason);
	}

	/**
	 * isFinal is kept in finalClose so onCloseClick knows whether closing ends the ad or goes back
	 * to the video.
	 */
	private void showEndCard(boolean isFinal, int reasonCode) {
		try {
			finalClose = isFinal;
			if (!isFinal) {
				if (videoView != null) {
					videoView.pauseVideo();
				}
			}

			if (controlBar != null) {
				controlBar.pause();
			}

			NativeAdController pc = playerController;
			if (pc != null) {
				// With a delay, the close button appears at once only if the interact content
				// loaded without error; either way a delayed task shows it after autoCloseSeconds
				// * 1000 ms, so 5 gives 5000 ms.
				if (autoCloseSeconds > 0) {
					if (!endCardShown && hasPreload) {
						pc.showCloseButton();
					} else {
						pc.hideCloseButton();
					}
					hideSkipView();
					pc.showEndCard();
					pc.setCloseReason(reasonCode);
					mainHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							playerController.showCloseButton();
						}
					}, autoCloseSeconds * 1000L);
				} else {
					hideSkipView();
					pc.showEndCard();
					pc.setCloseReason(reasonCode);
					pc.showCloseButton();
				}
			}
		} catch (Exception e) {
			String errorMsg = StringDecryptor.decryptString(
					new byte[] {}, 121) + e.getMessage();
			LogUtil.e(StringDecoder.decodeString(new byte[] {}, 208),
					errorMsg);
		}
	}

	/**
	 * Integer division cuts the duration to whole seconds: 15800 ms with rewardSecond 30 gives 15.
	 */
	private void updateRemainingSeconds() {
		if (videoView != null) {
			remainingSeconds = Math.min(videoView.getDuration() / 1000,
					rewardSecond);
		}
	}

	public void hideSkipView() {
		if (skipView != null) {
			skipView.setVisibility(2);
		}
	}

	/**
	 * Returns true only when this call granted the reward and a listener was there to hear it.
	 */
	private boolean giveReward() {
		boolean notified = false;
		if (!rewardGiven) {
			rewardGiven = true;
			if (rewardListener != null) {
				rewardListener.onRewardVerify();
				notified = true;
			}
			showRewardedState();
		}
		return notified;
	}

	/**
	 * Sets closing and releases the video first. An ad with an end page URL opens that page and
	 * closes. Without one, app ads get a final end card with reason 2, direct-launch ads open the
	 * landing page and finish, and the rest get the default end card.
	 */
	private void onPlayFinished(AdItem2 itemData) {
		if (controlBar != null) {
			controlBar.stop();
		}
		closing = true;
		if (TextUtils.isEmpty(itemData.getEndPageUrl())) {
			releaseVideo();
			if (isAppAd) {
				showEndCard(true, 2);
			} else if (itemData.isDirectLaunch()) {
				openLandingPage(true, 2);
				finishAd(true);
			} else {
				if (skipView != null) {
					skipView
							.setVisibility(2);
				}
				playerController.showDefaultEndCard();
				String mode = StringDecoder.decodeString(
						new byte[] {}, 226);
				String id = "";
				ClickReporter2.reportEndCardEvent(itemData, mode,
						sourceAppend, id);
			}
		} else {
			releaseVideo();
			PackageUtil.openEndPage(getContext(), itemData, false, false,
					backUrlInfo, sourceAppend, -1, 1, adSource, false, "", -1, false);
			closeAd();
		}
	}

	/**
	 * The show request is always reported. With no config or a show delay of 0, exposure is
	 * reported at once; otherwise it is scheduled 100 ms early but not below 0, so 1000 gives 900
	 * ms and 50 gives 0.
	 */
	private void reportExposure() {
		AdConfig adFields = adData
				.getAdConfig();
		ClickReporter2.reportShowRequest(adData, sourceAppend, adId,
				String.valueOf(ReportConstants.sourceType), 1, traceId);
		if (adFields == null || adFields.getShowDelay() == 0) {
			ClickReporter2.reportAdExposure(adData, sourceAppend, adId,
					String.valueOf(ReportConstants.sourceType), 1, traceId,
					-1);
			int[] pos = IdUtils.getViewBounds(this);
			AdEventReporter.reportViewEvent(
					adData,
					AdInfoModel.SHOW,
					pos[0], pos[1], pos[2], pos[3],
					sourceAppend, null);
		} else {
			long delay = adFields.getShowDelay();
			long reportDelay = delay == 0 ? 0 : delay - 100;
			reportDelay = reportDelay > 0 ? reportDelay : 0;
			// The new startTime is the key for the scheduled task, so a later cancelTask in
			// finishAd or onDestroy drops the report if the ad closes first.
			startTime = System.currentTimeMillis();
			setTag(538120228, startTime);
			adData.setExposureTime(startTime);
			adData.setShowTime(startTime);
			if (popupView instanceof EndCardDialog) {
				EndCardDialog endCardDialog = (EndCardDialog) popupView;
				endCardDialog.setStartTime(startTime);
			}
			TaskScheduler.getInstance().scheduleTask(startTime,
					new SafeRunnable() {
						@Override
						public void safelyRun() {
							ClickReporter2.reportAdExposure(
									adData,
									sourceAppend,
									adId,
									String.valueOf(ReportConstants.sourceType),
									1, traceId, -1);
							int[] pos = IdUtils.getViewBounds(RewardVideoView.this);
							AdEventReporter.reportViewEvent(
									adData,
									AdInfoModel.SHOW,
									pos[0], pos[1], pos[2], pos[3],
									sourceAppend,
									null);
						}
					}, reportDelay, adData);
		}
	}

	/**
	 * Polls every 100 ms on its own thread until the position is positive, then posts the exposure
	 * work to the main thread and shuts itself down; an older poller is shut down first, so a
	 * restart keeps only one.
	 */
	private void startShowTimer() {
		if (timerExecutor != null) {
			timerExecutor.shutdown();
		}
		timerExecutor = new ScheduledThreadPoolExecutor(1);
		timerExecutor
				.scheduleAtFixedRate(
						new SafeRunnable() {
							@Override
							public void safelyRun() {
								int position = videoView == null ? (int) currentPosition
										: videoView.getProgress();
								if (position > 0) {
									mainHandler.post(new SafeRunnable() {
										@Override
										public void safelyRun() {
											if (playState == 0) {
												reportExposure();
											}
											if (playState == 1) {
												notifyAdShow();
											}
										}
									});
									timerExecutor.shutdown();
								}
							}
						}, 0L, 100L,
						TimeUnit.MILLISECONDS);
	}

	/**
	 * Records a fresh show time on the view tag and the ad item before the reports, so later
	 * clicks and exposure checks refer to this show.
	 */
	private void notifyAdShow() {
		if (rewardListener != null) {
			rewardListener.onAdShow();
		}
		startTime = System.currentTimeMillis();
		setTag(538120228, startTime);
		adData.setExposureTime(startTime);
		adData.setShowTime(startTime);
		ClickReporter2.reportAdShow(adData, sourceAppend, adId,
				String.valueOf(ReportConstants.sourceType), 1, traceId,
				playState);
		int[] pos = IdUtils.getViewBounds(this);
		AdEventReporter.reportViewEvent(adData,
				AdInfoModel.SHOW, pos[0],
				pos[1], pos[2], pos[3], sourceAppend, null);
		NativeLoader.onAdShown();
	}

	/**
	 * Returns false for an event without a view or container so it is not handled here, and
	 * consumes every event while clicks are disabled. After that, each action compares against a
	 * fixed name; only the first full-click action performs a click, and other non-empty actions
	 * are only reported.
	 */
	@Override
	public boolean process(EventData eventData) {
		if (eventData != null) {
			ViewBase vb = eventData.mVB;
			if (vb != null) {
				if (eventData.mContainer == null) {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
		if (!playStarted) {
			return true;
		}
		String action = eventData.mVB.getAction();
		int startLeft = eventData.rawX;
		int startTop = eventData.rawY;
		int endLeft = eventData.x;
		int endTop = eventData.y;

		String l = StringDecryptor.decryptString(
				new byte[] {}, 3) + action
				+ StringDecryptor.decryptString(
						new byte[] {}, 95)
				+ eventData.mView.getVisibility()
				+ StringDecryptor.decryptString(new byte[] {},
						79)
				+ eventData.mVB.decideFinalVisibility();

		VOpenLog.d(StringDecryptor.decryptString(new byte[] {},
				221), l);

		if (StringDecoder.decodeString(new byte[] {}, 56).equals(action)) {
			ViewBase vb = eventData.mVB;
			boolean autoDL = vb.isAutoDL();
			String pn = "";

			if (!TextUtils.isEmpty(vb.getActionParam())) {
				String json = vb.getActionParam();
				if (!com.vivo.advv.TextUtils.isEmpty(json)) {
					try {
						JSONObject jsonObject = new JSONObject(json);
						pn = JsonParserUtil.getString(StringDecoder
								.decodeString(new byte[] {}, 53),
								jsonObject);
					} catch (Exception e) {
						String error = "" + e.getMessage();
						LogUtil.e(StringDecoder.decodeString(
								new byte[] {}, 10), error);
					}
				}
			}

			handleAdClick(
					null,
					new AdClickModel().setAutoDownload(autoDL)
							.setRawX(startLeft).setRawY(startTop).setX(endLeft)
							.setY(endTop)
							.setClickMode(ClickMode.TAP),
					pn, traceId, clickCallback);
		} else {
			if (!com.vivo.advv.TextUtils.isEmpty(action)) {
				ViewBase vb = eventData.mVB;
				vb.isAutoDL();

				String pn = "";

				if (!TextUtils.isEmpty(vb.getActionParam())) {
					try {
						JSONObject jsonObject = new JSONObject(
								vb.getActionParam());
						pn = JsonParserUtil.getString(StringDecoder
								.decodeString(new byte[] {}, 3),
								jsonObject);
					} catch (Exception e) {
						String error = StringDecoder.decodeString(
								new byte[] {}, 58) + e.getMessage();
						LogUtil.e(StringDecoder.decodeString(
								new byte[] {}, 155), error);
					}
				}
				AdClickModel adClickInfo = new AdClickModel()
						.setRawX(startLeft).setRawY(startTop).setX(endLeft)
						.setY(endTop).setClickResult(clickResult)
						.setSourceAppend(sourceAppend).setAdId(adId)
						.setScene(1).setClickMode(ClickMode.TAP);
				ClickReporter2.reportClick(adData, adClickInfo, pn,
						String.valueOf(ReportConstants.sourceType), StringDecryptor
								.decryptString(new byte[] {}, 44), -1,
						traceId);
			}
		}

		if (StringDecryptor.decryptString(new byte[] {}, 73).equals(
				action)) {
			ViewBase vb = eventData.mVB;
			if (logoImage != null
					&& logoImage.getVisibility() == 1) {
				// Alignment 1, 2 and 3 give 17, 80 and 48, the values of Android's Gravity CENTER,
				// BOTTOM and TOP; anything else keeps 17, and the offset comes from the same JSON.
				int pos = 17;
				float y = 0f;

				if (!TextUtils.isEmpty(vb.getActionParam())) {
					try {
						String json = vb.getActionParam();
						JSONObject jsonObject = new JSONObject(json);
						int alignment = JsonParserUtil.getInt(StringDecoder
								.decodeString(new byte[] {}, 105),
								jsonObject);
						if (alignment == 1) {
							pos = 17;
						} else if (alignment == 2) {
							pos = 80;
						} else if (alignment == 3) {
							pos = 48;
						}
						y = JsonParserUtil.getFloat(StringDecoder
								.decodeString(new byte[] {}, 70),
								jsonObject);
					} catch (Exception e) {
						String error = StringDecoder.decodeString(
								new byte[] {}, 243) + e.getMessage();
						LogUtil.e(StringDecryptor.decryptString(
								new byte[] {}, 97), error);
					}
				}

				new DislikeDialog.Builder(context)
						.setAdInfo(adData)
						.setToken(sourceAppend)
						.setOnShowListener(showListener).setOnDismissListener(dismissListener)
						.showWithGravity(pos, y);
			}
			// Returns true even when the logo is not in state 1 and no dialog appears.
			return true;
		}

		if (StringDecoder.decodeString(new byte[] {}, 168).equals(
				action)) {
			ViewBase root = eventData.mContainer.getVirtualView();
			if (root != null) {
				ViewBase targetVb = root
						.findViewBaseByName(StringDecryptor.decryptString(
								new byte[] {}, 40));
				if (targetVb instanceof ControlWidget) {
					ControlWidget video = (ControlWidget) targetVb;
					video.startVideo();
				}
			}
		} else
			if (StringDecoder.decodeString(new byte[] {}, 111).equals(action)) {
				ViewBase root = eventData.mContainer.getVirtualView();
				if (root != null) {
					ViewBase targetVb = root
							.findViewBaseByName(StringDecryptor.decryptString(
									new byte[] {}, 146));
					if (targetVb instanceof ControlWidget) {
						ControlWidget video = (ControlWidget) targetVb;
						video.pauseVideo();
					}
				}
			}

		if (StringDecryptor.decryptString(new byte[] {}, 176).equals(action)) {
			// The mute toggle is consumed without effect while interactiveEnabled is false;
			// otherwise muted flips and the toggle image follows it.
			if (!interactiveEnabled) {
				return true;
			}
			ViewBase root = eventData.mContainer.getVirtualView();
			if (root != null) {
				ViewBase targetVb = root
						.findViewBaseByName(StringDecryptor.decryptString(
								new byte[] {}, 219));
				if (targetVb instanceof ControlWidget) {
					ControlWidget video = (ControlWidget) targetVb;
					boolean newMuteStatus = !muted;
					muted = newMuteStatus;
					video.setMute(newMuteStatus);
					ViewBase muteVb = root
							.findViewBaseByName(StringDecoder.decodeString(
									new byte[] {}, 246));
					if (muteVb instanceof ToggleImage) {
						ToggleImage mButton = (ToggleImage) muteVb;
						if (muted) {
							mButton.showFirst();
						} else {
							mButton.showSecond();
						}
					}
				}
			}
		} else if (StringDecoder.decodeString(new byte[] {}, 136).equals(
				action)) {
			ClickReporter2.reportFeedbackClick(adData, sourceAppend);
			showFeedbackDialog(1);
		} else if (StringDecryptor.decryptString(new byte[] {}, 161).equals(
				action)) {
			ClickReporter2.reportFeedbackClick(adData, sourceAppend);
			showFeedbackDialog(0);
		} else if (StringDecryptor.decryptString(
				new byte[] {}, 131).equals(action)) {
			String tag = StringDecryptor.decryptString(
					new byte[] {}, 210);
			String message = StringDecoder.decodeString(
					new byte[] {}, 53);
			VOpenLog.w(tag, message);
			onSkipClick();
		} else if (StringDecryptor.decryptString(
				new byte[] {}, 126).equals(action)) {
			String tag = StringDecoder.decodeString(
					new byte[] {}, 159);
			String message = StringDecryptor.decryptString(
					new byte[] {}, 74);
			VOpenLog.w(tag, message);
			onCloseClick();
		}

		return true;
	}

	/**
	 * A final end card, or any non-app ad, closes as a user close; for an app ad's non-final end
	 * card shown after a click jump, the video and control bar resume and the end card is hidden.
	 */
	public void onCloseClick() {
		try {
			if (finalClose || !isAppAd) {
				if (controlBar != null) {
					controlBar.stop();
				}

				finishAd(true);
				ClickReporter2.reportCloseClick(adData, sourceAppend);
			} else {
				if (controlBar != null) {
					controlBar.resume();
				}

				if (videoView != null) {
					videoView.resumeVideo();
				}

				showSkipView();
				playerController.hideEndCard();
			}
		} catch (Exception e) {
			String errorMsg = StringDecryptor.decryptString(
					new byte[] {}, 161) + e.getMessage();
			LogUtil.e(StringDecryptor.decryptString(
					new byte[] {}, 155), errorMsg);
		}
	}

	/**
	 * A new dialog is built on every call, with the shared listener so playback pauses while it is
	 * shown.
	 */
	private void showFeedbackDialog(int dialogType) {
		if (adData == null) {
			return;
		}
		adDialog = new AdDialog(getContext(),
				adData, sourceAppend);
		if (dialogListener != null) {
			adDialog.setDialogListener(dialogListener);
		}
		if (adDialog != null && !adDialog.isShowing()) {
			adDialog.show(dialogType);
		}
	}

	/**
	 * Negative inputs are ignored; otherwise the countdown is made visible and shows total minus
	 * elapsed between a fixed prefix and suffix, so 15 and 6 show 9.
	 */
	public void updateCountdown(long total, long elapsed) {
		if (total >= 0L && elapsed >= 0L) {
			if (countdownText != null) {
				if (countdownText.getVisibility() != 1) {
					countdownText.setVisibility(1);
				}
				countdownText.setText(StringDecoder.decodeString(new byte[] {}, 164)
						+ (total - elapsed)
						+ StringDecryptor.decryptString(new byte[] {}, 240));
			}
		}
	}

	@Override
	public void setMediaListener(MediaListener listener) {
		mediaListener = listener;
	}
}
