/*
 * Factory for clients: a degrade client from just a context, or a full client given the app id,
 * known activities and SDK version.
 */
package com.vivo.unionsdk.open.shared;

import android.content.Context;
import android.util.SparseArray;

/** Makes the clients: the normal one, and the degrade one used when the client app can't serve. */
public interface IClientPolicy {
    ISdkClient createDegradeClient(Context context);

    ISdkClient createClient(Context context, String appId, SparseArray<ActivityInfo> activities, int sdkVersion);
}
