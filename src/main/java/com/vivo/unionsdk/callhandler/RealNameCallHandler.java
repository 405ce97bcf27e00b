/*
 * Answers a real-name call by asking the SDK client for real-name info, using the call's context
 * as the Activity. It then turns the asynchronous answer into a string map for the call's
 * callback.
 */
package com.vivo.unionsdk.callhandler;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.HashMap;
import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class RealNameCallHandler implements CallHandler {

    @Override

    public void handle(ISdkClient sdkClient, final SdkCall call) {
        // The context is cast to Activity, so a call built with any other kind of Context throws
        // ClassCastException here.
        sdkClient.getRealNameInfo(
                (Activity) call.getContext(),
                new VivoRealNameInfoCallback() {
                    @Override

                    public void onGetRealNameInfoFailed() {
                        // The failure path sends a single entry with the value "true"; the success
                        // path below sends three entries.
                        Map<String, String> result = new HashMap<>();
                        result.put(StringDecryptor.decryptString(new byte[]{}, 161), String.valueOf(true));
                        call.getCallback().onSdkResult(result);
                    }

                    @Override

                    public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                        // The flag and the age are sent as strings, so isRealName false and age 18
                        // become "false" and "18".
                        Map<String, String> result = new HashMap<>();
                        result.put(StringDecoder.decode(new byte[]{}, 29), String.valueOf(true));
                        result.put(StringDecryptor.decryptString(new byte[]{}, 107), String.valueOf(isRealName));
                        result.put(StringDecryptor.decryptString(new byte[]{}, 244), String.valueOf(age));
                        call.getCallback().onSdkResult(result);
                    }
                });
    }
}
