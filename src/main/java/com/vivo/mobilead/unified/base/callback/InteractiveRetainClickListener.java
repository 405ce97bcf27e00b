/*
 * Receives the retain dialog's choice as a single call: the click record plus an int type telling
 * which option was chosen.
 */
package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.model.AdClickModel;

/** A choice in the retain dialog: 503 card click, 505 button click, 504 close. */
public interface InteractiveRetainClickListener {
    void onRetainClick(AdClickModel clickModel, int type);
}
