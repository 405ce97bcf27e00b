/*
 * Loads one native express ad through the SDK held by TTAdManagerHolder, renders it, and passes
 * its lifecycle on to the listener and to the ClickReporter2 reports. Both load() and
 * loadBidding() go through loadAd, which builds the AdSlot and sends the request. The load
 * callback keeps the first ad, attaches the interaction listener and the dislike callback, then
 * calls render, and only the render outcome is reported as load success or failure. The
 * nativeExpressAd field is set in that callback and read by createExpressView, and adReady and
 * adItem are set by loadBidding and read by getPrice and every report.
 */
package com.vivo.mobilead.unified.nativeexpress;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.report.AdInfoModel;
import com.vivo.mobilead.source.AdSources;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.error.ErrorMessages;
import com.vivo.mobilead.unified.base.view.info.ExpressAdView;
import com.vivo.mobilead.util.AdErrorBuilder;
import com.vivo.mobilead.util.ClickReporter2;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.TTAdManagerHolder;

import java.util.List;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

/**
 * Adapter that fills the base class's load, bidding and view-creation steps with calls to the
 * express ad SDK.
 */
public class UnifiedNativeExpressAd extends com.vivo.mobilead.unified.nativead.NativeExpressAdBase {
    /**
     * Holds the first ad from the load callback and stays null until onNativeExpressAdLoad has
     * run; it is wrapped by createExpressView and destroyed on render failure.
     */
    private TTNativeExpressAd nativeExpressAd;

    public UnifiedNativeExpressAd(Context context, AdParams adParams) {
        super(context, adParams);
    }

    /**
     * adReady becomes true only in loadBidding, so after a plain load() this returns -3001.
     */
    @Override
    public int getPrice() {
        // A price is only available for bidding requests.
        if (!adReady) {
            return -3001;
        }
        return super.getPrice();
    }

