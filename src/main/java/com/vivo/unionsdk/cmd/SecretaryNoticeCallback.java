/*
 * Callback 50111 reads the type param to pick which secretary event to forward to SdkController.
 * It then parses that event's own params, with 0 given as the default for every int.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.SdkController;

/** Notices of the secretary: enabled, message count, state changes. */
public class SecretaryNoticeCallback extends Callback {
    public static final int ID = 50111;

    public SecretaryNoticeCallback() {
        super(ID);
    }

    @Override
    public void doExec(Context context, boolean fromServer) {
        // A type other than enable, count, changed or state, including a missing one, matches no
        // branch and the callback does nothing.
        String type = getParam("type");
        SdkController controller = SdkController.getInstance();
        // Comparing from the literal side means a null type never throws here.
        if ("enable".equals(type)) {
            controller.onSecretaryEnable(Boolean.parseBoolean(getParam("enabled")), intParam("code", 0));
        } else if ("count".equals(type)) {
            controller.onSecretaryMessageCount(intParam("count", 0));
        } else if ("changed".equals(type)) {
            controller.onSecretaryChanged(intParam("status", 0), Boolean.parseBoolean(getParam("thirdFirst")));
        } else if ("state".equals(type)) {
            controller.onSecretaryStateChanged(Boolean.parseBoolean(getParam("open")),
                    Boolean.parseBoolean(getParam("external")), intParam("status", 0));
        }
    }
}
