/*
 * Command that sends the jump type as a decimal string, the activity's current orientation and the
 * caller's params to the service.
 */
package com.vivo.unionsdk.cmd;

import android.app.Activity;

import java.util.Map;

/**
 * Opens a page of the client app: 2 login, 3/27/39/40 pay, 13 recharge, 25 pre-check, 31 exit,
 * 45 withhold pay, 49 sign pay.
 */
public class JumpCommand extends BaseCommand {
    public static final String KEY_JUMP_TYPE = "jumpType";

    public JumpCommand(Activity activity, int jumpType, Map<String, String> params) {
        addParam(KEY_JUMP_TYPE, String.valueOf(jumpType));
        // With no activity, the orientation param is left out and only the jump type and params
        // are sent.
        if (activity != null) {
            addParam("orientation", String.valueOf(activity.getResources().getConfiguration().orientation));
        }
        addParams(params);
    }
}
