/*
 * Callback that receives the SDK's activity state as one of the numbers 1 to 7 described below.
 */
package com.vivo.unionsdk.activitystate;

/**
 * The SDK's activity state: 1 init, 2 client ready, 3 an activity is shown, 4 main activity
 * resumed, 5 main activity paused, 6 no activity left, 7 main activity stopped.
 */
public interface ActivityStateListener {
    void onStateChanged(int state);
}
