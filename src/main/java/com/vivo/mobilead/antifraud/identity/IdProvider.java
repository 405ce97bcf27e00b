/*
 * Interface a request uses to obtain the device info string it sends; no format is fixed here.
 */
package com.vivo.mobilead.antifraud.identity;

/**
 * Gives a request the device info it sends (was DeviceIdManager.RequestTask.IdProvider: a class
 * cannot implement its own member types).
 */
public interface IdProvider {
    String getDeviceInfo();
}
