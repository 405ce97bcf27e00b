/*
 * Turns Base64 text into a Bitmap, returning null rather than throwing.
 */
package app.image.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

/**
 * 图片解码器（Base64 / Bitmap）
 */
public class ImageDecoder {

    public static Bitmap decodeBase64Bitmap(String imgBase64) {
        if (!TextUtils.isEmpty(imgBase64)) {
            try {
                // Flag 0 is Base64.DEFAULT.
                byte[] byteArray = Base64.decode(imgBase64, 0);
                if (byteArray != null && byteArray.length > 0) {
                    return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                }
            } catch (Throwable ignored) {
            }
        }
        // Also reached when BitmapFactory itself returns null for undecodable bytes.
        return null;
    }
}
