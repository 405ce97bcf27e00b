/*
 * Single-method listener that is handed a VivoPayInfo once the service replies.
 */
package com.vivo.sdkplugin.callback;

import com.vivo.unionsdk.open.VivoPayInfo;

/**
 * 服务返回的支付信息（回调 50203），认证失败时为 null
 */
public interface PayInfoCallback {
    void onPayInfo(VivoPayInfo payInfo);
}
