/*
 * Static volatile holders for the requested ad type and the last click, readable from any thread.
 * report fills an AdClickModel with the view's alpha and bounds from ViewUtils, then records the
 * model's click type. buildComponentInfo puts the same two values, plus the view's class name,
 * into a JSON object.
 */
package com.vivo.mobilead.util;

import android.view.View;

import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.util.view.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad type being requested and the last click (its type and time), which requests carry.
 */
public final class ClickReporter {
    private static volatile int adType;
    private static volatile int clickType;
    private static volatile long timestamp;

    private ClickReporter() {
    }

    public static void setAdType(int type) {
        adType = type;
    }

    public static int getAdType() {
        return adType;
    }

    /**
     * Records a click of the given type, now.
     */
    public static void setClickType(int type) {
        clickType = type;
        // The time is taken at this call, so it marks when the click was recorded rather than when
        // the touch happened.
        timestamp = System.currentTimeMillis();
    }

    public static int getClickType() {
        return clickType;
    }

    public static long getTimestamp() {
        return timestamp;
    }

    /**
     * Fills the click with the clicked view's alpha and bounds and records it as the last click.
     */
    public static void report(View view, AdClickModel model) {
        if (model == null) {
            return;
        }
        // Without a view the model's view fields keep their earlier values, but the click is still
        // recorded.
        if (view != null) {
            model.alphaPercent = ViewUtils.getAlphaPercent(view);
            model.viewBounds = ViewUtils.getViewBounds(view);
            // The text fields hold the same alpha and bounds values as strings.
            model.alphaPercentText = String.valueOf(model.alphaPercent);
            model.viewBoundsText = model.viewBounds;
        }
        setClickType(model.getClickType());
    }

    /**
     * Class, alpha and bounds of a view (a button, say) for a report; empty when there is no view.
     */
    // The report's key names are not in this tree; the keys are named after what they hold.
    public static JSONObject buildComponentInfo(View view) {
        JSONObject info = new JSONObject();
        if (view == null) {
            return info;
        }
        try {
            info.put("name", view.getClass().getSimpleName());
            info.put("alpha", ViewUtils.getAlphaPercent(view));
            info.put("bounds", ViewUtils.getViewBounds(view));
        } catch (JSONException ignored) {
        }
        return info;
    }
}
