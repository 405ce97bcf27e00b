/*
 * Base of native-express ads: a subclass loads, by plain load or from a bid's AdItem2 in
 * loadBidding, then reports through notifyLoadResult. That method copies the ad's token into the
 * report info, asks createExpressView for the view, and hands the view or an error to the
 * listener. adItem must be set before then for the token and getPrice to reflect the ad.
 * Construction fills the report info with the position and a fresh random request id. The listener
 * must be set before the result arrives, since a result with no listener only updates the token.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.AdErrorBuilder;
import com.vivo.mobilead.util.DensityUtils;

import java.util.UUID;

/**
 * A native-express ad served through another ad network: load (or load a bid), then the loaded
 * ad's view is made and handed to the listener; failures take the listener's error path.
 */
public abstract class NativeExpressAdBase implements IBidding {

    /** The ids that the load, show and click reports carry. */
    public static class AdReportInfo {
        public String positionId;
        public String requestId;
        public String token;
    }

    protected final Context context;
    protected final AdParams adParams;
    protected final AdReportInfo adReportInfo = new AdReportInfo();
    protected AdItem2 adItem;
    /** A bid was taken (loadBidding): the price is known. */
    protected boolean adReady;
    protected String placementId;
    protected UnifiedVivoNativeExpressAdListener listener;
    protected VivoNativeExpressView expressView;
    protected long exposureStartTime;

    public NativeExpressAdBase(Context context, AdParams adParams) {
        this.context = context;
        this.adParams = adParams;
        // A null AdParams leaves placementId and the report's positionId null rather than failing.
        this.placementId = adParams == null ? null : adParams.getPositionId();
        adReportInfo.positionId = placementId;
        adReportInfo.requestId = UUID.randomUUID().toString();
        adReportInfo.token = "";
    }

    public void setListener(UnifiedVivoNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public abstract void load();

    public abstract void loadBidding(AdItem2 adItem, long requestTime);

    /** Makes {@link #expressView} from the loaded ad. */
    public abstract void createExpressView();

    /** The bid's price (the ad's ecpm), 0 without a bid. */
    @Override
    public int getPrice() {
        return adItem == null ? 0 : adItem.getEcpm();
    }

    /** On success makes the view and hands it on; otherwise hands on the error. */
    protected void notifyLoadResult(AdErrorBuilder result) {
        // Copied before the listener check, so the report info stays current even when nobody
        // listens.
        if (adItem != null) {
            adReportInfo.token = adItem.getToken();
        }
        if (listener == null) {
            return;
        }
        // result is read only past the listener check, so a null result passes only while no
        // listener is set; without a listener createExpressView is never called.
        if (result.isSuccess()) {
            createExpressView();
            if (expressView != null) {
                // Taken right before onAdReady, marking when the view was handed to the app.
                exposureStartTime = System.currentTimeMillis();
                listener.onAdReady(expressView);
                return;
            }
            // A success whose createExpressView left expressView null is still reported as a
            // failure, with code 402116.
            listener.onAdFailed(new VivoAdError(402116, "no express view"));
            return;
        }
        listener.onAdFailed(new VivoAdError(result.getErrorCode(), result.getErrorMsg()));
    }

    /** {@code dp} in px; a width not set (&lt;= 0) stays as it is. */
    protected int dpToPx(Context context, int dp) {
        // Values of zero or below pass through: 0 and -1 come back as they are, while 10 becomes
        // dip2px(context, 10).
        return dp <= 0 ? dp : DensityUtils.dip2px(context, dp);
    }
}