    /**
     * A non-empty ecpm is attached to the slot with withBid, and a null or empty one sends a plain
     * request; both validation failures return before the request report is sent.
     */
    public void loadAd(String ecpm) {
        if (!TTAdManagerHolder.isInitialized()) {
            notifyLoadResult(new AdErrorBuilder().setSource(AdSources.Type.TT).setErrorCode(402114).setErrorMsg(StringDecryptor.decryptString(new byte[]{}, 166)).setSuccess(false));
            return;
        }
        if (context == null || adParams == null || TextUtils.isEmpty(adParams.getPositionId())) {
            notifyLoadResult(new AdErrorBuilder().setSource(AdSources.Type.TT).setErrorCode(402114).setErrorMsg(StringDecryptor.decryptString(new byte[]{}, 166)).setSuccess(false));
            return;
        }
        boolean muteVideo = false;
        // Policy 0 sets the flag from whether the network type equals 100, and policy 1 sets it to
        // true; any other value, for example 2, leaves it false before it goes to setIsAutoPlay.
        int buyerVideoSettings = adParams.getVideoPolicy();
        if (buyerVideoSettings == 0) {
            muteVideo = NetworkUtils.getNetworkType(context) == 100;
        } else if (buyerVideoSettings == 1) {
            muteVideo = true;
        }
        // Only one ad is requested, which matches the callback's use of ads.get(0).
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adParams.getPositionId())
                .setIsAutoPlay(muteVideo)
                .setAdCount(1);
        if (!TextUtils.isEmpty(ecpm)) {
            builder.withBid(ecpm);
        }
        // The configured width is converted from dp to pixels; when the result is 0 or less, no
        // accepted size is set, and otherwise the height is passed as 0.
        int w = dpToPx(context, adParams.getNativeExpressWidth());
        if (w > 0) {
            builder.setExpressViewAcceptedSize(w, 0);
        }
        // The request is asynchronous: the reportRequest call below runs right after it is issued,
        // without waiting for either callback.
        TTAdManagerHolder.get().createAdNative(context).loadNativeExpressAd(builder.build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                // The SDK's code is normalized before it reaches the caller, but the raw code goes
                // into the load-result report.
                notifyLoadResult(new AdErrorBuilder().setSource(AdSources.Type.TT).setErrorCode(ErrorMessages.normalizeSlotCode(errorCode)).setErrorMsg(errorMessage).setSuccess(false));
                ClickReporter2.reportLoadResult(adReportInfo.token, adReportInfo.positionId, StringDecryptor.decryptString(new byte[]{}, 59), adReportInfo.requestId, 0, 1, 2, errorCode, errorMessage, AdSources.Type.TT, adReady);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null list, an empty list or a null first entry is handled as a failed load
                // with code 402114.
                if (ads == null || ads.size() <= 0 || ads.get(0) == null) {
                    notifyLoadResult(new AdErrorBuilder().setSource(AdSources.Type.TT).setErrorCode(402114).setErrorMsg(StringDecoder.decodeString(new byte[]{}, 166)).setSuccess(false));
                    ClickReporter2.reportLoadResult(adReportInfo.token, adReportInfo.positionId, StringDecoder.decodeString(new byte[]{}, 161), adReportInfo.requestId, 0, 1, 2, 402114, StringDecoder.decodeString(new byte[]{}, 37), AdSources.Type.TT, adReady);
                    return;
                }
                nativeExpressAd = ads.get(0);
                // The interaction listener is attached before render so the render result reaches
                // onRenderSuccess or onRenderFail.
                nativeExpressAd.setExpressInteractionListener(interactionListener);
                bindDislikeCallback(nativeExpressAd);
                nativeExpressAd.render();
            }
        });
        ClickReporter2.reportRequest(adReportInfo.token, adReportInfo.positionId, StringDecryptor.decryptString(new byte[]{}, 230), 1, 0, 1, AdSources.Type.TT, 1, adReady);
    }

    @Override
    public void load() {
        // Passing null skips withBid in loadAd, so this is a non-bidding request.
        loadAd((String)null);
    }

    @Override
    public void loadBidding(AdItem2 item, long timestamp) {
        // Without bidding info there is no response to pass on, so the load fails at once.
        if (item == null || item.getBiddingInfo() == null) {
            notifyLoadResult(new AdErrorBuilder().setSource(AdSources.Type.TT).setErrorMsg(StringDecoder.decodeString(new byte[]{}, 70)).setErrorCode(402114).setSuccess(false));
            return;
        }
        try {
            // adReady and adItem are set before loadAd so the request report and later reports run
            // in bidding mode; any exception from reading the response or from loadAd becomes a
            // failed load, and adReady stays true.
            adReady = true;
            adItem = item;
            loadAd(adItem.getBiddingInfo().getResponse());
        } catch (Exception e) {
            notifyLoadResult(new AdErrorBuilder().setSource(AdSources.Type.TT).setErrorMsg(StringDecoder.decodeString(new byte[]{}, 197)).setErrorCode(402114).setSuccess(false));
        }
    }

    /**
     * The dislike callback needs an Activity, so with any other context no dislike callback is
     * set.
     */
    private void bindDislikeCallback(TTNativeExpressAd ad) {
        if (ad == null || context == null || !(context instanceof Activity)) {
            return;
        }
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if(listener != null) {
                    listener.onAdClose(expressView);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Set in a field initializer so it exists before any load, and it is shared by every ad this
     * instance loads.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener = new TTNativeExpressAd.AdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            // The listener hears about the click only after createExpressView has set expressView,
            // but both reports are sent either way.
            if (listener != null && expressView != null) {
                listener.onAdClick(expressView);
            }
            ClickReporter2.reportClick(StringDecoder.decodeString(new byte[]{}, 39), String.valueOf(AdSources.Type.TT), adReportInfo.requestId, adReportInfo.positionId, adReportInfo.token, 0, false, adReady);
            ClickReporter2.reportAdEvent(adItem, AdInfoModel.CLICK, null, null);
        }

        @Override
        public void onAdDismiss() {
            if (listener != null && expressView != null) {
                listener.onAdClose(expressView);
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            if (listener != null && expressView != null) {
                listener.onAdShow(expressView);
            }
            long current = System.currentTimeMillis();
            // The exposure time is measured from the inherited exposureStartTime; for example, a
            // start at 1000 ms and a show at 1500 ms report 500.
            long pasedT = current - exposureStartTime;
            ClickReporter2.reportExposure(StringDecryptor.decryptString(new byte[]{}, 212), String.valueOf(AdSources.Type.TT), adReportInfo.requestId, adReportInfo.positionId, adReportInfo.token, pasedT, 0, adReady);
            ClickReporter2.reportAdEvent(adItem, AdInfoModel.SHOW, null, null);
        }

        @Override
        public void onRenderFail(View view, String err, int code) {
            // A render failure counts as a load failure, and the ad is destroyed while the field
            // keeps its reference.
            notifyLoadResult(new AdErrorBuilder().setSource(AdSources.Type.TT).setErrorCode(ErrorMessages.normalizeSlotCode(code)).setErrorMsg(err).setSuccess(false));
            if (nativeExpressAd != null) {
                nativeExpressAd.destroy();
            }
            ClickReporter2.reportLoadResult(adReportInfo.token, adReportInfo.positionId, StringDecoder.decodeString(new byte[]{}, 240), adReportInfo.requestId, 0, 1, 2, code, err, AdSources.Type.TT, adReady);
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            // Success is reported only after rendering succeeds, not when the ad first arrives in
            // onNativeExpressAdLoad.
            notifyLoadResult(new AdErrorBuilder().setSource(AdSources.Type.TT).setSuccess(true));
            ClickReporter2.reportLoadResult(adReportInfo.token, adReportInfo.positionId, StringDecryptor.decryptString(new byte[]{}, 100), adReportInfo.requestId, 0, 1, 1, -10000, "", AdSources.Type.TT, adReady);
        }
    };

    @Override
    public void createExpressView() {
        expressView = new ExpressAdView(context, nativeExpressAd, adReportInfo.requestId, adReportInfo.positionId, adReportInfo.token, this);
    }
}
