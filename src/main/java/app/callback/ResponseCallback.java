/*
 * Has a single method, so a lambda can receive each server response.
 */
package app.callback;

import app.model.DeviceInfo;
import app.model.TaskConfig;

/**
 * A server response: the request's config and the device info it was sent with.
 */
public interface ResponseCallback {
    void O0o0oO0(TaskConfig config, DeviceInfo deviceInfo);
}
