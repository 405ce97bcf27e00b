// Stand-in for the outside ad SDK's splash internals, used by the game's
// ad.splash.view.SplashAdPresenter: loading and its listeners.
package ad.splash.view.contract;

import android.view.ViewGroup;

import ad.sdk.callback.AdLoadListener;
import ad.sdk.event.AdEventListener;
import ad.sdk.state.AdStateListener;

public interface AdController<T> {
    void loadAd();

    void preload();

    void loadAndShow(ViewGroup parent);

    void preloadAndShow(ViewGroup parent);

    void setOnLoadListener(AdLoadListener listener);

    void setCallback(AdEventListener callback);

    void setListener(AdStateListener listener);

    void setDelay(int delay);

    void setAdData(byte[] data);

    void startRequest();
}
