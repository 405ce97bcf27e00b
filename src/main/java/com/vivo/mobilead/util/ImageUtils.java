/*
 * Loads images bundled with the app, looking first in the assets and then among drawable resources
 * of the same name, and wraps the result as a drawable when one is asked for. Every failure gives
 * null rather than an exception.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * Images that ship with the app.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    /**
     * Loads the bitmap of the given name: an asset of that name, else a drawable resource of that
     * name; null when neither exists.
     */
    public static Bitmap loadBitmap(Context context, String name) {
        if (context == null || name == null || name.length() == 0) {
            return null;
        }
        InputStream in = null;
        // Any failure here, a missing asset or one that does not decode, falls through to the
        // resource lookup below.
        try {
            in = context.getAssets().open(name);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                return bitmap;
            }
        } catch (Exception ignored) {
        } finally {
            // The stream is closed here even when the bitmap was returned from inside the try.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        String resName = name;
        // Resource names carry no extension, so "close.png" is looked up as "close"; a name whose
        // only dot comes first, such as ".png", is kept whole.
        int dot = resName.lastIndexOf('.');
        if (dot > 0) {
            resName = resName.substring(0, dot);
        }
        int id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        // getIdentifier returns 0 when no drawable of that name exists.
        if (id == 0) {
            return null;
        }
        return BitmapFactory.decodeResource(context.getResources(), id);
    }

    /**
     * The image of the given name (see {@link #loadBitmap}) as a drawable; null when it does not exist.
     */
    public static Drawable getDrawable(Context context, String name) {
        Bitmap bitmap = loadBitmap(context, name);
        // A null context never reaches getResources here, because loadBitmap already returns null
        // for it.
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
