/*
 * Reports the outcome of command 50202 to the SdkController singleton, and only when doExec gets
 * finished as true. It logs two status parameters and parses the return status as an integer. The
 * finally block makes onCommandResult run once per finished call, with the parsed code, with 104
 * after any exception, or with 103.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;

import com.vivo.unionsdk.auth.SdkController;
import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.utils.LOG;

import protect.runtime.text.codec.strings.AltStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class ResultCallback extends Callback {
    public ResultCallback() {
        super(50202);
    }

    @Override
    public void doExec(Context ctx, boolean finished) {
        // When finished is false nothing is read and no result is reported.
        if (finished) {
            // reported when neither a parsed code nor an Exception result is available
            int rlt = 103;
            try {
                String AuthStatusCode = getParam(AltStringDecoder.decode(new byte[]{}, 219));
                String ReturnStatusCode = getParam(AltStringDecoder.decode(new byte[]{}, 196));

                String log = AltStringDecoder.decode(new byte[]{}, 118);
                String builder = StringDecoder.decode(new byte[]{}, 95) + AuthStatusCode + AltStringDecoder.decode(new byte[]{}, 35) + ReturnStatusCode;
                LOG.d(log, builder);
                // Integer.valueOf throws NumberFormatException on a null or non-numeric value such
                // as "abc", so 104 is reported instead.
                rlt = Integer.valueOf(ReturnStatusCode);
            } catch (Exception e) {
                rlt = 104;
                LOG.e(StringDecoder.decode(new byte[]{}, 214), StringDecoder.decode(new byte[]{}, 103) + e);
            } finally {
                SdkController.getInstance().onCommandResult(rlt);
            }
        }
    }
}
