/*
 * Gives a caller one SDK client, preferring one built from a plugin package and falling back to
 * the built-in default. requestClient starts a plugin load on a worker thread and a 5-second
 * timeout on the UI thread. Whichever path finishes first hands its client to Callback2 under the
 * instance lock and then clears the callback, so the other path delivers nothing. The entry type
 * tells the caller how the client was obtained: 0 for plugin loaded, 2 for plugin failed, 1 for no
 * attempt and 3 for timeout.
 */
package com.vivo.unionsdk.client2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.cache.ConfigCache;
import com.vivo.unionsdk.plugin.PluginLoader;
import com.vivo.unionsdk.plugin.model.PluginInfo;
import com.vivo.unionsdk.plugin.model.PluginStore;
import com.vivo.unionsdk.plugin.update.UpdateStarter;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class ClientLoader {

    /**
     * Pending receiver. It becomes null once a client has been delivered, which is how both paths
     * know not to deliver again.
     */
    private Callback2 callback;
    /**
     * Holds the degrade client from the most recent createDegradeClient call, not the client
     * handed to the callback.
     */
    private ISdkClient client;

    public void requestClient(final Context context, Callback2 callback, final int sdkVersion) {
        this.callback = callback;

        // 加载插件的任务，如果超时后执行，直接返回默认实现的SDK Client
        final SafetyTask uiTask = new SafetyTask() {
            @Override
            public void doTask() {
                synchronized (ClientLoader.this) {
                    if (ClientLoader.this.callback != null) {
                        ClientLoader.this.callback.onClientLoaded(
                                createDefaultClient(context, sdkVersion),
                                3);
                        ClientLoader.this.callback = null;
                    }
                }
            }
        };
        // If no result arrives within 5000 ms, the default client is delivered with entry type 3.
        ThreadUtils.runOnUiThread(5000L, uiTask);

        // 异步加载插件
        ThreadUtils.runOnWorkerThread(new SafetyTask() {
            @Override
            public void doTask() {
                loadClient(context, sdkVersion);
                // Runs only after loadClient returns. If the timeout has already fired, the
                // callback is null and loadClient delivered nothing.
                ThreadUtils.removeFromUiThread(uiTask);     // 如果插件加载好了，就取消刚才的超时任务
            }
        });
    }

    /**
     * 如果不能从插件加载SDK Client，使用SDK自带的默认实现
     */
    private ISdkClient createDefaultClient(Context context, int sdkVersion) {
        IClientPolicy clientPolicy = new ClientPolicyImpl();
        // Sets the field as a side effect, so getClient reflects whichever default or plugin
        // policy ran last.
        client = clientPolicy.createDegradeClient(context);
        SparseArray<ActivityInfo> activities = SdkClientManager.getInstance().takeActivityInfos(context);
        return clientPolicy.createClient(context, StringDecryptor.decryptString(new byte[]{}, 60), activities, sdkVersion);
    }

    private void loadClient(Context context, int sdkVersion) {
        // Plugin loading is enabled only when the cached config value equals the decoded string;
        // the second argument is the default used when the key is absent.
        String value = ConfigCache.getInstance().getString(StringDecryptor.decryptString(new byte[]{}, 54), StringDecryptor.decryptString(new byte[]{}, 13));
        byte[] bytes = {-93};
        boolean isEnabled = TextUtils.equals(value, StringDecoder.decode(bytes, 146));
        String value2 = ConfigCache.getInstance().getString(StringDecryptor.decryptString(new byte[]{}, 27), String.valueOf(23));
        // Minimum Android API level for plugins. 23 is both the cached default and the parse
        // fallback, so with no config a device on API 22 skips the plugin and result is 1.
        int minVersion = Helpers.stringToInt(value2, 23);
        ISdkClient client = null;
        // 0：插件加载成功，2：插件加载失败，1：未尝试加载插件
        int result;
        // All three checks must pass; otherwise result is 1 and the default client is used.
        if (Helpers.isThirdApp() && isEnabled && Build.VERSION.SDK_INT >= minVersion) {
            if (!Helpers.isVivoMobile()) {
                // 检查本地的插件是否有更新
                UpdateStarter.checkForUpdate(context);
            }
            PluginInfo info = PluginStore.getInstance(context).getPluginInfo();
            if (info != null) {
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 46), StringDecoder.decode(new byte[]{}, 83) + info.packageName);
                client = createClientSafely(context, info, sdkVersion);
                // Because createClientSafely falls back to the default client on any Throwable,
                // result 2 arises only when createPluginClient returns null.
                result = client != null ? 0 : 2;
                // 上报是否加载成功
                StabilityReporter.report(context, result, info.packageName, 1);
            } else {
                result = 1;
            }
        } else {
            result = 1;
        }
        // Covers both the skipped-plugin path and a null plugin client.
        if (client == null) {
            // 插件加载失败，使用SDK自带的默认实现
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 239));
            client = createDefaultClient(context, sdkVersion);
        }

        // 将加载好的client返回给回调
        synchronized (this) {
            // Uses the same lock as the timeout task, so at most one of the two paths reaches
            // onClientLoaded.
            if (this.callback != null) {
                this.callback.onClientLoaded(client, result);
                this.callback = null;
            }
        }
    }

    private ISdkClient createClientSafely(Context context, PluginInfo info, int sdkVersion) {
        try {
            return createPluginClient(context, info, sdkVersion);
        } catch (Throwable e) {
            // Any Throwable, including class loading and instantiation errors, is reported to
            // CrashReporter and replaced by the default client.
            CrashReporter.getInstance().report(e, false);
            return createDefaultClient(context, sdkVersion);
        }
    }

    /**
     * 从插件的包中加载SDK Client
     */
    private ISdkClient createPluginClient(Context context, PluginInfo info, int sdkVersion) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // Returns null without building anything when the plugin package cannot be loaded.
        if (!PluginLoader.loadPlugin(context, info)) {
            return null;
        }
        // 通过插件生成一个ClassLoader来加载位于插件中的类
        ClassLoader classLoader = PluginLoader.createClassLoader(context, info);
        // Loads the policy class by its decoded name from the plugin's class loader, without
        // initializing it. newInstance needs an accessible no-arg constructor, and the cast throws
        // unless the class implements IClientPolicy.
        Class<?> clientPolicyClass = Class.forName(StringDecryptor.decryptString(new byte[]{}, 45), false, classLoader);
        IClientPolicy clientPolicy = (IClientPolicy) clientPolicyClass.newInstance();
        client = clientPolicy.createDegradeClient(context);
        SparseArray<ActivityInfo> activities = SdkClientManager.getInstance().takeActivityInfos(context);
        return clientPolicy.createClient(context, StringDecryptor.decryptString(new byte[]{}, 194), activities, sdkVersion);
    }

    /**
     * 获取SDK Client
     */
    public ISdkClient getClient() {
        // Null until a default or plugin policy has created a degrade client.
        return client;
    }

    /**
     * 加载插件的回调
     */
    public interface Callback2 {
        /**
         * entryType is one of the codes 0, 1, 2 or 3 used by loadClient and the timeout task.
         */
        void onClientLoaded(ISdkClient sdkClient, int entryType);
    }
}
