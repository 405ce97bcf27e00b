/*
 * Buffers reflective calls until a client exists, then replays them one at a time on the UI
 * thread. init stores the client, schedules its initSdk call on the UI thread, and then starts
 * dispatch; enqueue adds a task and also starts dispatch. Each dispatch round posts one UI-thread
 * job that runs at most one task and then calls dispatch again. The queue is drained by this chain
 * of posted jobs until dispatch finds it empty.
 */
package com.vivo.unionsdk.initqueue;

import android.content.Context;

import com.vivo.unionsdk.client2.SdkClientManager;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class SdkInitQueue {
    // 消息体队列 最大100
    private ArrayBlockingQueue<InvokeTask> queue = new ArrayBlockingQueue<InvokeTask>(100);
    // 接收并处理消息的client
    private ISdkClient client;

    /**
     * 初始化SDK
     */
    public void init(ISdkClient client, final Context context, final String appId, final Map<String, String> params,
                     final SdkInitCallback sdkCallback, final InitCallback callback) {
        // The client must be set before dispatch runs, otherwise dispatch returns at once and
        // earlier tasks stay queued.
        this.client = client;
        initOnUiThread(context, appId, params, sdkCallback, callback);
        dispatch();
    }

    private void initOnUiThread(final Context context, final String appId, final Map<String, String> params,
                                final SdkInitCallback sdkCallback, final InitCallback callback) {
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                try {
                    LOG.d(StringDecoder.decode(new byte[]{}, 185),
                            StringDecryptor.decode(new byte[]{}, 39));
                    client.initSdk(context, appId, params, sdkCallback, callback);
                } catch (Throwable e) {
                    LOG.e(StringDecoder.decode(new byte[]{}, 135),
                            StringDecryptor.decode(new byte[]{}, 21));
                    // A failing initSdk is reported as a crash instead of being thrown to the
                    // caller of init.
                    SdkClientManager.getInstance().getProxyClient().onCrash(e);
                }
            }
        });
    }

    /**
     * 进队，然后执行dispatch
     *
     * @param task 消息task
     */
    public void enqueue(InvokeTask task) {
        // offer returns false when the queue is full; that task is lost, but dispatch still runs
        // for the tasks already queued.
        queue.offer(task);
        dispatch();
    }

    /**
     * 分发消息task
     */
    private void dispatch() {
        LOG.d(StringDecoder.decode(new byte[]{}, 119),
                StringDecoder.decode(new byte[]{}, 5));
        // Returning while client is null keeps tasks queued until init supplies a client and calls
        // dispatch.
        if (queue.isEmpty() || client == null) {
            return;
        }
        LOG.d(StringDecoder.decode(new byte[]{}, 176),
                StringDecryptor.decode(new byte[]{}, 46));
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                // 消息队列非空，需要弹出消息，在真实的消息client中执行invoke
                // 循环地放在消息队列中分发消息task
                if (!queue.isEmpty()) {
                    queue.poll().invoke(client);
                }
                // Re-entering dispatch after each task turns the loop into a chain of posted jobs
                // instead of one long loop on the UI thread.
                dispatch();
            }
        });
    }
}
