/*
 * Only declares two callback types: one gets a success flag with a message, the other a plain
 * notice.
 */
package app.sdk.model;

/**
 * The game-account manager that DorveBexActivity holds; its callbacks are implemented by the
 * activity's native callback classes.
 */
public class GameManager {

    public interface ResultCallback {
        void onResult(boolean success, String message);
    }

    public interface Callback {
        void onCallback();
    }
}
