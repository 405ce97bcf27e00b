/*
 * Implements the vivo union SDK ChannelInfoCallback; its natively implemented onReadResult
 * receives the channel data as a string.
 */
package com.game.pay.vivo;

import android.support.util.UOrV;

import com.vivo.unionsdk.open.ChannelInfoCallback;

public class ChannelInfoListener implements ChannelInfoCallback {
    static {
        UOrV.classes2Init0(317);
    }

    public ChannelInfoListener(VivoPayAgent agent) {
    }

    @Override
    public native void onReadResult(String channelData);
}
