package ooO0.O0Oo.O0o0oO0.ad;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Where an ad is shown: the host Activity and the container the ad view goes into.
 */
public class AdViewHost {
    private final Activity activity;
    private final ViewGroup container;

    public AdViewHost(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getContainer() {
        return container;
    }
}
