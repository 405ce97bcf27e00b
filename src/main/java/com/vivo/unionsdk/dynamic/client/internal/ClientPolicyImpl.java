/*
 * IClientPolicy that builds VivoUnionSdkImpl as the degrade client and VivoSdkClient as the main
 * client. Before it builds the main client, it hands the activities seen so far to
 * ActivityStateManager.
 */
package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.activitystate.ActivityStateManager;
import com.vivo.unionsdk.client.VivoSdkClient;
import com.vivo.unionsdk.client.VivoUnionSdkImpl;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;

/**
 * The SDK's own clients: the client-app client, which takes over the activities seen so far,
 * and the degrade (web) client.
 */
public class ClientPolicyImpl implements IClientPolicy {
    @Override
    public ISdkClient createDegradeClient(Context context) {
        return new VivoUnionSdkImpl();
    }

    @Override
    public ISdkClient createClient(Context context, String appId, SparseArray<ActivityInfo> activities, int sdkVersion) {
        // ActivityStateManager is set up with the context and the known activities before the
        // client is built, so they are in place when the client takes over.
        ActivityStateManager.getInstance().init(context, activities);
        return new VivoSdkClient();
    }
}
