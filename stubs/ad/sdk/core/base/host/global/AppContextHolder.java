// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: the app context (from app.sdk.core.impl.common.env) and the
// per-position config.
package ad.sdk.core.base.host.global;

import android.content.Context;

import app.image.core.settings.Settings;

public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private final Settings config = new Settings();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return app.sdk.core.impl.common.env.AppContextHolder.getInstance().getContext();
    }

    public Settings getConfig() {
        return config;
    }
}
