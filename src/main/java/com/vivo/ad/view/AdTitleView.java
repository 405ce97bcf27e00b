/*
 * A clickable ad label kept to a single line of text.
 */
package com.vivo.ad.view;

import android.content.Context;

/**
 * 可点击的广告标题
 */
public class AdTitleView extends AdLabelView {

    public AdTitleView(Context context) {
        super(context);
        setSingleLine();
    }
}
