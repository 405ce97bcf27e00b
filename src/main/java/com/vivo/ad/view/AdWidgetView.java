/*
 * Shows an ad tag as a horizontal row of an optional icon and a single line of white text.
 * setTagPosition stores the tag's left and top margins and writes them into the layout params at
 * once if margin params already exist. setLayoutParams writes them again whenever it is called, so
 * a position set before the view is added is not lost.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.util.DensityUtils;

/**
 * 广告标识：小图标 + 文字（如广告来源）
 */
public class AdWidgetView extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;
    /**
     * The values are in dp and are kept so they can be applied again to any later layout params.
     */
    private int tagLeft = -1;
    private int tagTop = -1;

    public AdWidgetView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        textView = new TextView(context);
        textView.setSingleLine();
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        addView(iconView);
        addView(textView);
    }

    public void setTagBackground(Drawable drawable) {
        setBackground(drawable);
    }

    /** Margins of the tag in dp from the left and top of its parent; -1 leaves one as it is. */
    public void setTagPosition(int left, int top) {
        this.tagLeft = left;
        this.tagTop = top;
        if (getLayoutParams() instanceof MarginLayoutParams) {
            applyPosition((MarginLayoutParams) getLayoutParams());
        }
    }

    @Override
    public void setLayoutParams(android.view.ViewGroup.LayoutParams params) {
        if (params instanceof MarginLayoutParams) {
            // Margins are written before super stores the params, so the first layout already uses
            // them; other params types get no margins.
            applyPosition((MarginLayoutParams) params);
        }
        super.setLayoutParams(params);
    }

    private void applyPosition(MarginLayoutParams params) {
        // Any negative value skips that side, not only -1.
        if (tagLeft >= 0) {
            params.leftMargin = DensityUtils.dp2px(getContext(), tagLeft);
        }
        if (tagTop >= 0) {
            params.topMargin = DensityUtils.dp2px(getContext(), tagTop);
        }
    }

    /** Icon (may be null), text, text colour (#rrggbb, empty keeps the current one) and bold. */
    public void setTagText(Bitmap icon, String text, String textColor, boolean bold) {
        if (icon != null) {
            iconView.setImageBitmap(icon);
            iconView.setVisibility(VISIBLE);
        } else {
            // A null icon hides the icon view, so an earlier icon doesn't remain after a text-only
            // update.
            iconView.setVisibility(GONE);
        }
        textView.setText(text);
        // A string that Color.parseColor rejects is ignored, and the previous colour stays.
        if (!TextUtils.isEmpty(textColor)) {
            try {
                textView.setTextColor(Color.parseColor(textColor));
            } catch (IllegalArgumentException e) {
                // keep the current colour
            }
        }
        // Passing false always resets to the default typeface, which undoes an earlier bold.
        textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /** Text size in dp and height in px (-1 wraps the content). */
    public void setSize(int textSize, int height) {
        // Zero or negative values leave the current size as it is; the height is only a minimum,
        // so taller content still makes the tag grow.
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
        if (height > 0) {
            setMinimumHeight(height);
        }
    }
}
