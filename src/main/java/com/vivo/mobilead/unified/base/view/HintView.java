/*
 * Builds a hidden, centred hint label. showHint fills the label and shows it, and also raises a
 * toast when the view has no parent to appear in.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.mobilead.util.DensityUtils;

/**
 * A short hint over an ad (white text on a dark rounded box). When it is in no layout it shows
 * the hint as a toast.
 */
public class HintView extends TextView {
    public HintView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int pad = DensityUtils.dip2px(context, 10);
        // Vertical padding is half the horizontal: 10 dp at the sides, 5 dp at top and bottom.
        setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DensityUtils.dip2px(context, 15));
        setBackground(bg);
        setVisibility(GONE);
    }

    public void showHint(String hint) {
        setText(hint);
        // The text is set before this check, so an empty hint clears the label but leaves its
        // visibility as it was.
        if (TextUtils.isEmpty(hint)) {
            return;
        }
        setVisibility(VISIBLE);
        if (getParent() == null) {
            Toast.makeText(getContext(), hint, Toast.LENGTH_SHORT).show();
        }
    }

    public void hide() {
        setVisibility(GONE);
    }
}
