/*
 * Maps BaseAdView's short-named hooks onto readable abstract methods that subclasses implement.
 * The container still calls the short names. Hooks with no base behaviour go straight to the
 * abstract methods. Hooks that BaseAdView already implements go to close, showAd and bindTitle,
 * and by default these run BaseAdView's own code.
 */
package ads.view.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import ooO0.O0Oo.O0o0oO0.ad.AdViewHost;
import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdViewAdapter;

/**
 * Base of the ad views whose hooks carry readable names (AdBannerView, DownloadAdView, GuideView,
 * GuidePageView, ImageAdView, NativeAdView). The container calls its hooks by the names of
 * AdContainerView and BaseAdView; here each such name is passed on to the readable one.
 */
public abstract class NamedAdView extends BaseAdView {

    public NamedAdView(Context context, NativeAdViewAdapter adViewAdapter) {
        super(context, adViewAdapter);
    }

    public abstract boolean isAutoLoad();

    public abstract void initAdView();

    public abstract void renderView(View adView);

    public abstract void setAdImage(Bitmap bitmap);

    public abstract String getAdName();

    /**
     * Calling super reaches BaseAdView's implementation, not the override below that calls close,
     * so there is no loop. A subclass that overrides close, showAd or bindTitle replaces that base
     * behaviour when the container calls the short name.
     */
    public void close() {
        super.O0o0oO0();
    }

    public void showAd(AdViewHost adViewHost, String adUrl) {
        super.OO0oo(adViewHost, adUrl);
    }

    public void bindTitle(TextView adTitle) {
        super.o0oO0o(adTitle);
    }

    @Override
    public boolean O0Oo() {
        return isAutoLoad();
    }

    @Override
    public void OOo0oO() {
        initAdView();
    }

    @Override
    public void o0OOO0O0(View adView) {
        renderView(adView);
    }

    @Override
    public void ooOOo0O(Bitmap bitmap) {
        setAdImage(bitmap);
    }

    @Override
    public String o0oo0o0() {
        return getAdName();
    }

    @Override
    public void O0o0oO0() {
        close();
    }

    @Override
    public void OO0oo(AdViewHost adViewHost, String adUrl) {
        showAd(adViewHost, adUrl);
    }

    @Override
    public void o0oO0o(TextView adTitle) {
        bindTitle(adTitle);
    }
}
