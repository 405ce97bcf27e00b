/*
 * Holds one nested listener, called with an int result code.
 */
package sdk.core.common.result.listener;

/**
 * Result listeners of the pay SDK.
 */
public class ResultCallbacks {

    public interface ResultListener {
        void onResult(int resultCode);
    }
}
