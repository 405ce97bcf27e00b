/*
 * Turns all three LoadCallback results into either onSuccess with a bitmap or onFail with an
 * error.
 */
package com.vivo.mobilead.util.image.loader.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vivo.mobilead.model.VivoAdError;

import java.io.File;

/**
 * A LoadCallback for callers that want a bitmap in every case: a file-type result is decoded
 * into a bitmap, and an undecodable one counts as a failure.
 */
public abstract class ImageLoaderCallBack implements LoadCallback {
    public abstract void onSuccess(String url, Bitmap bitmap);

    public abstract void onFail(VivoAdError error);

    @Override
    public void onBitmapLoaded(String url, Bitmap bitmap) {
        // This method is reached with null when decoding failed or there was nothing to decode, so
        // every such case ends in onFail.
        if (bitmap == null) {
            onFail(new VivoAdError("bitmap is null", 40214));
            return;
        }
        onSuccess(url, bitmap);
    }

    @Override
    public void onFileLoaded(String url, byte[] bytes, File file) {
        Bitmap bitmap = null;
        // Bytes take priority over the file; a null or empty array falls back to the file, and
        // when neither is usable the bitmap stays null.
        if (bytes != null && bytes.length > 0) {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else if (file != null && file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        onBitmapLoaded(url, bitmap);
    }

    @Override
    public void onError(VivoAdError error) {
        onFail(error);
    }
}
