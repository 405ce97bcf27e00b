// Stand-in for the third-party express ad SDK (thirdparty.ads.sdk): loads express ads for a
// position id and answers through the caller's Listener on the main thread. There is no ad
// server here: a position id that names no ad (empty) takes the error path, any other one gets
// one locally built ExpressAdView.
package thirdparty.ads.sdk.client.express;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import thirdparty.ads.sdk.client.video.VideoOptions;
import thirdparty.ads.sdk.common.error.NoAdError;

public class ExpressAdLoader {
    public static final int ERROR_NO_AD = 5004;

    public interface Listener {
        void onADLoaded(List<ExpressAdView> list);

        void onNoAD(NoAdError adError);

        void onADClicked(ExpressAdView ad);

        void onADLeftApplication(ExpressAdView ad);

        void onADClosed(ExpressAdView ad);

        void onADExposure(ExpressAdView ad);

        void onRenderFail(ExpressAdView ad);

        void onRenderSuccess(ExpressAdView ad);
    }

    private final Context context;
    private final AdSize adSize;
    private final String positionId;
    private final Listener listener;

    public ExpressAdLoader(Context context, AdSize adSize, String positionId, Listener listener) {
        this(context, adSize, positionId, listener, null);
    }

    public ExpressAdLoader(Context context, AdSize adSize, String positionId, Listener listener, String bidResponse) {
        this.context = context;
        this.adSize = adSize;
        this.positionId = positionId;
        this.listener = listener;
    }

    // The locally built ads decode no video and answer no bid: neither option changes them.
    public void setVideoOptions(VideoOptions options) {
    }

    public void loadAd(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(positionId) || count <= 0) {
                    listener.onNoAD(new NoAdError(ERROR_NO_AD, "no ad for position"));
                    return;
                }
                List<ExpressAdView> list = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    list.add(new ExpressAdView(context, adSize, listener));
                }
                listener.onADLoaded(list);
            }
        });
    }
}
