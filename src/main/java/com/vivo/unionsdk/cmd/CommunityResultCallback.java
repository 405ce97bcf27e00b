/*
 * Callback 50108 hands the community login result to SdkController: the isLogin flag, and the
 * openId and token params as they arrived.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.SdkController;

/** The community login of the player. */
public class CommunityResultCallback extends Callback {
    public static final int ID = 50108;

    public CommunityResultCallback() {
        super(ID);
    }

    @Override
    public void doExec(Context context, boolean fromServer) {
        // Boolean.parseBoolean gives false for a missing isLogin or any value other than "true",
        // so the player then counts as not logged in.
        SdkController.getInstance().onCommunityResult2(Boolean.parseBoolean(getParam("isLogin")),
                getParam("openId"), getParam("token"));
    }
}
