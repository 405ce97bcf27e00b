/*
 * Keeps the listener in a final field and forwards each dismiss with the same dialog argument.
 */
package com.vivo.mobilead.listener;

import android.content.DialogInterface;

/** Passes a dialog's dismiss on to a listener, when one is set. */
public class DismissListenerWrapper<T extends DialogInterface.OnDismissListener> implements DialogInterface.OnDismissListener {
    /**
     * May be null, in which case dismiss events are simply dropped.
     */
    private final T listener;

    public DismissListenerWrapper(T listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        T target = listener;
        if (target != null) {
            target.onDismiss(dialog);
        }
    }
}
