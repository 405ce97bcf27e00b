/*
 * FrameLayout that holds a loaded ad's views. The ad item and the IBidding it was made with are
 * fixed at construction. The media listener is only stored here and can be replaced at any time.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** The view of a loaded native-express ad that the app adds to its layout. */
public class VivoNativeExpressView extends FrameLayout {
    protected MediaListener mediaListener;
    protected final AdItem2 adItem;
    protected final IBidding bidding;

    public VivoNativeExpressView(Context context, AdItem2 adItem, IBidding bidding) {
        super(context);
        this.adItem = adItem;
        this.bidding = bidding;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /** Releases the ad's views. */
    public void destroy() {
        // Only removes the child views; the ad item, bidding and media listener stay referenced.
        removeAllViews();
    }
}
