// Stand-in for the outside ad SDK's splash internals, used by the game's
// ad.splash.view.SplashAdPresenter: showing and dismissing.
package ad.splash.view.contract;

import android.view.ViewGroup;

public interface AdDisplay {
    void showAd(ViewGroup container);

    void showInto(ViewGroup container);

    void dismiss(int direction);
}
