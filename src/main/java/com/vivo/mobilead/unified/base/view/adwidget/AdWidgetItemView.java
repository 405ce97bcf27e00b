/*
 * Builds a vertical ad widget cell with an icon, a one-line app name and an action button, fills
 * them from an ad item, and sends clicks from any of the three to one listener set from outside.
 * Touches on the cell are recorded in a TouchInfo and in float fields. The cell's own click
 * handler later reads those release coordinates to build an AdClickModel, report it and pass it
 * on. The icon and the button build their own click models, and this class only adds the widget
 * type before forwarding. The child views exist once the constructor returns; callers then set the
 * listener and call bindAdItem.
 */
package com.vivo.mobilead.unified.base.view.adwidget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.appcard.RoundedDrawableUtils;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;
import com.vivo.mobilead.unified.base.view.clickable.AdConditionalClickView;
import com.vivo.mobilead.unified.base.view.clickable.ClickAreaAdViewB;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

/**
 * Implements S8View and ClickStatusCallback by exposing the touch state that onTouchEvent gathers.
 */
public class AdWidgetItemView extends LinearLayout implements S8View, ClickStatusCallback {
    /**
     * Null until setOnADWidgetClickListener is called; every click path checks it and drops the
     * click while it is unset.
     */
    private ADWidgetItemClickListener clickListener; //广告点击监听器
    private ClickAreaAdViewB iconView;
    private TextView nameView;
    private AdConditionalClickView actionButton;
    private boolean isPortrait;
    private String presetText = StringDecryptor.decryptString(new byte[]{}, 178),
            presetLabel = StringDecoder.decode(new byte[]{}, 55),
            presetTitle = StringDecryptor.decryptString(new byte[]{}, 207);

    /**
     * Assigned only by the (Context, int) constructor, after initViews has run, and stays 0 with
     * the other constructors. The listeners read it when a click happens, so they see the final
     * value.
     */
    private int widgetType;
    /**
     * Written by onTouchEvent and read by the S8View getters below.
     */
    private final TouchInfo touchInfo = new TouchInfo();
    /**
     * Coordinates of the last ACTION_UP: upX and upY are relative to this view, the raw values to
     * the screen. They are 0 until the first release, and each later release overwrites them.
     */
    private float upX;
    private float upY;
    private float rawUpX;
    private float rawUpY;

    /**
     * The chained constructor runs initViews while widgetType is still 0; nothing reads it during
     * setup.
     */
    public AdWidgetItemView(Context context, int i) {
        this(context, null);
        widgetType = i;
    }

    /**
     * Static accessors that the anonymous listeners in initViews and bindAdItem use to reach this
     * view's state.
     */
    public static ADWidgetItemClickListener getClickListener(AdWidgetItemView widget) {
        return widget.clickListener;
    }

    public static int getWidgetType(AdWidgetItemView widget) {
        return widget.widgetType;
    }

    public static float getRawUpX(AdWidgetItemView widget) {
        return widget.rawUpX;
    }

    public static float getRawUpY(AdWidgetItemView widget) {
        return widget.rawUpY;
    }

    public static float getUpX(AdWidgetItemView widget) {
        return widget.upX;
    }

    public static float getUpY(AdWidgetItemView widget) {
        return widget.upY;
    }

    public static ClickAreaAdViewB getIconView(AdWidgetItemView widget) {
        return widget.iconView;
    }

    @Override
    public long getTouchTime() {
        return touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return touchInfo.isTouch();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is recorded but not consumed. Returning super keeps normal click handling, so
        // on ACTION_UP the fields below are stored before super fires the onClick set in
        // initViews.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                rawUpX = event.getRawX();
                rawUpY = event.getRawY();
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            // A cancelled gesture still marks the view as touched with the current time, but it
            // leaves the end coordinate and the up fields unchanged.
            case MotionEvent.ACTION_CANCEL:
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
        }

