/*
 * Bitmap helpers: scale resizes an image, and blur shrinks it and runs a separable box blur. The
 * blur makes a horizontal pass into a scratch array and a vertical pass back, then reports a new
 * bitmap through BlurCallback on the calling thread.
 */
package com.vivo.mobilead.util;

import android.graphics.Bitmap;

/**
 * Scaling and blurring of ad images.
 */
public final class BitmapUtils {
    public interface BlurCallback {
        void onBlurSuccess(Bitmap bitmap);

        void onBlurFailed();
    }

    private BitmapUtils() {
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        // Invalid sizes return the input as it is, which may be null.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Box-blurs the bitmap: it is scaled by {@code scale} (0..1], blurred with {@code radius} px, and handed to the callback.
     */
    public static void blur(Bitmap bitmap, float scale, int radius, BlurCallback callback) {
        // Bad input goes to onBlurFailed instead of throwing, for example a radius of 0 or a scale
        // of 1.5.
        if (bitmap == null || radius < 1 || scale <= 0 || scale > 1) {
            if (callback != null) {
                callback.onBlurFailed();
            }
            return;
        }
        try {
            // Shrinking first cuts the work: 1080 by 1920 at scale 0.25 blurs only 270 by 480, and
            // max(1, ...) keeps a tiny image at least one pixel wide and high.
            int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
            Bitmap src = Bitmap.createScaledBitmap(bitmap, w, h, true);
            int[] pixels = new int[w * h];
            src.getPixels(pixels, 0, w, 0, 0, w, h);
            // tmp takes the horizontal pass and the vertical pass writes back into pixels, so two
            // arrays are enough.
            int[] tmp = new int[w * h];
            boxBlur(pixels, tmp, w, h, radius, true);
            boxBlur(tmp, pixels, w, h, radius, false);
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            out.setPixels(pixels, 0, w, 0, 0, w, h);
            if (callback != null) {
                callback.onBlurSuccess(out);
            }
        } catch (Throwable e) {
            if (callback != null) {
                callback.onBlurFailed();
            }
        }
    }

    /** One pass of a box blur along rows (horizontal) or columns. */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so border pixels average fewer neighbours;
                // radius 2 at i = 0 averages k = 0 to 2, which is three pixels.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps an opaque pixel's alpha positive; a signed shift
                    // would give -1 for alpha 255.
                    a += p >>> 24;
                    red += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                int idx = horizontal ? line * w + i : i * w + line;
                // n is at least 1 because k = i always lies in the window, and the integer
                // division rounds each channel down.
                out[idx] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
