/*
 * Reads enabled, width and height at construction. It converts the sizes to px only on request,
 * using the caller's default dp whenever the stored size is 0 or negative.
 */
package com.vivo.ad.model;

import android.content.Context;

import org.json.JSONObject;

/**
 * An extra widget on an ad (an action or close area): whether it is on and its size in dp.
 */
// As the other models here, it reads the keys named after its own fields.
public class AdWidgetInfo {
    private final boolean enabled;
    private final int width;
    private final int height;

    public AdWidgetInfo(JSONObject json) {
        this.enabled = json.optBoolean("enabled");
        this.width = json.optInt("width");
        this.height = json.optInt("height");
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Width in px; the given default (dp) when none is set. */
    public int getWidth(Context context, int defaultDp) {
        // Example: a stored width of 0 with default 40 at density 2 gives 80 px.
        return toPx(context, width > 0 ? width : defaultDp);
    }

    /** Height in px; the given default (dp) when none is set. */
    public int getHeight(Context context, int defaultDp) {
        return toPx(context, height > 0 ? height : defaultDp);
    }

    private static int toPx(Context context, int dp) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 13 dp at
        // density 2.75 is 35.75, which becomes 36.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