        return super.onTouchEvent(event);
    }

    public void setOnADWidgetClickListener(ADWidgetItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Called once, from the three-argument constructor. Children are added as icon, name, button,
     * which is also their top-to-bottom order.
     */
    private void initViews(Context context) {
        // Orientation is read only once, at construction, so a later rotation does not resize the
        // icon or move the button.
        isPortrait = DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT;
        //整个布局的点击事件
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getClickListener(AdWidgetItemView.this) != null) {
                    // Starts from a default model so the listener still gets one if building or
                    // reporting throws. In that case the report is skipped.
                    AdClickModel clickParams = new AdClickModel();
                    try {
                        // Coordinates are cast to int, so a raw release at 120.7 becomes 120. The
                        // values come from the last ACTION_UP.
                        clickParams = AdClickModel.create((int) getRawUpX(AdWidgetItemView.this), (int) getRawUpY(AdWidgetItemView.this),
                                (int) getUpX(AdWidgetItemView.this), (int) getUpY(AdWidgetItemView.this),
                                false, ClickMode.CLICK).setWidgetType(getWidgetType(AdWidgetItemView.this))
                                .setJumpInfo(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));

                        ClickReporter.report(v, clickParams);
                    } catch (Throwable e) {
                    }
                    getClickListener(AdWidgetItemView.this).onItemClick(v, clickParams);
                }
            }
        });

        //iconView初始化
        iconView = new ClickAreaAdViewB(context, DensityUtils.dip2px(context, 13));
        // The icon is square: 58.3 dp per side in portrait, 48.6 dp otherwise; 13 dp is passed to
        // the ClickAreaAdViewB constructor.
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);

        int iconWidth;
        if (isPortrait) {
            iconWidth = DensityUtils.dip2px(context, 58.3f);
        } else {
            iconWidth = DensityUtils.dip2px(context, 48.6f);
        }

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconWidth, iconWidth);
        //iconView 上计算获取的点击参数
        iconView.setOnADWidgetClickListener(new ADWidgetItemClickListener() {
            @Override
            public void onItemClick(View v, AdClickModel clickParams) {
                // The icon supplies its own click model, so this path does not use the cell's
                // stored release coordinates; only the widget type is added.
                if (getClickListener(AdWidgetItemView.this) != null) {
                    clickParams.setWidgetType(getWidgetType(AdWidgetItemView.this));
                    getClickListener(AdWidgetItemView.this).onItemClick(v, clickParams);
                }
            }
        });

        //nameView初始化
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        nameView.setMaxEms(5); //最大长度
        // With maxEms 5, one line and an END ellipsis, a longer app name is cut short with "…".
        nameView.setMaxLines(1);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{},
                46)));
        LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        nameLayoutParams.topMargin = DensityUtils.dip2px(context, 6);

        //初始化按钮控件
        actionButton = new AdConditionalClickView(context);
        //设置按钮背景
        actionButton.setBackground(RoundedDrawableUtils.createRoundedDrawable(context, 12, StringDecryptor.decryptString(new byte[]{}, 119)));
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        actionButton.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 133)));
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setIncludeFontPadding(false);

        // The button has a fixed size of 67 × 24 dp whatever its text length.
        LinearLayout.LayoutParams actionButtonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 67),
                DensityUtils.dip2px(context, 24));

        actionButtonParams.topMargin = DensityUtils.dip2px(context, 6f);

        // The gap above the button is 8 dp in portrait and 6 dp in landscape.
        if (isPortrait) {
            actionButtonParams.topMargin = DensityUtils.dip2px(context, 8f);
        } else {
            actionButtonParams.topMargin = DensityUtils.dip2px(context, 6f);
        }

        //actionButton计算的点击信息
        actionButton.setOnADWidgetClickListener(new ADWidgetItemClickListener() {
            @Override
            public void onItemClick(View v, AdClickModel clickParams) {
                // A null model from the button is dropped here, so the outer listener never
                // receives null from this path.
                if (getClickListener(AdWidgetItemView.this) != null && clickParams != null) {
                    clickParams.setWidgetType(getWidgetType(AdWidgetItemView.this));
                    getClickListener(AdWidgetItemView.this).onItemClick(v, clickParams);
                }
            }
        });

        // The layout is VERTICAL and centred horizontally, so the order of addView calls sets the
        // stacking.
        addView(iconView, iconParams);
        addView(nameView, nameLayoutParams);
        addView(actionButton, actionButtonParams);

    }

    public AdWidgetItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdWidgetItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        initViews(context);
    }

    /**
     * A null item is ignored and the previous contents stay. The text is set at once, while the
     * icon may arrive later on the UI thread.
     */
    public void bindAdItem(AdItem2 adItem) {
        if (adItem == null) {
            return;
        }

        final String iconUrl = AdDataUtils.getIconUrl(adItem);

        //图标 text 文案赋值
        final String iconText = AdDataUtils.getAppName(adItem);
        final String actionText = AdDataUtils.getButtonText(getContext(), adItem);
        // Matching URLs are loaded through the image loader, others from the resource cache
        boolean useImageLoader = !TextUtils.isEmpty(iconUrl) && iconUrl.endsWith(StringDecoder.decode(new byte[]{}, 75));
        if (useImageLoader) {
            ImageLoader.getInstance().loadImage(iconUrl, new ImageLoadCallback() {

                @Override
                public void onFileLoaded(final String url, final byte[] bytes, final File file) {
                    // post moves the update onto the UI thread, where view changes must be made.
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            // The loaded bytes and the file are both passed to the icon view.
                            getIconView(AdWidgetItemView.this).setImageData(bytes, file);
                        }
                    });
                }

                @Override
                public void onError(VivoAdError error) {
                    // If the image fails to load, a fallback bitmap loaded through ImageUtils is
                    // shown instead.
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            iconView.setImageBitmap(ImageUtils.loadBitmap(getContext(), StringDecryptor.decryptString(new byte[]{}, 85)));
                        }
                    });
                }
            });
        } else {
            Bitmap bitmap = ResourceCache.getInstance().getBitmap(iconUrl);
            // If the bitmap is not in the cache, a fallback bitmap loaded through ImageUtils is
            // used.
            if (bitmap == null) {
                iconView.setImageBitmap(ImageUtils.loadBitmap(getContext(), StringDecoder.decode(new byte[]{}, 150)));
            } else {
                iconView.setImageBitmap(bitmap);
            }
        }
        nameView.setText(iconText);
        actionButton.setText(actionText);
    }
}
