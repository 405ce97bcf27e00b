/*
 * Dialog key listener whose onKey body is native; class initialization calls UOrV.classes2Init0
 * before any instance exists or onKey runs.
 */
package com.selnobex;

import android.content.DialogInterface;
import android.support.util.UOrV;
import android.view.KeyEvent;

public class ChromeKeyListener implements DialogInterface.OnKeyListener {

    static {
        UOrV.classes2Init0(640);
    }

    /**
     * The ChromeClient argument is not stored.
     */
    public ChromeKeyListener(WebViewActivity.ChromeClient chromeClient) {}

    @Override
    public native boolean onKey(DialogInterface dialog, int i, KeyEvent keyEvent);
}
