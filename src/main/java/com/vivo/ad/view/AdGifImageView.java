/*
 * Extends the rounded clickable image so it can show an animated GIF or a still image from raw
 * bytes or from a file. setImageData checks the bytes with GifDecoder and sends GIFs to
 * setGifData, which animates them through ImageDecoder and falls back to a still bitmap; other
 * data is decoded straight to a bitmap. Both paths load their bytes through readBytes, and onDraw
 * paints an optional colour on top.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.vivo.ad.view.gif.GifDecoder;
import com.vivo.ad.view.gif.GifInfo;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/**
 * 广告图标/图片，支持静态图和 GIF，圆角裁剪；记录按下/抬起坐标，点击时上报并回调
 */
public class AdGifImageView extends AdImageView {
    /**
     * 0 means no overlay; any other ARGB value is painted over the whole view on every draw,
     * whatever image is shown.
     */
    private int overlayColor;

    /** @param radius corner radius in px */
    public AdGifImageView(Context context, int radius) {
        super(context, radius);
    }

    /** Colour drawn over a GIF (to keep it in the card's tone); 0 draws nothing. */
    public void setGifRoundWithOverlayColor(int color) {
        this.overlayColor = color;
        invalidate();
    }

    /** Shows the image from its bytes, or from the file when no bytes are given. */
    public void setImageData(byte[] data, File file) {
        byte[] bytes = readBytes(data, file);
        if (bytes == null) {
            return;
        }
        // Only a successful parse with at least one frame counts as a GIF; any other format fails
        // this check and goes to BitmapFactory.
        GifInfo info = new GifDecoder().setData(bytes).parse();
        if (info.status == 0 && info.frameCount > 0) {
            // The file is passed as null because the bytes are already loaded, and readBytes uses
            // non-empty bytes first.
            setGifData(bytes, null);
        } else {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                setImageBitmap(bitmap);
            }
        }
    }

    /** Shows an animated GIF from its bytes or file. */
    public void setGifData(byte[] data, File file) {
        byte[] bytes = readBytes(data, file);
        if (bytes == null) {
            return;
        }
        try {
            Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)));
            setImageDrawable(drawable);
            // Animated results implement Animatable and have to be started before they play; a
            // single-frame result is just shown.
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        } catch (Exception e) {
            // When ImageDecoder throws, BitmapFactory gives a still image (for a GIF, its first
            // frame); if that fails too, the current image stays.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                setImageBitmap(bitmap);
            }
        }
    }

    private static byte[] readBytes(byte[] data, File file) {
        // An empty array counts as no data, so the file is tried next; a read failure gives null
        // and the callers then do nothing.
        if (data != null && data.length > 0) {
            return data;
        }
        if (file != null && file.exists()) {
            try {
                return Files.readAllBytes(file.toPath());
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This runs after super.onDraw, so the overlay lies over the image and stays inside the
        // rounded clip set there.
        if (overlayColor != 0) {
            canvas.drawColor(overlayColor);
        }
    }
}
