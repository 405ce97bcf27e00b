package sdk.ads.core.view;

/**
 * The callbacks an ad view is given (AdContainerView.OOOoo0); its listener is kept by the view.
 */
public class AdCallbacks {

    /** Listener of one ad view's events. */
    public interface AdListener {
    }
}
