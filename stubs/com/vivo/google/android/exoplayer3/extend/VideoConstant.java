// Stand-in for the vendor's repackaged ExoPlayer (com.vivo.google.android.exoplayer3): only the
// player-type constant that VideoPlayerView names.
package com.vivo.google.android.exoplayer3.extend;

public class VideoConstant {
    public enum PlayerType {
        EXO
    }
}
