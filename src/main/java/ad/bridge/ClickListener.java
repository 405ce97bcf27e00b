/*
 * Click handler for a view in a reward-video ad; it carries the agent, the ad's AdData and a
 * closeOnClick flag, all fixed at construction, for the native onClick.
 */
package ad.bridge;

import android.support.util.UOrV;
import android.view.View;

import ooO0.O0Oo.O0o0oO0.ad.AdData;

public class ClickListener implements View.OnClickListener {

    static {
        UOrV.classes2Init0(715);
    }

    @Override
    public native void onClick(View v);

    public final AdData adData;
    public final boolean closeOnClick;
    public final RewardVideoAgent agent;

    public ClickListener(RewardVideoAgent agent, AdData adData, boolean closeOnClick) {
        this.agent = agent;
        this.adData = adData;
        this.closeOnClick = closeOnClick;
    }
}
