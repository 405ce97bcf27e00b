/*
 * Puts titles into ad text views and bounds them. adjustText sets the text through setTitleText,
 * then fixes the line count and the end ellipsis. It caps the width from the measured width of the
 * root and, in the APP_INFO style, of the button.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.appcard.RoundedDrawableUtils;

import com.vivo.ad.model.AdItem2;

/**
 * Texts of the ad views.
 */
public final class AdTextUtils {
    private AdTextUtils() {
    }

    /** Shows the given title, or the ad's own title when none is given. */
    public static void setTitleText(Context context, AdItem2 adItem, TextView textView, String title) {
        if (textView == null) {
            return;
        }
        // Falls back only when the given title is null or empty; if there is no ad either, that
        // empty or null title is set as it is.
        if (TextUtils.isEmpty(title) && adItem != null) {
            title = adItem.getTitle();
        }
        textView.setText(title);
    }

    /**
     * Shows {@code text} (or the ad's title) in {@code titleView} in at most {@code maxLines} lines
     * (one when 0), no wider than {@code root}'s content nor, in the app panel, its button.
     */
    public static void adjustText(Context context, AdItem2 adItem, TextView titleView, String text, View button,
                                  View root, RoundedDrawableUtils.Style style, int maxLines) {
        if (titleView == null) {
            return;
        }
        setTitleText(context, adItem, titleView, text);
        // A count of zero or below gives a single line.
        if (maxLines > 0) {
            titleView.setSingleLine(false);
            titleView.setMaxLines(maxLines);
        } else {
            titleView.setSingleLine(true);
        }
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Measured widths are 0 before layout, which leaves width at 0 or below; a root 720 px
        // wide with 24 px padding on each side gives 672.
        int width = root == null ? 0 : root.getWidth() - root.getPaddingLeft() - root.getPaddingRight();
        if (style == RoundedDrawableUtils.Style.APP_INFO && button != null && button.getWidth() > 0) {
            // The narrower width wins, so 672 and a 300 px button give 300; with no usable root
            // width the button's width is used alone.
            width = width > 0 ? Math.min(width, button.getWidth()) : button.getWidth();
        }
        // When no width is known, the view's maximum width is left unchanged.
        if (width > 0) {
            titleView.setMaxWidth(width);
        }
    }
}
