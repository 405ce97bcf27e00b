package app.image.decode;

import android.content.Context;

/**
 * Converts dp to pixels with the display density.
 */
public class DimenUtil {

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
