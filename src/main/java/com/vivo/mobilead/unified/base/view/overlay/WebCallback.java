/*
 * Receives a web ad layer's load failure, load finish, timed click and display events.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import com.vivo.mobilead.model.click.ClickMode;

/** Events of an ad's web or interactive layer. */
public interface WebCallback {
    void onError(String message);

    void onLoaded();

    void onClick(int duration, boolean countdown, ClickMode mode);

    void onShown();
}
