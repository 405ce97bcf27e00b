/*
 * Callback interface through which image loads report a bitmap, file bytes or an error for a URL.
 */
package com.vivo.mobilead.util.image.loader.callback;

import android.graphics.Bitmap;

import com.vivo.mobilead.model.VivoAdError;

import java.io.File;

/**
 * What ImageLoader hands back, on the main thread: a bitmap, or the bytes and cached file of a
 * file-type resource, or an error.
 */
public interface LoadCallback {
    void onBitmapLoaded(String url, Bitmap bitmap);

    void onFileLoaded(String url, byte[] bytes, File file);

    void onError(VivoAdError error);
}
