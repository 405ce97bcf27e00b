/*
 * View click listener that captures a WebViewActivity and a URL string at construction, both
 * final, for use by its native onClick. Class initialization first calls UOrV.classes2Init0.
 */
package com.selnobex;

import android.support.util.UOrV;
import android.view.View;

public class ReloadClickListener implements View.OnClickListener {
    public final String url;
    public final WebViewActivity activity;

    static {
        UOrV.classes2Init0(96);
    }

    public ReloadClickListener(WebViewActivity webViewActivity, String str) {
        this.activity = webViewActivity;
        this.url = str;
    }

    @Override
    public native void onClick(View view);
}
