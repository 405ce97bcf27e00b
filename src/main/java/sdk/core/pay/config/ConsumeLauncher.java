/*
 * LoadListener adds nothing to ResponseCallback; it only gives that callback a type name under
 * this class.
 */
package sdk.core.pay.config;

import app.callback.ResponseCallback;

/**
 * Launches the consume of a paid order; its listener is the shared server-response callback.
 */
public class ConsumeLauncher {

    public interface LoadListener extends ResponseCallback {
    }
}
