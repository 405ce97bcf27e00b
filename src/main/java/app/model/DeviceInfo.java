package app.model;

/**
 * Device info handed back with a server response (ResponseCallback); read by native code.
 */
public class DeviceInfo {
}
