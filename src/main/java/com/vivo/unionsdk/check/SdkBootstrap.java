/*
 * Startup helpers: one schedules a ManifestChecker on a worker thread when the controller asks for
 * a self-check outside a dynamic environment, and the other checks that two shared client
 * interfaces still have their expected fully qualified names.
 */
package com.vivo.unionsdk.check;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.auth.SdkController;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.O0o0oO0.O0o0oO0;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.O0o0oO0.ooO0_2;

/**
 * SDK initialization and runtime validation helpers.
 */
public class SdkBootstrap {

    /**
     * Does nothing unless both conditions hold; the check then runs off the caller's thread, so
     * this method returns before it finishes.
     */
    public static void runDynamicTaskIfNeeded(final Context context) {
        if (SdkController.getInstance().isSelfCheck() && !Helpers.isDynamicEnv()) {
            StringBuilder sb = new StringBuilder();
            sb.append(O0o0oO0.O0o0oO0(new byte[]{}, 219).concat(String.valueOf(Helpers.isDynamicEnv())));
            LOG.i(O0o0oO0.O0o0oO0(new byte[]{}, 197), sb.toString());

            ThreadUtils.runOnWorkerThread(new ManifestChecker(context));
        }
    }

    public static void verifyClientInterfaces() {
        boolean hasClient = TextUtils.equals(O0o0oO0.O0o0oO0(new byte[]{}, 20),
                ISdkClient.class.getCanonicalName());
        boolean hasPolicy = TextUtils.equals(ooO0_2.O0o0oO0(new byte[]{}, 254),
                IClientPolicy.class.getCanonicalName());
        // Throws if either canonical name differs, for example after a class is renamed or moved
        // to another package.
        if (!hasClient || !hasPolicy) {
            throw new RuntimeException(O0o0oO0.O0o0oO0(new byte[]{}, 44));
        }
    }

}
