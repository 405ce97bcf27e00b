// Stand-in for the outside ad SDK's splash internals, used by the game's
// SplashAdPresenter: the shared state of one splash ad (its item, container, listeners, payload, delay).
package ad.splash.view;

import android.view.ViewGroup;

import ad.sdk.callback.AdLoadListener;
import ad.sdk.event.AdEventListener;
import ad.sdk.state.AdStateListener;
import ad.splash.model.AdItem;

public class SplashState {
    public boolean showFlag;
    public ViewGroup container;
    public AdLoadListener loadListener;
    public byte[] adData;
    public String slotId;
    public AdEventListener eventListener;
    public int delay;
    public AdStateListener listener;
    public Object adObject;
    public int taskId;
    public AdItem adItem;

    public AdItem getAdItem() {
        return adItem;
    }

    public void throwUnsupported() {
        throw new UnsupportedOperationException("splash ad not supported for slot " + slotId);
    }

    public void release() {
        container = null;
        loadListener = null;
        eventListener = null;
        listener = null;
        adObject = null;
    }
}
