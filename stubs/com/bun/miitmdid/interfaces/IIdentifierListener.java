// Stand-in for the device-id SDK (com.bun.miitmdid, the MSA OAID SDK): the listener that the SDK
// calls once the ids are read; the IdSupplier is its last argument.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
