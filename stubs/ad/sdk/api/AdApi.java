// Stand-in for the outside ad SDK's splash internals, used by the game's
// ad.splash.view.SplashAdPresenter: the calls every ad answers.
package ad.sdk.api;

import java.util.Map;

public interface AdApi {
    int getCurrentAdType();

    void reportPrice(int price);

    Map<String, Object> getAdExtras();

    boolean isValid();
}
