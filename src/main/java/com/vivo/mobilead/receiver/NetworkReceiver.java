/*
 * Broadcast receiver that resumes and dispatches the pending AdTaskManager tasks on the first
 * broadcast that arrives while a network is available. Every broadcast is logged. After that first
 * success, the handled flag makes each later broadcast log an error and return.
 */
package com.vivo.mobilead.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.manager.AdTaskManager;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtils;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

/**
 * @description: 网络监听receiver
 */
public class NetworkReceiver extends BroadcastReceiver {

    /**
     * Set only once a network is found and never reset here, so one receiver instance resumes the
     * tasks at most once.
     */
    private boolean handled = false;

    @Override
    public void onReceive(Context context, Intent intent) {

        String decryptString = StringDecryptor.decryptString(new byte[]{}, 112);
        LogUtil.info(StringDecoder.decodeString(new byte[]{}, 129), decryptString);

        if (handled) {
            decryptString = StringDecryptor.decryptString(new byte[]{}, 36);
            LogUtil.error(StringDecryptor.decryptString(new byte[]{}, 126), decryptString);
            return;
        }

        int netWorkType = NetworkUtils.getNetworkType(AdManager2.getInstance().getContext());
        // A network type of 0 counts as no network. The broadcast is ignored and handled stays
        // false, so a later broadcast can try again.
        if (netWorkType != 0) {
            decryptString = StringDecryptor.decryptString(new byte[]{}, 92);
            LogUtil.info(StringDecoder.decodeString(new byte[]{}, 192), decryptString);
            handled = true;
            AdTaskManager.getInstance().resumeTasks();
            AdTaskManager.getInstance().dispatchTasks();
        }
    }

}
