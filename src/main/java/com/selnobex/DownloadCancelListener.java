/*
 * Dialog button listener that keeps the DownloadHandler it was built with in a final field for its
 * native onClick. Class initialization first runs UOrV.classes2Init0.
 */
package com.selnobex;

import android.content.DialogInterface;
import android.support.util.UOrV;

public class DownloadCancelListener implements DialogInterface.OnClickListener {
    /**
     * Set once in the constructor.
     */
    public final WebViewActivity.DownloadHandler handler;

    static {
        UOrV.classes2Init0(704);
    }

    public DownloadCancelListener(WebViewActivity.DownloadHandler downloadHandler) {
        this.handler = downloadHandler;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
