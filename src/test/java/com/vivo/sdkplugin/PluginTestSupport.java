/*
 * Shared helpers for the plugin tests. connectClientApp makes Robolectric's service binding return
 * a ClientAppService, waits for the connection, and installs the client as CommandClient's
 * invoker. startVerification registers a session for the activity's package and starts
 * authentication. Its callback appends "ok;" or "failed <code>;" to a builder, so a test can
 * compare the whole outcome as one string. receive feeds a command from the service into
 * CommandClient and drains the main looper. connectClientApp must run before startVerification if
 * the request is to reach the service; with a null invoker requests go nowhere.
 */
package com.vivo.sdkplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.vivo.sdkplugin.mask.SessionInfo;
import com.vivo.sdkplugin.mask.SessionManager;
import com.vivo.unionsdk.auth.PluginAuthManager;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.connect.PluginServiceClient;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.standin.ClientAppService;

import android.app.Activity;

import java.time.Duration;

/** Set-up shared by the plugin tests: the client-app stand-in and a running verification. */
public final class PluginTestSupport {
    private PluginTestSupport() {
    }

    /**
     * Binds the command channel to the client-app stand-in, as the SDK does once the client app's
     * service connects (its package and service names are hidden strings, "" here).
     */
    public static ClientAppService connectClientApp(Application app) {
        ClientAppService service = new ClientAppService();
        // Any bindService to this component gets the given service object directly, with no
        // separate process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("", ""), service);
        PluginServiceClient client = new PluginServiceClient(app, "", 1, 5320, result -> { });
        client.startConnection();
        // Polls at most 20 times, 200 ms of looper time each, so at most 4 s, until the remote
        // service is set; it does not fail if the connection never comes.
        for (int i = 0; i < 20 && client.getRemoteService() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        CommandClient.getInstance().init(app);
        // From here on, commands go through this connected client.
        CommandClient.getInstance().onInvokerChanged(client);
        return service;
    }

    /** Starts a verification with a complete request; results are appended to the builder. */
    public static void startVerification(Activity activity, String token, final StringBuilder results) {
        SessionManager.getInstance().init(activity);
        SessionManager.getInstance().register(activity.getPackageName(), new SessionInfo(), null);
        PluginAuthManager manager = PluginAuthManager.getInstance();
        // a new request is taken a second after the last; that timer died with the last test's looper
        PluginAuthManager.setAuthInProgress(manager, false);
        manager.setClientId("client-1");
        // Each outcome appends one token, e.g. code 105 gives "failed 105;", so several outcomes
        // would show up concatenated.
        manager.startAuthentication(new AuthenticCallback() {
            @Override
            public void verifyOk() {
                results.append("ok;");
            }

            @Override
            public void verifyFailed(int code) {
                results.append("failed ").append(code).append(';');
            }
        }, activity, token);
    }

    public static void receive(int commandId, String json) {
        // Passed as finished; the looper is drained so callbacks posted to the main thread have
        // run before the caller asserts.
        CommandClient.getInstance().onReceiveServerCommand(commandId, json, true);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
