/*
 * Chooses the handler for an SdkCall from its call name: one specific decoded name gets a
 * RealNameCallHandler, and every other name gets a LogCallHandler.
 */
package com.vivo.unionsdk.callhandler;

import com.vivo.unionsdk.open.template.SdkCall;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class CallHandlerFactory {

    public static CallHandler createHandler(SdkCall call) {
        String key = call.getCall();
        // 65535 means no match; only a name that passes both the hash check and the equals check
        // sets it to 0.
        char c = 65535;
        switch (key.hashCode()) {
            case 444983309:
                if (key.equals(StringDecoder.decode(new byte[]{}, 207))) {
                    c = 0;
                    break;
                }
                break;
        }
        if (c != 0) {
            return new LogCallHandler();
        }
        return new RealNameCallHandler();
    }
}
