/*
 * Gives every LoadCallback method an empty body so that subclasses override only what they need;
 * results they do not override, errors included, are dropped silently.
 */
package com.vivo.mobilead.util.image.loader.callback;

import android.graphics.Bitmap;

import com.vivo.mobilead.model.VivoAdError;

import java.io.File;

/**
 * A LoadCallback whose views override only the results they show; the others are ignored.
 */
public abstract class ImageLoadCallback implements LoadCallback {
    @Override
    public void onBitmapLoaded(String url, Bitmap bitmap) {
    }

    @Override
    public void onFileLoaded(String url, byte[] bytes, File file) {
    }

    @Override
    public void onError(VivoAdError error) {
    }
}
