/*
 * Converts layout attribute text and ad parameters into pixel rectangles, per-type ad sizes,
 * action values and width scale factors for ad templates rendered with the virtual view framework.
 * parseRect relies on dpToPx for one of its unit forms, and getWidthScale relies on
 * getAdSizeForType for its lower width bound. Every method is static and keeps no state between
 * calls.
 */
package com.vivo.mobilead.unified.base.layout.util;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdRect;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.util.VVLog;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ScreenUtils;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

import org.json.JSONObject;

public final class AdLayoutUtils {

    /**
     * Parses rectangle text wrapped in fixed opening and closing markers into four edges in left,
     * top, right, bottom order. It returns null for null text, missing markers, a part count other
     * than four, or any part that fails to parse.
     */
    public static AdRect parseRect(VafContext vafContext, String atom) {
        if (atom != null) {
            atom = atom.trim();
            if (atom.startsWith(StringDecryptor.decryptString(new byte[0], 201)) && atom.endsWith(StringDecryptor.decryptString(new byte[0], 83))) {
                // Only one character is stripped from each end before the rest is split on the
                // separator.
                String[] splited = atom.substring(1, atom.length() - 1).split(StringDecoder.decryptString(new byte[0], 170));
                if (splited.length == 4) {
                    float[] res = new float[splited.length];
                    int i = 0;
                    while (true) {
                        try {
                            if (i >= splited.length) {
                                break;
                            }
                            // Each part picks its unit by suffix: this suffix keeps the number as
                            // is, the next goes through dpToPx, and a bare number goes through
                            // Utils.dp2px. Both suffix branches drop the last two characters
                            // before parsing.
                            if (splited[i].endsWith(StringDecryptor.decryptString(new byte[0], 48))) {
                                res[i] = Float.parseFloat(splited[i].substring(0, splited[i].length() - 2));
                            } else if (splited[i].endsWith(StringDecoder.decryptString(new byte[0], 73))) {
                                res[i] = dpToPx(vafContext, Float.parseFloat(splited[i].substring(0, splited[i].length() - 2)));
                            } else {
                                res[i] = Utils.dp2px(Float.parseFloat(splited[i]));
                            }
                            i++;
                        } catch (Exception e) {
                            break;
                        }
                    }
                    if (i == splited.length) {
                        AdRect rect = new AdRect();
                        rect.setLeft(res[0]);
                        rect.setTop(res[1]);
                        rect.setRight(res[2]);
                        rect.setBottom(res[3]);
                        return rect;
                    }
                } else {
                    VVLog.e(StringDecryptor.decryptString(new byte[0], 62), StringDecryptor.decryptString(new byte[0], 64) + splited.length);
                }
            } else {
                VVLog.e(StringDecoder.decryptString(new byte[0], 193), StringDecoder.decryptString(new byte[0], 184));
            }
        }
        return null;
    }

    /**
     * When there is no context or no view manager the value is truncated toward zero, so 12.7
     * becomes 12; otherwise the view manager's rp2px does the conversion.
     */
    public static int dpToPx( VafContext vafContext, double dp) {
        if (vafContext == null) {
            return (int) dp;
        }
        ViewManager viewManager = vafContext.getViewManager();
        return viewManager != null ? viewManager.rp2px(dp) : (int) dp;
    }

    /**
     * Returns one field of the view's JSON action parameter. It returns an empty string for a null
     * view, an empty parameter, or text that does not parse as a JSON object.
     */
    public static String getActionParamValue(ViewBase viewBase) {
        if (viewBase == null) {
            return "";
        }
        String str = viewBase.getActionParam();
        if (TextUtils.isEmpty(str) || com.vivo.advv.TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            return JsonParserUtil.getString(StringDecoder.decryptString(new byte[0], 110), jsonObject);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns a width and height pair for each ad type. Types 3 and 4 share one size, types 5 and
     * 6 equal the default, and unknown types fall back to the default. getWidthScale uses the
     * width as its lower bound.
     */
    public static int[] getAdSizeForType(int adType) {
        int[] adSize = new int[]{240, 210};
        switch (adType) {
            case 1:
                return new int[]{240, 173};
            case 2:
                return new int[]{240, 125};
            case 3:
                return new int[]{240, 100};
            case 4:
                return new int[]{240, 100};
            case 5:
                return new int[]{240, 210};
            case 6:
                return new int[]{240, 210};
            case 7:
                return new int[]{131, 292};
            default:
                return adSize;
        }
    }

    /**
     * Returns the ad's target width as a fraction of the screen width in dp. It returns 1.0 for a
     * null argument or a zero screen width, which also avoids dividing by zero.
     */
    public static float getWidthScale(AdParams adParams, Context context, int adType) {
        if (adParams == null || context == null) {
            return 1.0f;
        }

        int width = DensityUtils.px2dip(context, DensityUtils.getScreenWidth(context));

        if (width == 0) {
            return 1.0f;
        } else {
            int[] minSize = getAdSizeForType(adType);

            // The target is 360 unless the params carry a width other than -1.
            int expecteadWidth = 360;
            if (adParams != null) {
                if (adParams.getNativeExpressWidth() != -1) {
                    expecteadWidth = adParams.getNativeExpressWidth();
                }
            }

            // The screen cap is checked first, so a request wider than the screen gives exactly
            // 1.0 even if the screen is narrower than the type's minimum. A small request on such
            // a screen is raised to the minimum and can exceed 1.0. For example, a 400 dp screen
            // with the default 360 gives 0.9, and a request of 200 for type 1 is raised to 240,
            // giving 0.6.
            if (expecteadWidth > width) {
                expecteadWidth = width;
            } else if (expecteadWidth < minSize[0]) {
                expecteadWidth = minSize[0];
            }

            return expecteadWidth / (float) width;
        }
    }


}
