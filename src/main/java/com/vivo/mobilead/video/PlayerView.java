/*
 * Concrete player view that adds nothing to VideoPlayerView beyond its own type name.
 */
package com.vivo.mobilead.video;

import android.content.Context;

/**
 * The SDK's player view; its simple name is the players' log tag.
 */
public class PlayerView extends VideoPlayerView {
    public PlayerView(Context context) {
        super(context);
    }
}
