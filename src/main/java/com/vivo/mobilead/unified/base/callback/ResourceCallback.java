/*
 * Returns a bitmap together with the URL it was loaded from; a null bitmap means loading failed.
 */
package com.vivo.mobilead.unified.base.callback;

import android.graphics.Bitmap;

/**
 * Receives a bitmap loaded for a URL (null when it could not be loaded).
 */
public interface ResourceCallback {
    void onLoaded(String url, Bitmap bitmap);
}
