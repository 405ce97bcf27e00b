/*
 * Shows a plain colored box, with optional rounded corners, through a NativeBackground that is set
 * as this virtual view's native view. The color starts from a default parsed when the object is
 * built. An integer background attribute can replace it. The stored color is applied again in
 * onParseValueFinished, so the last value held when parsing ends is what the view shows.
 */
package com.vivo.mobilead.unified.base.layout.view;

import android.graphics.Color;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class ColorView extends NativeViewBase {
    /**
     * Attribute key whose integer value is read as an ARGB color by setAttribute.
     */
    private static final int VIRTUALVIEW_ATTR_BACKGROUND = 94842723;

    private int color = Color.parseColor(StringDecoder.decode(new byte[]{}, 234));
    private NativeBackground nativeBackground;

    public ColorView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        nativeBackground = new NativeBackground(context.forViewConstruction());
        __mNative = nativeBackground;
    }

    public void setCornerRadius(float dp) {
        nativeBackground.setCornerRadius(dp);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onParseValueFinished(float densityRatio) {
        super.onParseValueFinished(densityRatio);
        // Applies the stored color again after parsing, so the default still reaches the native
        // view when no background attribute was given.
        nativeBackground.setColor(color);
    }

    @Override
    public boolean setAttribute(int key, int value) {
        boolean ret = super.setAttribute(key, value);
        // Only keys the parent did not consume are checked here. Any other key sets ret back to
        // false, so the caller sees it was not handled.
        if (!ret) {
            ret = true;
            switch (key) {
                case VIRTUALVIEW_ATTR_BACKGROUND:
                    color = value;
                    nativeBackground.setColor(value);
                    break;
                default:
                    ret = false;
                    break;
            }
        }
        return ret;
    }

    public static class ColorViewBuilder implements IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new ColorView(context, viewCache);
        }
    }
}
