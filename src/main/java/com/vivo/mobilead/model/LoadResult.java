/*
 * Plain holder with public fields, all null until the loading code sets the ones that apply.
 */
package com.vivo.mobilead.model;

import android.graphics.Bitmap;

import java.io.File;

/**
 * What one image/file load gave: a bitmap, or the bytes and cached file, or an error.
 */
public class LoadResult {
    public VivoAdError error;
    public Bitmap bitmap;
    public File file;
    public byte[] bytes;

    public LoadResult() {
    }
}
