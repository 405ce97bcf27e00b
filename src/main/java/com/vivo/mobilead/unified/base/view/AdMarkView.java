/*
 * A single-line gray TextView, cut with an ellipsis at the end, that shows the ad label. bind sets
 * the label text and visibility first; bindExtra then appends the ad's source, so calling them in
 * the other order would let bind overwrite the source.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;
import com.zm.ttds.vivo.R;

/** The ad label under an ad ("Ad", then the ad's source when it has one). */
public class AdMarkView extends TextView {
    public AdMarkView(Context context) {
        super(context);
        setTextColor(Color.GRAY);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Shows the ad label, or nothing when {@code showLabel} is false. */
    public void bind(AdItem2 adItem, boolean showLabel, String placementId) {
        setText(showLabel ? getContext().getString(R.string.adviews_a_ad_mark) : "");
        // The view shows only when showLabel is true and an ad is present.
        setVisibility(showLabel && adItem != null ? VISIBLE : GONE);
    }

    /** Adds the ad's source after the label. */
    public void bindExtra(AdItem2 adItem, String placementId) {
        if (adItem == null || adItem.getSourceInfo() == null) {
            return;
        }
        String source = adItem.getSourceInfo().getContent();
        if (!TextUtils.isEmpty(source)) {
            CharSequence label = getText();
            // With label Ad and source X the text becomes "Ad | X"; with an empty label it is the
            // source alone, and the view is made visible even if bind hid it.
            setText(TextUtils.isEmpty(label) ? source : label + " | " + source);
            setVisibility(VISIBLE);
        }
    }

    public void setLandscapeStyle() {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        setGravity(Gravity.END);
    }

    public void setPortraitStyle() {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        setGravity(Gravity.CENTER);
    }
}
