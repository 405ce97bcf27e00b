/*
 * Groups three callback types. ResultCallback adds nothing, so any implementation of it also works
 * where GameManager.ResultCallback is expected. The two listeners declare no methods.
 */
package app.model2;

import app.sdk.model.GameManager;

/**
 * Callbacks of the stats API: a result callback of the game manager's shape, a state listener and
 * an event listener (both held by native code).
 */
public class SdkCallbacks {

    public interface ResultCallback extends GameManager.ResultCallback {
    }

    public interface StateListener {
    }

    public interface EventListener {
    }
}
