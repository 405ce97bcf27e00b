/*
 * Interface a request uses to obtain the app key it sends; the implementer decides where the key
 * comes from.
 */
package com.vivo.mobilead.antifraud.identity;

/**
 * Gives a request the app key (was DeviceIdManager.RequestTask.ConfigProvider: a class cannot
 * implement its own member types).
 */
public interface ConfigProvider {
    String getAppKey();
}
