/*
 * Passes a click on one part of an ad view to the handler, together with the AdClickModel built
 * for that click.
 */
package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.mobilead.model.AdClickModel;

/** Click on one part of an ad view, with the click record built for it. */
public interface ADWidgetItemClickListener {
    void onItemClick(View view, AdClickModel clickModel);
}
