/*
 * A thin wrapper that passes the dp value and context to DensityUtils.dip2px.
 */
package app.image.decode;

import android.content.Context;

import com.vivo.mobilead.util.DensityUtils;

/**
 * Converts dp to pixels with the display density.
 */
public class DimenUtil {

    public static int dpToPx(Context context, int dp) {
        return DensityUtils.dip2px(context, dp);
    }
}
