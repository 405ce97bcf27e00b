/*
 * Dialog button listener that stores the DownloadHandler passed at construction for its native
 * onClick. UOrV.classes2Init0 runs from the static initializer before first use.
 */
package com.selnobex;

import android.content.DialogInterface;
import android.support.util.UOrV;

public class DownloadConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Final, assigned only by the constructor.
     */
    public final WebViewActivity.DownloadHandler handler;

    static {
        UOrV.classes2Init0(122);
    }

    public DownloadConfirmListener(WebViewActivity.DownloadHandler downloadHandler) {
        this.handler = downloadHandler;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
