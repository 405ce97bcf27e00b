/*
 * Swaps the parent dialog's message for the ad's end-card text when that text is present;
 * startTime is only stored.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.text.TextUtils;

/**
 * The skip dialog of an ad whose config carries its own end-card text: that text replaces the
 * default line; the dialog remembers when the ad was shown.
 */
public class EndCardDialog extends DefaultAdDialog {
    private final String endCardData;
    private long startTime;

    public EndCardDialog(Context context, String endCardData) {
        super(context);
        this.endCardData = endCardData;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    protected String getMessage() {
        // TextUtils.isEmpty treats null and zero-length text the same, so both fall back to the
        // parent's message.
        return TextUtils.isEmpty(endCardData) ? super.getMessage() : endCardData;
    }
}
