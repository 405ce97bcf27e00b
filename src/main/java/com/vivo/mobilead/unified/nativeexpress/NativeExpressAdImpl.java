/*
 * Loads one native express ad through the third-party ExpressAdLoader, either as a plain request
 * or from a bidding response, and relays the loader's callbacks to the SDK listener and to
 * ClickReporter2. Both load() and loadBidding() go through loadAd(), which sets the ad size and
 * video options, starts the request and reports it. The single nativeListener keeps the first
 * loaded ad in loadedAd and renders it. Only the render result produces a successful load
 * notification. createExpressView() then wraps loadedAd in a VideoExpressView. Click, close and
 * exposure callbacks reach the listener only once that view exists.
 */
package com.vivo.mobilead.unified.nativeexpress;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.internal.constant.AdSource;
import com.vivo.mobilead.model.report.AdInfoModel;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.error.ErrorMessages;
import com.vivo.mobilead.unified.base.view.info.VideoExpressView;
import com.vivo.mobilead.unified.nativead.NativeExpressAdBase;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.util.AdErrorBuilder;
import com.vivo.mobilead.util.ClickReporter2;

import java.util.List;

import thirdparty.ads.sdk.client.express.AdSize;
import thirdparty.ads.sdk.client.express.ExpressAdLoader;
import thirdparty.ads.sdk.client.express.ExpressAdView;
import thirdparty.ads.sdk.client.video.VideoOptions;
import thirdparty.ads.sdk.common.error.NoAdError;
import thirdparty.common.util.text.codec.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class NativeExpressAdImpl extends NativeExpressAdBase {

    /**
     * Null until onADLoaded receives a non-empty list, so createExpressView does nothing before
     * that.
     */
    private ExpressAdView loadedAd; // 加载到的广告数据

    public NativeExpressAdImpl(Context context, AdParams adParams) {
        super(context, adParams);
    }

    @Override
    public int getPrice() {
        // In this class only loadBidding sets adReady, so a plain load() always yields -3002 here
        // unless the base class sets it.
        if (!adReady) {
            return -3002;
        }
        return super.getPrice();
    }

    @Override
    public void load() {
        // A null response makes loadAd use the loader constructor without a bidding response.
        loadAd(null);
    }

    @Override
    public void loadBidding(AdItem2 adItem, long requestTime) {
        // Both the item and its bidding info are required, otherwise the load fails at once with
        // code 402116 and no request is made.
        if (adItem != null && adItem.getBiddingInfo() != null) {
            try {
                // adReady and adItem are set before loadAd, so the request report and the later
                // bid ecpm on the loaded ad already see the bidding state.
                adReady = true;
                this.adItem = adItem;

                loadAd(adItem.getBiddingInfo().getResponse());

            } catch (Exception e) {
                notifyLoadResult(new AdErrorBuilder().setErrorMsg(ResourceStringDecoder.decode(new byte[]{}, 253)).setErrorCode(402116).setSuccess(false).setSource(AdSource.EXPRESS_SOURCE));
            }
        } else {
            notifyLoadResult(new AdErrorBuilder().setErrorMsg(ResourceStringDecoder.decode(new byte[]{}, 139)).setErrorCode(402116).setSuccess(false).setSource(AdSource.EXPRESS_SOURCE));
        }
    }

    public void loadAd(String response) {
        // Without a context, params or position id no loader is built, so the load fails
        // immediately with 402116.
        if (context == null || adParams == null
                || TextUtils.isEmpty(adParams.getPositionId())) {
            notifyLoadResult(new AdErrorBuilder().setSource(AdSource.EXPRESS_SOURCE).setErrorCode(402116)
                    .setErrorMsg(ResourceStringDecoder.decode(new byte[]{}, 236)).setSuccess(false));
            return;
        }

        int width = dpToPx(context, adParams.getNativeExpressWidth());

        AdSize defaultAdSize = new AdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The width is used only when the converted value is positive, for example a converted 0
        // falls back to a full-width, wrap-content size, and height always wraps content.
        AdSize adSize = width > 0 ? new AdSize(width, ViewGroup.LayoutParams.WRAP_CONTENT) : defaultAdSize;

        ExpressAdLoader adLoader;
        // An empty string is treated like null, so only a non-empty bidding response is handed to
        // the loader.
        if (!TextUtils.isEmpty(response)) {
            adLoader = new ExpressAdLoader(context, adSize, adParams.getPositionId(), nativeListener, response);
        } else {
            adLoader = new ExpressAdLoader(context, adSize, adParams.getPositionId(), nativeListener);
        }
        VideoOptions.Builder builder = new VideoOptions.Builder();
        builder.setAutoPlayMuted(true);
        // 自动播放策略由上游传入
        builder.setAutoPlayPolicy(adParams.getVideoPolicy());
        builder.setDetailPageMuted(true);
        adLoader.setVideoOptions(builder.build());
        // Requests a single ad, and onADLoaded only ever uses the first entry of the list.
        adLoader.loadAd(1);

        // The request is reported after loading starts, with adReady telling a bidding load apart
        // from a plain one.
        ClickReporter2.reportRequest(adReportInfo.positionId, adReportInfo.requestId, StringDecoder.decode(new byte[]{}, 119), 1, 0, 1, AdSource.EXPRESS_SOURCE, 1, adReady);
    }

    private ExpressAdLoader.Listener nativeListener = new ExpressAdLoader.Listener() {
        @Override
        public void onADLoaded(List<ExpressAdView> list) {
            // A successful load does not notify success yet. That notification waits for
            // onRenderSuccess after render().
            if (list != null && list.size() > 0 && list.get(0) != null) {
                loadedAd = list.get(0);
                // adItem is only set by loadBidding here, so a plain load renders without a bid
                // ecpm.
                if (adItem != null) {
                    loadedAd.setBidEcpm(adItem.getEcpm());
                }
                loadedAd.render();
            } else {
                notifyLoadResult(new AdErrorBuilder().setErrorMsg(StringDecoder.decode(new byte[]{}, 91))
                        .setErrorCode(402116).setSuccess(false).setSource(AdSource.EXPRESS_SOURCE));
                ClickReporter2.reportLoadResult(adReportInfo.positionId, adReportInfo.requestId, StringDecoder.decode(new byte[]{}, 12), adReportInfo.token, 0, 1, 2, 402116, ResourceStringDecoder.decode(new byte[]{}, 76), AdSource.EXPRESS_SOURCE, adReady);
            }
        }

        @Override
        public void onNoAD(NoAdError adError) {
            // If adError is null, -1 and an empty message are used. The listener gets the
            // normalized code, while the report keeps the raw code.
            int errorCode = -1;
            String errorMsg = "";

            if (adError != null) {
                errorCode = adError.getErrorCode();
                errorMsg = adError.getErrorMsg();
            }

            notifyLoadResult(new AdErrorBuilder().setErrorMsg(errorMsg).setErrorCode(ErrorMessages.normalizeErrorCode(errorCode)).setSuccess(false).setSource(AdSource.EXPRESS_SOURCE));
            ClickReporter2.reportLoadResult(adReportInfo.positionId, adReportInfo.requestId, ResourceStringDecoder.decode(new byte[]{}, 98), adReportInfo.token, 0, 1, 2, errorCode, errorMsg, AdSource.EXPRESS_SOURCE, adReady);
        }

        @Override
        public void onADClicked(ExpressAdView ad) {
            // expressView exists only after createExpressView, so before that only the reports
            // below run.
            if (listener != null && expressView != null) {
                listener.onAdClick(expressView);
            }
            ClickReporter2.reportClick(StringDecoder.decode(new byte[]{}, 65), String.valueOf(AdSource.EXPRESS_SOURCE), adReportInfo.token, adReportInfo.requestId, adReportInfo.positionId, 0, false, adReady);
            ClickReporter2.reportAdEvent(adItem, AdInfoModel.CLICK, null, null);
        }

        @Override
        public void onADLeftApplication(ExpressAdView ad) {

        }

        @Override
        public void onADClosed(ExpressAdView ad) {
            if (listener != null && expressView != null) {
                listener.onAdClose(expressView);
            }
        }

        @Override
        public void onADExposure(ExpressAdView ad) {
            if (listener != null && expressView != null) {
                listener.onAdShow(expressView);
            }
            // Elapsed time since exposureStartTime, which is kept by the base class.
            long exposureTime = System.currentTimeMillis() - exposureStartTime;
            ClickReporter2.reportExposure(StringDecoder.decode(new byte[]{}, 203), String.valueOf(AdSource.EXPRESS_SOURCE), adReportInfo.token, adReportInfo.requestId, adReportInfo.positionId, exposureTime, 0, adReady);
            ClickReporter2.reportAdEvent(adItem, AdInfoModel.EXPOSURE, null, null);
        }

        @Override
        public void onRenderFail(ExpressAdView ad) {
            notifyLoadResult(new AdErrorBuilder().setErrorMsg(ResourceStringDecoder.decode(new byte[]{}, 200)).setErrorCode(402116).setSuccess(false).setSource(AdSource.EXPRESS_SOURCE));
            // The failed view is destroyed, but loadedAd still points to it, so a later
            // createExpressView would wrap it.
            if (ad != null) {
                ad.destroy();
            }
            ClickReporter2.reportLoadResult(adReportInfo.positionId, adReportInfo.requestId, ResourceStringDecoder.decode(new byte[]{}, 196), adReportInfo.token, 0, 1, 2, 402116, ResourceStringDecoder.decode(new byte[]{}, 252), AdSource.EXPRESS_SOURCE, adReady);

        }

        @Override
        public void onRenderSuccess(ExpressAdView ad) {
            // The load counts as successful only at this point, after the ad has rendered.
            notifyLoadResult(new AdErrorBuilder().setSource(AdSource.EXPRESS_SOURCE).setSuccess(true));
            ClickReporter2.reportLoadResult(adReportInfo.positionId, adReportInfo.requestId, ResourceStringDecoder.decode(new byte[]{}, 144), adReportInfo.token, 0, 1, 1, -10000, "", AdSource.EXPRESS_SOURCE, adReady);

        }
    };

    @Override
    public void createExpressView() {
        if (loadedAd != null) {
            // The wrapper gets this instance along with the report ids, so its events can be tied
            // back to this ad.
            expressView = new VideoExpressView(context, loadedAd, adReportInfo.positionId, adReportInfo.token, adReportInfo.requestId, this);
        }
    }
}
