/*
 * Receives the vivo reward-video ad callbacks for one ad: click, close, failure, ready, show and
 * reward verification. It holds the RewardVideoAgent and AdData it was built with, and
 * CloseRunnable, MessageRunnable, StatusCallback and TouchCallback each keep a reference to such a
 * listener.
 */
package ad.bridge;

import android.support.util.UOrV;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import ooO0.O0Oo.O0o0oO0.ad.AdData;

public class AdEventListener implements UnifiedVivoRewardVideoAdListener {

    static {
        UOrV.classes2Init0(841);
    }

    @Override
    public native void onAdClick();

    @Override
    public native void onAdClose();

    @Override
    public native void onAdFailed(VivoAdError arg0);

    @Override
    public native void onAdReady();

    @Override
    public native void onAdShow();

    @Override
    public native void onRewardVerify();

    /**
     * Both fields are final and set only in the constructor, so a listener stays tied to a single
     * ad and agent for its whole life.
     */
    public final AdData adData;
    public final RewardVideoAgent agent;

    public AdEventListener(RewardVideoAgent agent, AdData adData) {
        this.agent = agent;
        this.adData = adData;
    }
}
