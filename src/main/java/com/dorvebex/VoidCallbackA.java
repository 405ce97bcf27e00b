/*
 * A GameManager callback with no arguments that keeps its activity in a final field and runs
 * onCallback in native code.
 */
package com.dorvebex;

import android.support.util.UOrV;

import app.sdk.model.GameManager;

public class VoidCallbackA implements GameManager.Callback {
    public final DorveBexActivity activity;

    static {
        UOrV.classes2Init0(31);
    }

    public VoidCallbackA(DorveBexActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onCallback();
}
