/*
 * Incoming command that reads the x and y params, with 0 as the default for each, and passes them
 * to SdkController's setAssistViewPosition.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.SdkController;

/** The player moved the floating assist view. */
public class AssistPositionCallback extends Callback {
    public static final int ID = 50114;

    public AssistPositionCallback() {
        super(ID);
    }

    @Override
    public void doExec(Context context, boolean fromServer) {
        SdkController.getInstance().setAssistViewPosition(intParam("x", 0), intParam("y", 0));
    }
}
