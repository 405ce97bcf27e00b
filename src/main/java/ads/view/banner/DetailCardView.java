/*
 * Shows an ad card on BaseAdView: an image in a RatioFrameLayout, a button bar and nine text
 * views, with layout and binding done by the native overrides. The introduce, permission and
 * privacy taps each pass the tapped view to the shared adViewAdapter, tagged with the matching
 * NativeAdRequest.CardAction. Static accessors give the nested helpers access to the inherited
 * adData and this class's own bitmap field. ClickListener, ImageCallback and ViewClickForwarder
 * keep the card in a final field. IntroListener does not keep the card.
 */
package ads.view.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.UOrV;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.widgets.RatioFrameLayout;

import ooO0.O0Oo.O0o0oO0.ad.AdData;
import ooO0.O0Oo.O0o0oO0.ad.AdViewHost;
import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdViewAdapter;
import ads.view.base.BaseAdView;
import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdRequest;
import app.sdk.internal.feature.image.ImageCache;
import adsdk.common.lib.text.codec.ResourceStringDecoder;

public class DetailCardView extends BaseAdView {

    public int sizeLimit;
    public int index;

    /**
     * The static setBitmap and getBitmap read and write this field, which this class declares
     * itself, unlike PermissionIntroView, which uses the inherited adBitmap.
     */
    public Bitmap bitmap;

    public ViewGroup container;

    public LinearLayout buttonBar;

    public RatioFrameLayout item;

    public ImageView imageView;

    public TextView titleView;
    public TextView statusView;
    public TextView tipView;
    public TextView hintView;
    public TextView detailView;
    public TextView subtitleView;
    public TextView priceView;
    public TextView actionView;
    public TextView footerView;

    static {
        // Runs once, when the class is first initialized and before any instance is built, passing
        // this class's own number.
        UOrV.classes2Init0(699);
    }

    public DetailCardView(Context context, NativeAdViewAdapter adViewAdapter) {
        // The click helpers below reach the adapter passed here through the inherited
        // adViewAdapter field, so it must be usable by the time a tap arrives.
        super(context, adViewAdapter);
        // The decoded value is not used.
        ResourceStringDecoder.decode(new byte[]{59, 82, 42, 100, 5, 113, 24, 110, 11, 73, 40, 70, 40, 77, 63, 105, 0, 101, 18}, 118);
    }

    public final native void O0O0ooO();

    @Override
    public native void O0o0oO0();

    @Override
    public native void o0OOO0O0(View view);

    @Override
    public native void OO0oo(AdViewHost adViewHost, String text);

    @Override
    public native void ooO0(AdViewHost adViewHost);

    public native void oo0O0(LinearLayout linearLayout);

    @Override
    public native void ooOOo0O(Bitmap bitmap);

    @Override
    public native String o0oo0o0();

    @Override
    public native boolean O0Oo();

    @Override
    public native void OOo0oO();

    public final native void OOOOooo();

    public final native void o0O0Oo0();

    public final native void oOOOOo();

    public final native void o0OOooOO(RatioFrameLayout ratioFrameLayout, Bitmap bitmap);

    /**
     * Static accessors that take the card as an argument. getState and getStateRef both return the
     * same inherited adData reference, so either one sees the same object.
     */
    public static AdData getState(DetailCardView detailCardView) {
        return detailCardView.adData;
    }

    public static Bitmap getBitmap(DetailCardView detailCardView) {
        return detailCardView.bitmap;
    }

    /**
     * Stores the bitmap on the card and returns the same value, so a caller can assign it and use
     * it in one expression.
     */
    public static Bitmap setBitmap(DetailCardView detailCardView, Bitmap bitmap) {
        detailCardView.bitmap = bitmap;
        return bitmap;
    }

    public static AdData getStateRef(DetailCardView detailCardView) {
        return detailCardView.adData;
    }

    /**
     * Public entry for the introduce action. It only delegates to the private onIntroduceClick,
     * which sends the view to the adapter with CardAction.INTRODUCE.
     */
    public void onIntroClicked(View view) {
        onIntroduceClick(view);
    }

    private void onIntroduceClick(View view) {
        this.adViewAdapter.onViewClick(NativeAdRequest.CardAction.INTRODUCE, view);
    }

    /**
     * Permission and privacy follow the same shape as introduce: a public entry, a private helper
     * and one adapter call with a fixed CardAction. Nothing here filters, counts or checks the
     * tap.
     */
    public void onPermissionButtonClicked(View view) {
        onPermissionClick(view);
    }

    public void onPrivacyTapped(View view) {
        onPrivacyClick(view);
    }

    private void onPermissionClick(View view) {
        this.adViewAdapter.onViewClick(NativeAdRequest.CardAction.PERMISSION, view);
    }

    private void onPrivacyClick(View view) {
        this.adViewAdapter.onViewClick(NativeAdRequest.CardAction.PRIVACY, view);
    }

    /**
     * Keeps the card it was built for as a final field, which its native onClick reads. It holds
     * no per-view state, so one instance can serve several views.
     */
    public static class ClickListener implements View.OnClickListener {
        public final DetailCardView card;

        static {
            UOrV.classes2Init0(303);
        }

        public ClickListener(DetailCardView detailCardView) {
            this.card = detailCardView;
        }

        @Override
        public native void onClick(View view);
    }

    /**
     * Links an ImageCache.Listener result back to the card, frame and image view given at
     * construction. O0o0Oo0 receives a key with a Bitmap, and O0o0oO0 receives a key with a second
     * string.
     */
    public static class ImageCallback implements ImageCache.Listener {
        public final DetailCardView card;
        public final RatioFrameLayout item;
        public final ImageView imageView;

        static {
            UOrV.classes2Init0(88);
        }

        public ImageCallback(DetailCardView detailCardView, RatioFrameLayout ratioFrameLayout, ImageView imageView) {
            this.card = detailCardView;
            this.item = ratioFrameLayout;
            this.imageView = imageView;
        }

        @Override
        public native void O0o0Oo0(String key, Bitmap bitmap);

        @Override
        public native void O0o0oO0(String key, String value);
    }

    /**
     * Unlike ClickListener, this listener keeps no reference: its constructor discards the card
     * argument.
     */
    public static class IntroListener implements View.OnClickListener {
        static {
            UOrV.classes2Init0(184);
        }

        public IntroListener(DetailCardView detailCardView) {
        }

        @Override
        public native void onClick(View view);
    }
}
