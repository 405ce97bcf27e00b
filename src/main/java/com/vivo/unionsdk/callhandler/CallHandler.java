/*
 * Strategy interface: each implementation runs one kind of SdkCall against the given loaded
 * ISdkClient.
 */
package com.vivo.unionsdk.callhandler;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

/** Runs one kind of {@link SdkCall} on the loaded client. */
public interface CallHandler {
    void handle(ISdkClient sdkClient, SdkCall call);
}
