/*
 * Keeps the listener in a final field and forwards each show with the same dialog argument.
 */
package com.vivo.mobilead.listener;

import android.content.DialogInterface;

/** Passes a dialog's show on to a listener, when one is set. */
public class ShowListenerWrapper<T extends DialogInterface.OnShowListener> implements DialogInterface.OnShowListener {
    /**
     * May be null, in which case show events are simply dropped.
     */
    private final T listener;

    public ShowListenerWrapper(T listener) {
        this.listener = listener;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        T target = listener;
        if (target != null) {
            target.onShow(dialog);
        }
    }
}
