// Stand-in for the device-id SDK (com.bun.miitmdid, the MSA OAID SDK): what the SDK hands its
// listener, the ids it read from the device.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
