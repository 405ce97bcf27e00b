/*
 * Banner-style ad view built on NamedAdView, with the root view, content layout, left and right
 * frame containers and title exposed as public fields for its native lifecycle methods to fill.
 * Construction hands the context and adapter to the parent, then writes one log entry naming the
 * adapter.
 */
package ads.view.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.UOrV;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdViewAdapter;
import ads.view.base.NamedAdView;
import app.core.Logger;

public class AdBannerView extends NamedAdView {
    public View rootView;
    public LinearLayout contentLayout;
    public FrameLayout leftContainer;
    public FrameLayout rightContainer;
    public TextView titleView;

    static {
        UOrV.classes2Init0(397);
    }


    public AdBannerView(@NonNull Context context, NativeAdViewAdapter nativeAdAdapter) {
        super(context, nativeAdAdapter);
        // Both log strings come from StringDecryptor.decodeString, and the adapter is appended by
        // string concatenation, which itself does not throw on null and writes null instead.
        Logger.log(StringDecryptor.decodeString(new byte[]{}, 250), StringDecryptor.decodeString(new byte[]{}, 203) + nativeAdAdapter);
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
}
