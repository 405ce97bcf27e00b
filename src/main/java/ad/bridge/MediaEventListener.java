/*
 * Receives the playback events of a vivo reward-video ad, namely cached, start, play, pause,
 * completion and error, and keeps the AdData of the ad it was built for.
 */
package ad.bridge;

import android.support.util.UOrV;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import ooO0.O0Oo.O0o0oO0.ad.AdData;

public class MediaEventListener implements MediaListener {

    static {
        UOrV.classes2Init0(524);
    }

    @Override
    public native void onVideoCached();

    @Override
    public native void onVideoCompletion();

    @Override
    public native void onVideoError(VivoAdError arg0);

    @Override
    public native void onVideoPause();

    @Override
    public native void onVideoPlay();

    @Override
    public native void onVideoStart(); 

    /**
     * Final and set only in the constructor, so one listener serves one ad for its whole life.
     */
    public final AdData adData;

    public MediaEventListener(RewardVideoAgent agent, AdData adData) {
        this.adData = adData;
    }
}
