/*
 * Builds a full-screen overlay of four views for an ad page and manages them: a white background,
 * an H5WebView that fills the parent, a rounded skip button at the top right and a tag widget at
 * the top left. The constructor creates every view once. updateViews then adds any missing ones to
 * a caller's RelativeLayout in the order background, web view, tag, skip, so later views draw on
 * top, and detachViews removes them again. Ad loading and lifecycle calls (pause, resume, destroy)
 * go to the single H5WebView this object owns.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.AdWidgetView;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.util.DensityUtils;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class AdOverlayContainer {
    private View backgroundView;
    private H5WebView webView;
    private TextView skipView;
    private AdWidgetView tagView;
    /**
     * Field initializers run before the constructor body, so this label is already set when
     * initViews applies it to the skip button.
     */
    private String skipLabel = StringDecoder.decode(new byte[]{}, 114);

    public AdOverlayContainer(Context context) {
        initViews(context);
    }

    private void initViews(Context context) {
        // The background and the web view both match the parent, so the white background shows
        // only where the web view draws nothing.
        RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundView = new View(context);
        backgroundView.setBackgroundColor(Color.WHITE);
        backgroundView.setLayoutParams(bgParams);

        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new H5WebView(context);
        webView.setLayoutParams(webViewParams);

        skipView = new TextView(context);
        GradientDrawable skipDrawable = new GradientDrawable();
        skipDrawable.setShape(GradientDrawable.RECTANGLE);
        // Color.parseColor throws IllegalArgumentException if a decoded value is not a valid color
        // string, which would make the constructor fail.
        skipDrawable.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 170)));
        skipDrawable.setStroke(1, Color.parseColor(StringDecoder.decode(new byte[]{}, 96)));
        skipDrawable.setCornerRadius(DensityUtils.dp2px(context, 12.67f));
        skipView.setText(skipLabel);
        skipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        skipView.setGravity(Gravity.CENTER);
        skipView.setTextColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 221)));
        skipView.setBackground(skipDrawable);

        int skipWidth = DensityUtils.dp2px(context, 54.67f);
        int skipHeight = DensityUtils.dp2px(context, 25.33f);
        RelativeLayout.LayoutParams skipParams = new RelativeLayout.LayoutParams(skipWidth, skipHeight);
        skipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        skipParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Orientation is read only once, at construction, and any non-portrait value takes the
        // wider margin. Rotating later leaves this margin as it was, since the layout params are
        // never rebuilt.
        int orientation = DensityUtils.getOrientation(context);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            skipParams.rightMargin = DensityUtils.dp2px(context, 20);
        } else {
            skipParams.rightMargin = DensityUtils.dp2px(context, 24.66f);
        }
        skipParams.topMargin = DensityUtils.dip2px(context, 19.33f);
        skipView.setLayoutParams(skipParams);

        tagView = new AdWidgetView(context);
        GradientDrawable tagDrawable = new GradientDrawable();
        tagDrawable.setShape(GradientDrawable.RECTANGLE);
        tagDrawable.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 43)));
        tagDrawable.setStroke(1, Color.parseColor(StringDecryptor.decode(new byte[]{}, 30)));
        tagDrawable.setCornerRadius(DensityUtils.dp2px(context, 3));
        tagView.setTagBackground(tagDrawable);
        tagView.setTagPosition(10, -1);

        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tagParams.leftMargin = DensityUtils.dip2px(context, 20);
        tagParams.topMargin = DensityUtils.dip2px(context, 25);
        tagView.setLayoutParams(tagParams);
    }

    /**
     * Returns true only for a non-null parent that holds this web view as a direct child;
     * indexOfChild gives -1 otherwise.
     */
    public boolean isWebViewAttached(RelativeLayout parent) {
        if (parent == null) {
            return false;
        }
        if (webView != null && parent.indexOfChild(webView) >= 0) {
            return true;
        }
        return false;
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.pause();
        }
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.resume();
        }
    }

    /**
     * webView is assigned in the constructor, so it is used here without a null check. Smart-H5
     * mode is switched on before every load.
     */
    public void loadAd(AdItem2 adItem2, String detailUrl, BackUrlInfo backUrlInfo, int width, int height) {
        webView.setSmartH5(true);
        webView.loadAd(adItem2, detailUrl, backUrlInfo, width, height);
    }

    public void setFromType(int from) {
        if (webView != null) {
            webView.setFrom(from);
        }
    }

    /**
     * Each view is added only if this parent lacks it, so repeated calls neither duplicate views
     * nor rerun preload; preload runs each time the web view is newly attached, including after
     * detachViews. The views must not belong to another parent, or addView throws
     * IllegalStateException.
     */
    public void updateViews(RelativeLayout parent, boolean supportSkip) {
        if (parent == null) {
            return;
        }
        if (parent.indexOfChild(backgroundView) < 0) {
            parent.addView(backgroundView);
        }
        if (parent.indexOfChild(webView) < 0) {
            parent.addView(webView);
            webView.setPreloadFlag(0);
            webView.preload();
        }
        if (parent.indexOfChild(tagView) < 0) {
            parent.addView(tagView);
        }
        if (supportSkip) {
            if (parent.indexOfChild(skipView) < 0) {
                parent.addView(skipView);
            }
        } else if (parent.indexOfChild(skipView) >= 0) {
            parent.removeView(skipView);
        }
    }

    /**
     * removeView ignores a view that is not a child, so this also works when updateViews never
     * ran. It does not release the web view; destroy does that.
     */
    public void detachViews(RelativeLayout parent) {
        if (parent == null) {
            return;
        }
        parent.removeView(backgroundView);
        parent.removeView(webView);
        parent.removeView(tagView);
        parent.removeView(skipView);
    }

    public void setCallback(WebCallback callback) {
        webView.setWebCallback(callback);
    }

    /**
     * The icon bitmap is looked up by URL in the shared ResourceCache and passed along with the
     * text and color.
     */
    public void setTagText(String iconUrl, String text, String textColor) {
        if (tagView != null) {
            tagView.setTagText(ResourceCache.getInstance().getBitmap(iconUrl), text, textColor, false);
        }
    }

    public void setSkipClickListener(View.OnClickListener listener) {
        if (skipView != null) {
            skipView.setOnClickListener(listener);
        }
    }

    /**
     * Only the web view is released; the views stay in any parent they are in until detachViews
     * removes them.
     */
    public void destroy() {
        if (webView != null) {
            webView.destroy();
        }
    }
}
