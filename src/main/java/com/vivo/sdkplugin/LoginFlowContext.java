/*
 * Holds the callback, activity, token, sign, uid and ticket of one authentication request for the
 * steps to read; every field is final and set only by the constructor.
 */
package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.unionsdk.open.AuthenticCallback;

/**
 * 一次认证的请求数据
 */
public class LoginFlowContext extends FlowContext {
    private final AuthenticCallback callback;
    private final Activity activity;
    private final String token;
    private final String sign;
    private final String uid;
    private final String ticket;

    /**
     * Nothing is checked here; null values are stored as given.
     */
    public LoginFlowContext(AuthenticCallback callback, Activity activity, String token, String sign, String uid,
                            String ticket) {
        this.callback = callback;
        this.activity = activity;
        this.token = token;
        this.sign = sign;
        this.uid = uid;
        this.ticket = ticket;
    }

    public AuthenticCallback getCallback() {
        return callback;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getToken() {
        return token;
    }

    public String getSign() {
        return sign;
    }

    public String getUid() {
        return uid;
    }

    public String getTicket() {
        return ticket;
    }
}
