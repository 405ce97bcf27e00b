// Stand-in for com.bytedance.sdk.openadsdk (third-party ad SDK): the SDK entry that makes
// loaders. There is no ad server: a request without a code id fails, any other one gets one
// locally built express ad, answered on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdManager {
    public static final int ERROR_NO_CODE_ID = 40004;
    public static final String SDK_VERSION = "0.0.0-stand-in";

    public String getSDKVersion() {
        return SDK_VERSION;
    }

    public TTAdNative createAdNative(final Context context) {
        return new TTAdNative() {
            @Override
            public void loadNativeExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (adSlot == null || TextUtils.isEmpty(adSlot.getCodeId())) {
                            listener.onError(ERROR_NO_CODE_ID, "code id empty");
                            return;
                        }
                        List<TTNativeExpressAd> ads = new ArrayList<>();
                        // Every request here gets exactly max(1, adCount) ads, so an adCount of 0
                        // still yields one; the real SDK returns only what its server fills, which
                        // may be fewer or none.
                        for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
                            ads.add(new TTNativeExpressAd(context, adSlot));
                        }
                        listener.onNativeExpressAdLoad(ads);
                    }
                });
            }
        };
    }
}
