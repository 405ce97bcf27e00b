// Stand-in for the outside ad SDK's splash internals, used by the game's
// SplashAdPresenter: puts the loaded splash into the state's container.
package ad.splash.view;

import android.view.View;

public class SplashLoader {
    public View splashView;

    public void load(SplashState state, SplashAdPresenter presenter) {
        if (state.container == null) {
            return;
        }
        splashView = new View(state.container.getContext());
        splashView.setTag(state.getAdItem() == null ? null : state.getAdItem().getAdUrl());
        state.container.addView(splashView);
    }

    public void release() {
        if (splashView != null && splashView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashView = null;
    }
}
