/*
 * Entry points the ad page calls from script. Every method except reduceTime parses its argument
 * as a JSON object, wraps it in JsonInfo and passes it to the listener; with no listener the call
 * is dropped. A parse failure is logged and swallowed, so malformed input never reaches the
 * listener. These methods run on WebView's JavaScript thread, so listeners must move to the main
 * thread for view work.
 */
package com.vivo.mobilead.unified.base.view.info2;

import com.vivo.mobilead.util.LogUtil;

import protection.strings.runtime.codec.decoder.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {

    /**
     * Null until setListener is called and again after AdWebView.releaseView clears it.
     */
    private BridgeListener listener;

    /**
     * One callback per page action, each receiving the parsed argument.
     */
    public interface BridgeListener {
        void onRegisterVisibilityStateChange(JsonInfo jsonInfo);

        void onGetAdsData(JsonInfo jsonInfo);

        void onAdsConvert(JsonInfo jsonInfo);

        void onCloseWebview(JsonInfo jsonInfo);

        void onSetVideoState(JsonInfo jsonInfo);

        void onRegisterVideoStateChange(JsonInfo jsonInfo);

        void onRequestVideoCallback(JsonInfo jsonInfo);

        void onSendTrack(JsonInfo jsonInfo);
    }

    public void setListener(BridgeListener listener) {
        this.listener = listener;
    }

    /**
     * Accepted from the page but ignored.
     */
    @android.webkit.JavascriptInterface
    public void reduceTime(String info) {
    }

    @android.webkit.JavascriptInterface
    public void closeWebview(String info) {
        try {
            // Read once into a local, so clearing the listener from another thread between the
            // check and the call cannot cause a null dereference.
            BridgeListener listener = this.listener;
            if (listener != null) {
                listener.onCloseWebview(new JsonInfo(new JSONObject(info)));
            }
        } catch (JSONException e) {
            // Only logs; the page is given no reply.
            LogUtil.error(ResourceStringDecoder.decryptString(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 68), e);
        }
    }

    @android.webkit.JavascriptInterface
    public void registerVisibilityStateChange(String info) {
        try {
            BridgeListener listener = this.listener;
            if (listener != null) {
                listener.onRegisterVisibilityStateChange(new JsonInfo(new JSONObject(info)));
            }
        } catch (JSONException e) {
            LogUtil.error(ResourceStringDecoder.decryptString(new byte[]{}, 162), ResourceStringDecoder.decryptString(new byte[]{}, 88), e);
        }
    }

    @android.webkit.JavascriptInterface
    public void registerVideoStateChange(String info) {
        try {
            BridgeListener listener = this.listener;
            if (listener != null) {
                listener.onRegisterVideoStateChange(new JsonInfo(new JSONObject(info)));
            }
        } catch (JSONException e) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 214), ResourceStringDecoder.decryptString(new byte[]{}, 126), e);
        }
    }

    @android.webkit.JavascriptInterface
    public void sendTrack(String info) {
        try {
            BridgeListener listener = this.listener;
            if (listener != null) {
                listener.onSendTrack(new JsonInfo(new JSONObject(info)));
            }
        } catch (JSONException e) {
            LogUtil.error(ResourceStringDecoder.decryptString(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 21), e);
        }
    }

    @android.webkit.JavascriptInterface
    public void getAdsData(String info) {
        try {
            BridgeListener listener = this.listener;
            if (listener != null) {
                listener.onGetAdsData(new JsonInfo(new JSONObject(info)));
            }
        } catch (Exception e) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 255), StringDecoder.decode(new byte[]{}, 19), e);
        }
    }

    @android.webkit.JavascriptInterface
    public void setVideoState(String info) {
        try {
            BridgeListener listener = this.listener;
            if (listener != null) {
                listener.onSetVideoState(new JsonInfo(new JSONObject(info)));
            }
        } catch (JSONException e) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 16), ResourceStringDecoder.decryptString(new byte[]{}, 41), e);
        }
    }

    @android.webkit.JavascriptInterface
    public void adsConvert(String info) {
        try {
            BridgeListener listener = this.listener;
            if (listener != null) {
                listener.onAdsConvert(new JsonInfo(new JSONObject(info)));
            }
        } catch (JSONException e) {
            LogUtil.error(ResourceStringDecoder.decryptString(new byte[]{}, 23), ResourceStringDecoder.decryptString(new byte[]{}, 147), e);
        }
    }

    @android.webkit.JavascriptInterface
    public void requestVideoCallback(String info) {
        try {
            BridgeListener listener = this.listener;
            if (listener != null) {
                listener.onRequestVideoCallback(new JsonInfo(new JSONObject(info)));
            }
        } catch (JSONException e) {
            LogUtil.error(ResourceStringDecoder.decryptString(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 217), e);
        }
    }
}
