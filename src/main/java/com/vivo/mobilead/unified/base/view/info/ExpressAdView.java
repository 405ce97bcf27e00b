/*
 * Wraps the express ad's own view in the express container and ties the ad's lifetime to that
 * container. The ad's view is moved into the container on construction, and the ad is destroyed
 * together with the container.
 */
package com.vivo.mobilead.unified.base.view.info;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.vivo.mobilead.unified.nativead.NativeExpressAdBase;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

/** The view of an express ad rendered by the com.bytedance.sdk.openadsdk network: it hosts that ad's view. */
public class ExpressAdView extends VivoNativeExpressView {
    private final TTNativeExpressAd expressAd;
    private final String requestId;
    private final String positionId;
    private final String token;

    public ExpressAdView(Context context, TTNativeExpressAd expressAd, String requestId, String positionId,
                         String token, NativeExpressAdBase ad) {
        super(context, null, ad);
        this.expressAd = expressAd;
        this.requestId = requestId;
        this.positionId = positionId;
        this.token = token;
        View adView = expressAd == null ? null : expressAd.getExpressAdView();
        if (adView != null) {
            // A view can have only one parent, so it is detached from any earlier parent first;
            // addView would throw otherwise.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // Full width, with the height wrapping the ad's content.
            addView(adView, new LayoutParams(-1, -2));
        }
    }

    @Override
    public void destroy() {
        // The container is torn down first, then the ad it hosted.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
