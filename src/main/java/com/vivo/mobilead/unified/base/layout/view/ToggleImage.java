/*
 * Image view that switches between two images. It uses the bitmap pair given through setBitmaps
 * when present, and otherwise a pair of drawable resource ids. showFirst and showSecond take index
 * 0 or 1, record that image's natural size as the auto dimensions, and display it; they return
 * without change when neither pair holds exactly two entries. Two string labels are read from
 * attributes whose ids are resolved from the string loader at construction, and are exposed
 * through getters.
 */
package com.vivo.mobilead.unified.base.layout.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

/**
 * 可在两张图片之间切换的图片控件
 */

public class ToggleImage extends NativeImage {
    /**
     * Null until setBitmaps receives a two-element array. When set, it takes priority over
     * resourceIds.
     */
    private Bitmap[] bitmaps;
    /**
     * Read only when no valid bitmap pair is present. Index 0 holds the first image and index 1
     * the second.
     */
    private int[] resourceIds;
    private String firstLabel;
    private String secondLabel;
    private int firstLabelAttrId;
    private int secondLabelAttrId;

    public ToggleImage(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        StringLoader stringLoader = context.getStringLoader();
        // Runtime ids that setAttribute compares against incoming keys.
        firstLabelAttrId = stringLoader.getStringId(StringDecryptor.decrypt(new byte[]{}, 42), false);
        secondLabelAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 139), false);
    }


    public String getFirstLabel() {
        return firstLabel;
    }

    public String getSecondLabel() {
        return secondLabel;
    }

    /**
     * 显示第一张图片
     */
    public void showFirst() {
        // If there is no valid bitmap pair and no valid id pair, nothing changes. A valid bitmap
        // pair is shown directly, and the block below runs only for the resource path.
        if (bitmaps == null || bitmaps.length != 2) {
            if (resourceIds == null || resourceIds.length != 2) {
                return;
            }
        } else {
            // The bitmap's own size is recorded as the auto dimensions before it is displayed.
            setAutoDimX(bitmaps[0].getWidth());
            setAutoDimY(bitmaps[0].getHeight());
            setBitmap(bitmaps[0]);
        }
        if (bitmaps == null || bitmaps.length != 2) {
            // Resource path. A null context, Resources or drawable leaves the current image in
            // place without error.
            Context realContext = mContext.forViewConstruction();
            if (realContext != null) {
                Resources resources = realContext.getResources();
                if (resources != null) {
                    Drawable drawable = resources.getDrawable(resourceIds[0]);
                    if (drawable != null) {
                        setAutoDimX(drawable.getIntrinsicWidth());
                        setAutoDimY(drawable.getIntrinsicHeight());
                        setImageDrawable(drawable, false);
                    }
                }
            }
        }
    }

    /**
     * 显示第二张图片
     */
    public void showSecond() {
        // Mirrors showFirst, using the second entry of whichever pair is available.
        if (bitmaps == null || bitmaps.length != 2) {
            if (resourceIds == null || resourceIds.length != 2) {
                return;
            }
        } else {
            setAutoDimX(bitmaps[1].getWidth());
            setAutoDimY(bitmaps[1].getHeight());
            setBitmap(bitmaps[1]);
        }
        if (bitmaps == null || bitmaps.length != 2) {
            Context realContext = mContext.forViewConstruction();
            if (realContext != null) {
                Resources resources = realContext.getResources();
                if (resources != null) {
                    Drawable drawable = resources.getDrawable(resourceIds[1]);
                    if (drawable != null) {
                        setAutoDimX(drawable.getIntrinsicWidth());
                        setAutoDimY(drawable.getIntrinsicHeight());
                        setImageDrawable(drawable, false);
                    }
                }
            }
        }

    }

    @Override
    public boolean setAttribute(int key, String value) {
        // Only keys the parent left unhandled are matched against the two label ids. Other keys
        // return false.
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            if (key == firstLabelAttrId) {
                firstLabel = value;
            } else if (key == secondLabelAttrId) {
                secondLabel = value;
            } else {
                return ret;
            }
            ret = true;
        }
        return ret;
    }

    public void setBitmaps(Bitmap[] bitmaps) {
        // Arrays of any other length, and null, are ignored, so an earlier valid pair stays in
        // use.
        if (bitmaps != null && bitmaps.length == 2) {
            this.bitmaps = bitmaps;
        }
    }

    public static class ToggleImageBuilder implements IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new ToggleImage(context, viewCache);
        }
    }
}
