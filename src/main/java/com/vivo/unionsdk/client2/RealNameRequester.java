/*
 * Lets game code request real-name info through the SDK call mechanism. It sends a named call with
 * the Activity as context, then maps the returned string map to the success or failure method of
 * VivoRealNameInfoCallback.
 */
package com.vivo.unionsdk.client2;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.open.template.SdkCallback;
import com.vivo.unionsdk.utils.Helpers;

import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class RealNameRequester {

    /**
     * 请求用户的实名认证信息
     */
    public static void requestRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        SdkCallback realNameCallback = new SdkCallback() {
            @Override
            public void onSdkResult(Map<String, String> result) {
                // A missing success flag falls back to false, so the caller gets
                // onGetRealNameInfoFailed.
                if (Helpers.stringToBoolean(result.get(StringDecryptor.decryptString(new byte[]{}, 21)), false)) {
                    boolean isRealName = Helpers.stringToBoolean(result.get(StringDecoder.decode(new byte[]{}, 255)), false);
                    // false and 0 are the fallbacks passed for the real-name flag and the age when
                    // their entries are missing.
                    int age = Helpers.stringToInt(result.get(StringDecryptor.decryptString(new byte[]{}, 174)), 0);
                    callback.onGetRealNameInfoSucc(isRealName, age);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }
        };
        // The Activity is attached as context and the callback is set before call() sends the
        // request.
        SdkCall.newCall(StringDecoder.decode(new byte[]{}, 84))
                .withContext(activity).setCallback(realNameCallback).call();
    }
}
