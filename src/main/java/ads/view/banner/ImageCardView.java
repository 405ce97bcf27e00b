/*
 * Shows an ad as a single picture card on BaseAdView: a RatioFrameLayout for the main image, plus
 * an icon view and a content view. The overrides and ClickListener.onClick are native, so binding
 * and tap handling run outside these Java bodies.
 */
package ads.view.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.UOrV;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.widgets.RatioFrameLayout;

import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdViewAdapter;
import ads.view.base.BaseAdView;

public class ImageCardView extends BaseAdView {

    public int sizeLimit;

    public RatioFrameLayout item;

    public ImageView imageView;
    public ImageView iconView;

    public View contentView;

    static {
        UOrV.classes2Init0(851);
    }

    /**
     * The context and adapter go straight to BaseAdView. Nothing else is set up here, so the view
     * fields stay null until the native overrides fill them.
     */
    public ImageCardView(@NonNull Context context, NativeAdViewAdapter presenter) {
        super(context, presenter);
    }

    @Override
    public native boolean O0Oo();

    @Override
    public native void O0o0oO0();

    @Override
    public native void OOo0oO();

    @Override
    public native void o0OOO0O0(View view);

    @Override
    public native void ooOOo0O(Bitmap bitmap);

    @Override
    public native String o0oo0o0();

    /**
     * Keeps the card it was built for as a final field, read by its native onClick. Building one
     * does no work beyond storing that reference.
     */
    public static class ClickListener implements View.OnClickListener {
        public final ImageCardView card;

        static {
            UOrV.classes2Init0(901);
        }

        public ClickListener(ImageCardView imageCardView) {
            this.card = imageCardView;
        }

        @Override
        public native void onClick(View view);
    }
}
