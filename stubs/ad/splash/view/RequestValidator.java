// Stand-in for the outside ad SDK's splash internals, used by the game's
// SplashAdPresenter: checks a splash request's state before it is sent (a slot id is needed).
package ad.splash.view;

public class RequestValidator {
    private SplashState state;

    public void setup(SplashState state, SplashAdPresenter presenter) {
        this.state = state;
    }

    public boolean validate() {
        return state != null && state.slotId != null && !state.slotId.isEmpty();
    }

    public void release() {
        state = null;
    }
}
