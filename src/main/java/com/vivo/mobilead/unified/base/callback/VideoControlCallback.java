/*
 * Reports the reward video control layer's lifecycle and user actions; ad and button clicks carry
 * the AdClickModel built for that click.
 */
package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.model.AdClickModel;

/** Actions of the reward video's control layer. */
public interface VideoControlCallback {
    void onReady();

    void onClose();

    void onResume();

    void onMuteClick();

    void onPauseClick();

    void onPlayClick();

    void onCloseClick();

    void onAdClick(AdClickModel click);

    void onButtonClick(AdClickModel click);
}
