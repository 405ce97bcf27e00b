/*
 * Callback 50101 builds a SessionInfo from the login params. It stores the session under the
 * game's package, then tells SdkController whether this login follows a logout.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.sdkplugin.mask.SessionInfo;
import com.vivo.sdkplugin.mask.SessionManager;
import com.vivo.unionsdk.auth.SdkController;

/** The player logged in (or logged in again after a logout request) in the client app. */
public class LoginResultCallback extends Callback {
    public static final int ID = 50101;

    public LoginResultCallback() {
        super(ID);
    }

    @Override
    public void doExec(Context context, boolean fromServer) {
        SessionInfo sessionInfo = new SessionInfo();
        sessionInfo.setOpenId(getParam("openId"));
        sessionInfo.setUsername(getParam("username"));
        sessionInfo.setToken(getParam("token"));
        sessionInfo.setUid(getParam("uid"));
        // Registering first means the session is already stored for this package when
        // loginWithState runs.
        SessionManager.getInstance().register(context.getPackageName(), sessionInfo, null);
        // afterLogout parses to false when missing, so a plain login is assumed. The username is
        // passed again beside the session.
        SdkController.getInstance().loginWithState(sessionInfo, Boolean.parseBoolean(getParam("afterLogout")),
                getParam("username"));
    }
}
