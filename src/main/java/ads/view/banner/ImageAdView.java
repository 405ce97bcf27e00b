/*
 * Image ad view on NamedAdView that keeps its image, bitmap, overlay, layout, ratio frame, click
 * listener and badge in private fields, so only its own native methods change them. getImageLayout
 * is the one public way other code can reach the image layout, and applyImage places a bitmap into
 * a RatioFrameLayout.
 */
package ads.view.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.UOrV;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdViewAdapter;
import ads.view.base.NamedAdView;
import com.widgets.RatioFrameLayout;

public class ImageAdView extends NamedAdView {
    private static final String TAG;

    private ImageView imageView;
    private Bitmap imageBitmap;

    private View overlayView;
    private RelativeLayout imageLayout;
    private RatioFrameLayout adLoader;

    private View.OnClickListener clickListener;
    private ImageView badgeView;

    static {
        UOrV.classes2Init0(937);
        // TAG is set after classes2Init0 runs; getSimpleName drops the package, so TAG holds
        // ImageAdView.
        TAG = ImageAdView.class.getSimpleName();
    }

    public ImageAdView(@NonNull Context context, NativeAdViewAdapter nativeAdAdapter) {
        super(context, nativeAdAdapter);
    }

    @Override
    public native boolean isAutoLoad();

    @Override
    public native void initAdView();

    @Override
    public native void renderView(View view);

    @Override
    public native void setAdImage(Bitmap bitmap);

    @Override
    public native String getAdName();

    @Override
    public native void close();

    public native RelativeLayout getImageLayout();

    private native void applyImage(RatioFrameLayout ratioFrameLayout, Bitmap bitmap);

}
