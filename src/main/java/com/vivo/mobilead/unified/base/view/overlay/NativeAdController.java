/*
 * Drives the widgets of a virtual-view ad template shown with a reward video. bindViews finds
 * named widgets in the template tree and keeps those of the expected type. setAdData stores the ad
 * and its report context, and bindView fills in the score, description and logo. Later calls
 * switch between an interactive layer, a background picture and the close tag, and keep the
 * end-card flags that callers query. A widget the template lacks stays null and is checked before
 * each use. Call bindViews and setAdData before the show and interact methods, because
 * showBackground reads adModel without a null check.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdImage;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.layout.view.InteractView;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class NativeAdController {


    private Context context;

    /**
     * Template widgets stored by bindViews. Each stays null when the name is not found or the
     * found view has a different class.
     */
    private ViewBase backgroundView;
    private ViewBase iconView;
    private NativeImage imageView;
    private NativeText titleText;
    public NativeText adTagView; // 广告标识
    private com.vivo.mobilead.unified.base.layout.view.TextWidget actionView; // 点击查看按钮
    private AdItem2 adModel;

    private InteractView interactView; // 交互层 view

    //评分
    private com.vivo.mobilead.unified.base.layout.view.ScoreWidget scoreView;
    private NativeText scoreText;

    //详情
    private ViewBase bottomView;
    private NativeText descText;
    private NativeImage logoImage;

    /**
     * Blurred copy of the ad image, set from the blur callback. showBackground prefers it, while
     * it is not recycled, over the file cache and the default picture.
     */
    private Bitmap cachedBitmap;

    public NativeAdController(Context context) {
        this.context = context;
    }

    /**
     * Fills a widget only where the template left it empty, so template text wins over ad data.
     * With no AdInfo it hides the score, detail and logo widgets instead.
     */
    public void bindView(Context context) {
        if (adModel == null) {
            return;
        }
        AdInfo adInfo = adModel.getAdInfo();
        if (adInfo != null) {
            //界面更新
            float score = 5.0f;
            if (adInfo != null) {
                // Clamps the score into the range 4 to 5: a score of 3.2 becomes 4, 4.6 stays 4.6,
                // and 7 becomes 5. The starting 5.0 is always replaced here because adInfo is
                // non-null in this branch.
                score = adInfo.getScore() < 4 ? 4 : adInfo.getScore();
                score = score > 5 ? 5 : score;
            }
            if (scoreView != null) {
                scoreView.setScore(score);
            }
            if (scoreText != null) {
                if (com.vivo.advv.TextUtils.isEmpty(scoreText.getText())) {
                    scoreText.setText(String.valueOf(score));
                }
            }
            if (descText != null) {
                if (com.vivo.advv.TextUtils.isEmpty(descText.getText())) {
                    String desc = adInfo.getDescription();
                    if (!com.vivo.advv.TextUtils.isEmpty(desc)) {
                        // A fixed suffix from the decoder is appended to the ad's description.
                        descText.setText(desc + StringDecoder.decode(new byte[]{}, 28));
                    }
                }
            }
            if (logoImage != null) {
                if (com.vivo.advv.TextUtils.isEmpty(logoImage.getSrc())) {
                    Drawable imgDrawable = ImageUtils.getDrawable(context, StringDecryptor.decryptString(new byte[]{}, 50));
                    logoImage.setImageDrawable(imgDrawable, true);
                }
            }
        } else {
            // Visibility 2 is the same value hideIcon uses to hide a widget.
            if (scoreView != null) {
                scoreView.setVisibility(2);
            }
            if (scoreText != null) {
                scoreText.setVisibility(2);
            }
            if (bottomView != null) {
                bottomView.setVisibility(2);
            }
            if (descText != null) {
                descText.setVisibility(2);
            }
            if (logoImage != null) {
                logoImage.setVisibility(2);
            }
        }
    }

    /**
     * Looks up each widget by name, either in rootView or, for the title, image and image
     * background, in the info sub-tree, and keeps it only if it has the expected class. The ad
     * tag's touch listener captures rewardView and forwards a tap to its onCloseClick.
     */
    public void bindViews(final com.vivo.mobilead.unified.base.view.reward.RewardVideoView rewardView, ViewBase rootView) {
        if (rootView == null) {
            return;
        }
        iconView = rootView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 172));
        backgroundView = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 193));
        //内部视图设置为不可见
        if (iconView != null) {
            // Icon and background both start at visibility 0. The show methods later set them to 1
            // or 2.
            iconView.setVisibility(0);
        }
        if (backgroundView != null) {
            backgroundView.setVisibility(0);
        }
        ViewBase interact = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 143));
        if (interact instanceof InteractView) {
            interactView = (InteractView) interact;
        }
        ViewBase infoView = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 37));
        if (infoView != null) {
            ViewBase vvTitle = infoView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 141));
            if (vvTitle instanceof NativeText) {
                titleText = (NativeText) vvTitle;
            }
            ViewBase vvImage = infoView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 97));
            if (vvImage instanceof NativeImage) {
                imageView = (NativeImage) vvImage;
            }
            ViewBase imageBg = infoView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 109));
            if (imageBg != null) {
                // The image background is set to 2 here, and nothing else in this class changes it
                // afterwards.
                imageBg.setVisibility(2);
            }
        }
        ViewBase vvAdTag = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 77));
        if (vvAdTag instanceof NativeText) {
            adTagView = (NativeText) vvAdTag;
            View adTagNativeView = adTagView.getNativeView();
            if (adTagNativeView != null) {
                final NativeText adTagText = (NativeText) vvAdTag;
                // DOWN is consumed only while the tag is clickable, so the matching UP reaches
                // this listener and triggers the close. When the tag is not clickable, both return
                // false and the view's own touch handling runs.
                adTagNativeView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Clickability is read again on each event, so changing the tag's flags
                        // later takes effect without binding again.
                        boolean clickAble = adTagText.isClickable() || adTagText.isClick2();
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (clickAble) {
                                return true;
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (clickAble) {
                                if (rewardView != null) {
                                    rewardView.onCloseClick();
                                }
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }
            //更新默认数据
            NativeText vvAdTag2 = (NativeText) vvAdTag;
            // Default tag text from the decoder is used only when the template gave none.
            if (com.vivo.advv.TextUtils.isEmpty(vvAdTag2.getText())) {
                vvAdTag2.setText(StringDecoder.decode(new byte[]{}, 167));
            }
        }
        ViewBase vvAction = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 141));
        if (vvAction instanceof com.vivo.mobilead.unified.base.layout.view.TextWidget) {
            actionView = (com.vivo.mobilead.unified.base.layout.view.TextWidget) vvAction;
        }
        ViewBase vvScore = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 81));
        if (vvScore instanceof com.vivo.mobilead.unified.base.layout.view.ScoreWidget) {
            scoreView = (com.vivo.mobilead.unified.base.layout.view.ScoreWidget) vvScore;
        }

        ViewBase vvScoreText = rootView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 243));
        if (vvScoreText instanceof NativeText) {
            scoreText = (NativeText) vvScoreText;
        }
        ViewBase vvDesc = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 209));
        if (vvDesc instanceof NativeText) {
            descText = (NativeText) vvDesc;
        }
        ViewBase vvLogo = rootView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 60));
        if (vvLogo instanceof NativeImage) {
            logoImage = (NativeImage) vvLogo;
        }
        // bottomView is kept whatever its class, since bindView only changes its visibility.
        bottomView = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 157));
    }

    private void loadBackgroundIfNeeded() {
        // Starts loading and blurring the ad image only when the ad's background URL is empty.
        if (TextUtils.isEmpty(adModel.getBackgroundUrl())) {
            loadBackgroundImage(adModel);
        }
    }

    public boolean isDislikeVisible() {
        if (adTagView != null) {
            // Visibility 1 is set by both showAdTag and showDislike, so either one makes this
            // return true.
            return adTagView.getVisibility() == 1;
        }
        return false;
    }

    private boolean isFinishing(Context context) {
        if (context instanceof Activity) {
            // A context that is not an Activity counts as not finishing, so a blur result is then
            // kept whenever it is usable.
            return ((Activity) context).isFinishing();
        }
        return false;
    }

    public boolean isIconVisible() {
        if (iconView != null) {
            return iconView.getVisibility() == 1;
        }
        return false;
    }

    public void onCloseClick() {
        if (actionView != null) {
            // Rebinds the action button to the current ad; this does not touch the reward view or
            // the end card.
            actionView.bindAd(adModel);
        }
    }

    public void setInteractListener(WebCallback callback) {
        // Each interact setter below forwards to the layer and does nothing when the template has
        // no interact view.
        if (this.interactView != null) {
            interactView.setCallback(callback);
        }
    }

    public void setInteractProgress(int progress) {
        if (this.interactView != null) {
            interactView.setProgress(progress);
        }
    }

    public void setInteractSound(boolean sound) {
        if (this.interactView != null) {
            interactView.setSoundEnabled(sound);
        }
    }

    public void setInteractClickable(boolean enable) {
        if (this.interactView != null) {
            interactView.setTouchEnabled(enable);
        }
    }

    public void setInteractActive(boolean active) {
        if (this.interactView != null) {
            interactView.setActive(active);
        }
    }

    /**
     * 启动交互层
     */
    public void startInteract() {
        if (this.interactView != null) {
            // Passes the report context stored by setAdData. If setAdData has not run, the layer
            // receives a null ad and source and a zero position and index.
            interactView.start(adModel, reportSource, backUrlInfo, adPosition, adIndex);
        }
    }

    public void resetInteract() {
        if (this.interactView != null) {
            interactView.reset();
        }
    }

    public void resumeInteract() {
        if (this.interactView != null) {
            interactView.resume();
        }
    }

    public void destroyInteract() {
        if (this.interactView != null) {
            interactView.destroy();
        }
    }

    public void hideIcon() {
        if (iconView != null) {
            iconView.setVisibility(2);
        }
    }

    public void showAdTag() {
        if (adTagView != null) {
            adTagView.setVisibility(1);
        }
    }

    public void showDislike() {
        if (adTagView != null) {
            adTagView.setVisibility(1);
        }
    }

    public void showInteractLayer() {
        // Moves from background to interactive layer: the icon goes to 1, the background to 2, and
        // the layer is shown, set to state 0 and refreshed.
        if (iconView != null) {
            iconView.setVisibility(1);
        }
        if (backgroundView != null) {
            backgroundView.setVisibility(2);
        }
        if (interactView != null) {
            interactView.setVisibility(1);
            interactView.setState(0);
            interactView.refresh();
        }
    }

    public void showBackground() {
        if (iconView != null) {
            iconView.setVisibility(1);
        }
        if (backgroundView != null) {
            backgroundView.setVisibility(1);
        }
        if (interactView != null) {
            interactView.setVisibility(2);
        }
        // Picks the bitmap in this order: cachedBitmap while not recycled, then ResourceCache for
        // the ad image URL, then a bundled default looked up by a decoded name.
        String imgSrc = "";
        AdImage img = adModel.getImage();
        if (img != null) {
            imgSrc = img.getUrl();
        }
        Bitmap bitmap = null;
        Paint paint = null;
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            bitmap = cachedBitmap;
        } else {
            if (!TextUtils.isEmpty(imgSrc)) {
                bitmap = ResourceCache.getInstance().getBitmap(imgSrc);
            }
            //没文件缓存就用默认
            if (bitmap == null) {
                bitmap = ImageUtils.loadBitmap(context, StringDecoder.decode(new byte[]{}, 108));
            }
        }
        if (bitmap != null) {
            // A bitmap that matches the screen orientation is tiled with a repeating shader; any
            // other is set as a plain image. For example, 720x1280 in portrait tiles, while
            // 1280x720 in portrait becomes a plain image. A square bitmap tiles in either
            // orientation.
            if (ScreenUtils.isPortrait(context)) {
                if (bitmap.getHeight() >= bitmap.getWidth()) {
                    //竖向屏幕 使用重复背景
                    paint = new Paint();
                    paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                }
            } else {
                if (bitmap.getHeight() <= bitmap.getWidth()) {
                    //横屏
                    paint = new Paint();
                    paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                }
            }
            if (backgroundView != null) {
                if (paint != null) {
                    backgroundView.setShaderPaint(paint);
                } else {
                    backgroundView.setBackgroundImg(bitmap);
                }
            }
        }
    }

    public void setTitleAndImage(String title, Bitmap bitmap) {
        // A null bitmap hides the image widget instead of clearing it, and an empty title leaves
        // the template's text unchanged.
        if (bitmap != null) {
            if (imageView != null) {
                imageView.setBitmap(bitmap);
            }
        } else {
            if (imageView != null) {
                imageView.setVisibility(2);
            }
        }
        if (titleText != null) {
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
        }
    }

    /**
     * Report context stored by setAdData and handed to the interact layer by startInteract.
     */
    private BackUrlInfo backUrlInfo;
    private String reportSource;
    private int adPosition;
    private int adIndex;

    public void setAdData(AdItem2 adModel, String reportSource, BackUrlInfo backUrlInfo, int adPosition, int adIndex) {
        this.adModel = adModel;
        this.adModel = adModel;
        this.backUrlInfo = backUrlInfo;
        this.reportSource = reportSource;
        // getAdId is called on the parameter, so a null ad fails here, before any background
        // loading.
        adModel.getAdId();
        this.adPosition = adPosition;
        this.adIndex = adIndex;
        loadBackgroundIfNeeded();
    }

    /**
     * 加载背景图
     */
    private void loadBackgroundImage(AdItem2 adModel) {
        // Only material types 12, 2 and 8 get a blurred background; any other type, or an ad with
        // no image, loads nothing. The bitmap comes from ImageLoader's callback when the ad asks
        // for async loading, and otherwise straight from ResourceCache. Either way it is passed to
        // blurBackground.
        int materialType = adModel.getMaterialType();
        AdImage image = adModel.getImage();
        if (image == null) {
            return;
        }
        String imageUrl = image.getUrl();
        if (materialType == 12 || materialType == 2 || materialType == 8) {
            if (adModel.isLoadImageAsync()) {
                ImageLoader.getInstance().loadImage(imageUrl,
                        new ImageLoadCallback() {
                            @Override
                            public void onBitmapLoaded(String imageUrl, Bitmap loadedImage) {
                                blurBackground(loadedImage);
                            }
                        });
            } else {
                Bitmap bitmap = ResourceCache.getInstance().getBitmap(imageUrl);
                blurBackground(bitmap);
            }

        }
    }

    /**
     * 分情况进行模糊处理
     */
    private void blurBackground(final Bitmap bitmap) {
        // Blurs only when the bitmap is usable, the ad has info, its display type is not 0, and
        // the bitmap's orientation matches the screen. That is the same test showBackground uses
        // to decide on tiling.
        boolean isCanBlur = false;
        if (bitmap != null && !bitmap.isRecycled()) {
            if (adModel.getAdInfo() == null) {
                return;
            }
            if (adModel.getAdInfo().getDisplayType() == 0) {
                isCanBlur = false;
            } else {
                isCanBlur = true;
            }
            if (!isCanBlur) {
                return;
            }
            //判断是否要进行模糊渲染
            if (ScreenUtils.isPortrait(context)) {
                if (bitmap.getWidth() <= bitmap.getHeight()) {
                    //竖向屏幕
                    isCanBlur = true;
                } else {
                    isCanBlur = false;
                }
            } else {
                if (bitmap.getWidth() >= bitmap.getHeight()) {
                    //横向屏幕
                    isCanBlur = true;
                } else {
                    isCanBlur = false;
                }
            }
            if (isCanBlur) {
                // The result arrives through the callback, so cachedBitmap may still be unset when
                // showBackground runs; it then falls back to the cache or the default picture.
                BitmapUtils.blur(bitmap, 1.0f, 20, new BitmapUtils.BlurCallback() {
                    @Override
                    public void onBlurSuccess(Bitmap blurBitmap) {
                        // The result is dropped if the Activity is finishing or the blurred bitmap
                        // is missing or recycled.
                        if (!isFinishing(context) && blurBitmap != null && !blurBitmap.isRecycled()) {
                            cachedBitmap = blurBitmap;
                        }
                    }

                    @Override
                    public void onBlurFailed() {
                        // On failure the code only logs, and cachedBitmap keeps whatever it held
                        // before.
                        LogUtil.log(StringDecryptor.decryptString(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 56));
                    }
                });
            }
        }
    }

    /**
     * endCardShowing and rewarded are set by the show methods and setCloseReason, and read by
     * hasActiveVideo and isRewarded. specialScene is read by init.
     */
    private boolean appAd;
    private boolean specialScene;
    private boolean endCardShowing;
    private boolean rewarded;
    private int closeReason;

    public void setAppAd(boolean appAd) {
        this.appAd = appAd;
    }

    /** In the special scene the interactive layer plays over the video from the start. */
    public void setSpecialScene(boolean specialScene) {
        this.specialScene = specialScene;
    }

    public void init() {
        // Touch on the layer follows specialScene. Outside the special scene the layer stays as
        // bindViews left it until showEndCard.
        setInteractClickable(specialScene);
        if (specialScene) {
            showInteractLayer();
            setInteractActive(true);
        }
    }

    /** Starts loading the interactive layer's page. */
    public void load() {
        startInteract();
    }

    public void pause() {
        setInteractActive(false);
    }

    public void setMute(boolean mute) {
        // The flag is inverted: muting turns the layer's sound off.
        setInteractSound(!mute);
    }

    /** Whether the end card (with the interactive layer) is showing instead of the video. */
    public boolean hasActiveVideo() {
        // showDefaultEndCard also sets endCardShowing, so with an interact view in the template
        // this returns true even when only the background was shown.
        return endCardShowing && interactView != null;
    }

    /** Whether the ad has reached its end card (the video is over, back may close). */
    public boolean isRewarded() {
        // rewarded is set by setCloseReason(2) and showDefaultEndCard. hideEndCard does not clear
        // it, and nothing here sets it back to false.
        return rewarded;
    }

    /** The ad tag is the end card's close button. */
    public void showCloseButton() {
        showAdTag();
    }

    public void hideCloseButton() {
        if (adTagView != null) {
            // Uses 0, the value bindViews gives icon and background, not the 2 that hideIcon uses.
            adTagView.setVisibility(0);
        }
    }

    /** Shows the end card: the interactive layer when the template has one, else the background. */
    public void showEndCard() {
        // Neither path shows the close button and neither sets rewarded; showDefaultEndCard does
        // both.
        endCardShowing = true;
        if (interactView != null) {
            showInteractLayer();
            setInteractClickable(true);
            setInteractActive(true);
        } else {
            showBackground();
        }
    }

    public void hideEndCard() {
        // Deactivates the layer before hiding it, along with the background and the close tag. The
        // icon keeps the visibility the show methods gave it.
        endCardShowing = false;
        setInteractActive(false);
        if (interactView != null) {
            interactView.setVisibility(2);
        }
        if (backgroundView != null) {
            backgroundView.setVisibility(2);
        }
        hideCloseButton();
    }

    /** Why the end card shows: 1 after a click on the video, 2 when the video ended. */
    public void setCloseReason(int reason) {
        this.closeReason = reason;
        // Only reason 2 sets rewarded. Any other value just records closeReason and leaves
        // rewarded as it was, so a later 1 does not undo an earlier 2.
        if (reason == 2) {
            rewarded = true;
        }
    }

    /** The end card of an ad without a page: its background image and the close button. */
    public void showDefaultEndCard() {
        // Sets both flags itself, so the ad counts as rewarded even if setCloseReason was never
        // called.
        endCardShowing = true;
        rewarded = true;
        showBackground();
        showCloseButton();
    }
}
