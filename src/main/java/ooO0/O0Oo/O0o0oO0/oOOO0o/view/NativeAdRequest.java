/*
 * Holds a native ad's string params in a map guarded by the instance lock. The compliance links
 * are ordinary params keyed by a CardAction's name, so putParam("PRIVACY", url) is exactly what
 * getCardUrl(PRIVACY) reads later.
 */
package ooO0.O0Oo.O0o0oO0.oOOO0o.view;

import java.util.HashMap;
import java.util.Map;

/**
 * A native ad's request: the parameters set on it (putParam) and the compliance links of a
 * download ad, kept under the name of their CardAction.
 */
public class NativeAdRequest {

    /** The compliance links a download ad card shows. */
    public enum CardAction {
        INTRODUCE, PERMISSION, PRIVACY
    }

    /** Progress of the advertised app's download and install. */
    public interface DownloadListener {
        void downloadActive(int percent);

        void appInstalled();

        void downloadFailed(int errorCode, String errorMsg);

        void downloadFinished();
    }

    private final Map<String, String> params = new HashMap<>();

    public synchronized void putParam(String key, String value) {
        // A repeated key replaces its value; HashMap also takes a null key or value.
        params.put(key, value);
    }

    public synchronized String getParam(String key) {
        return params.get(key);
    }

    /** The link shown for a card action, put under the action's name. */
    public String getCardUrl(CardAction action) {
        // Null when nothing was put under that name.
        return getParam(action.name());
    }
}
