/*
 * Helpers shared by the unionsdk tests. reset clears the static instance fields of the SDK
 * singletons through reflection, so each test builds them again from its own context;
 * installClientApp registers a package and binds a ClientAppService for it with Robolectric's
 * shadows; await advances the main looper until a condition holds.
 */
package com.vivo.unionsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.vivo.unionsdk.auth.SdkController;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.plugin.model.PluginStore;
import com.vivo.unionsdk.standin.ClientAppService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Shared set-up: fresh SDK singletons, the client-app stand-in, and waiting for the main thread. */
final class UnionTestSupport {
    private UnionTestSupport() {
    }

    /** Drops the singletons that hold the last test's context. */
    static void reset() throws Exception {
        // The controller's shutdown hook is taken out of the Runtime before its instance is
        // cleared; otherwise each former controller's hook would stay registered.
        Field instance = SdkController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object controller = instance.get(null);
        if (controller != null) {
            Field hook = SdkController.class.getDeclaredField("shutdownHook");
            hook.setAccessible(true);
            if (hook.get(controller) != null) {
                Runtime.getRuntime().removeShutdownHook((Thread) hook.get(controller));
            }
        }
        clear(SdkController.class, "instance");
        clear(SettingsStore.class, "instance");
        clear(PrefsHelper.class, "instance");
        clear(PluginStore.class, "instance");
        clear(CommandServer.class, "instance");
        clear(com.vivo.unionsdk.report.ReportParamsBuilder.class, "instance");
        // CommandClient keeps its instance; only its invoker is dropped.
        CommandClient.getInstance().onInvokerChanged(null);
    }

    /**
     * Sets a static field to null by name; a renamed field makes getDeclaredField throw
     * NoSuchFieldException, which fails the set-up.
     */
    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Installs the client-app stand-in: the client app's package and service names are hidden
     * strings, which this tree's decoders turn into "", so the stand-in is installed under "".
     */
    static ClientAppService installClientApp(Application app, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = "";
        // The version code is the caller's, 5320 in VivoSdkClientTest.
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "";
        shadowOf(app.getPackageManager()).installPackage(info);
        ClientAppService service = new ClientAppService();
        // Bind requests for that component connect to this object, which the test can then
        // configure and inspect.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("", ""), service);
        return service;
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds or 5 s pass. */
    static boolean await(Callable<Boolean> condition) throws Exception {
        // Each round advances the looper clock by 200 ms and, while the condition is false, sleeps
        // 50 ms so background threads can run: 100 rounds give 20 s of looper time and 5 s of real
        // time.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
