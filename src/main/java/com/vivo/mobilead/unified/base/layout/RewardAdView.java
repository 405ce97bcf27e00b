/*
 * Receives input from the reward template's interactive widgets. Taps and slides give the view, a
 * source string and both raw and local coordinates, and slides add a deep-link state and the
 * distance moved. InteractWidget calls the first two methods, always with isDoubleClick false.
 */
package com.vivo.mobilead.unified.base.layout;

import com.vivo.ad.model.ClickPosition;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

/** Receives the taps and slides of a reward template's interactive widgets. */
public interface RewardAdView {
    void onViewClick(ViewBase vb, boolean isDoubleClick, String source, int rawX, int rawY, int x, int y);

    void onViewSlide(ViewBase vb, boolean isDoubleClick, String source, int deepLinkState, double distance,
                     int rawX, int rawY, int x, int y);

    void onInteractClick(ViewBase vb, ClickPosition position, boolean isDoubleClick);
}
