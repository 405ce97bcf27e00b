/*
 * Implements GameManager.ResultCallback with a native onResult taking a success flag and message;
 * the activity argument is accepted but never stored.
 */
package com.dorvebex;

import android.support.util.UOrV;

import app.sdk.model.GameManager;

public class BoolStringCallbackA implements GameManager.ResultCallback {
    static {
        UOrV.classes2Init0(436);
    }

    public BoolStringCallbackA(DorveBexActivity this$0) {
    }

    @Override
    public native void onResult(boolean success, String message);
}
