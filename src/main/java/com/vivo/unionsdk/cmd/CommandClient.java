/*
 * Process-wide channel to the client app's service. Outgoing commands wait in a list until
 * onInvokerChanged receives a PluginServiceClient, then go out in order. After that, each command
 * goes straight to the remote service, or through the client's own sendCommand when no service is
 * bound or the call throws. Incoming commands arrive as an id and JSON text: the id picks a
 * registered Callback class, a new instance parses the text on the calling thread, and doExec runs
 * later on the main thread. Until init runs, callbacks get a null context.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Pair;
import android.util.SparseArray;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.callback.PayCallback;
import com.vivo.sdkplugin.callback.ResultCallback;
import com.vivo.unionsdk.connect.BaseServiceClient;
import com.vivo.unionsdk.connect.PluginServiceClient;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.List;

/**
 * The command channel to the client app's service: commands go out through the connection in use,
 * and the service's commands come back as {@link Callback}s run on the main thread.
 */
public class CommandClient {
    private static final String TAG = "CommandClient";
    private static final int SDK_VERSION = 4771;
    private static final CommandClient INSTANCE = new CommandClient();
    private static final SparseArray<Class<? extends Callback>> CALLBACKS = new SparseArray<Class<? extends Callback>>();

    static {
        // Each class is created by Class.newInstance, so it needs an accessible no-argument
        // constructor; if creation fails, the command is logged and dropped.
        register(LoginResultCallback.ID, LoginResultCallback.class);
        register(LoginCancelCallback.ID, LoginCancelCallback.class);
        register(LogoutCallback.ID, LogoutCallback.class);
        register(PayResultCallback.ID, PayResultCallback.class);
        register(ExitResultCallback.ID, ExitResultCallback.class);
        register(RealNameInfoCallback.ID, RealNameInfoCallback.class);
        register(RealNameResultCallback.ID, RealNameResultCallback.class);
        register(CommunityResultCallback.ID, CommunityResultCallback.class);
        register(SignPayNoticeCallback.ID, SignPayNoticeCallback.class);
        register(VibrateStatusNoticeCallback.ID, VibrateStatusNoticeCallback.class);
        register(SecretaryNoticeCallback.ID, SecretaryNoticeCallback.class);
        register(VivoUnionResultCallback.ID, VivoUnionResultCallback.class);
        register(MissOrderNoticeCallback.ID, MissOrderNoticeCallback.class);
        register(AssistPositionCallback.ID, AssistPositionCallback.class);
        register(LogoutDoneCallback.ID, LogoutDoneCallback.class);
        register(50202, ResultCallback.class);
        register(50203, PayCallback.class);
    }

    private Context context;
    private BaseServiceClient invoker;
    // commands sent before the connection is handed over, with their package names
    private final List<Pair<String, BaseCommand>> waiting = new ArrayList<Pair<String, BaseCommand>>();
    /**
     * Tied to the main looper, so doExec runs on the main thread whatever thread delivered the
     * command.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CommandClient() {
    }

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    /**
     * A second registration with the same id replaces the first class.
     */
    private static void register(int id, Class<? extends Callback> type) {
        CALLBACKS.put(id, type);
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The connection the commands go through from now on. */
    public void onInvokerChanged(BaseServiceClient client) {
        this.invoker = client;
        // Any other client, or null, is stored but leaves the list as it is, so queued commands
        // keep waiting.
        if (client instanceof PluginServiceClient) {
            // with a PluginServiceClient in place, sending adds nothing to the list
            for (Pair<String, BaseCommand> command : waiting) {
                sendCommandToServer(command.first, command.second);
            }
            waiting.clear();
        }
    }

    public void sendCommandToServer(String packageName, BaseCommand command) {
        if (command == null) {
            return;
        }
        if (!(invoker instanceof PluginServiceClient)) {
            // sent once the connection is handed over
            LOG.w(TAG, "no service connection yet, kept " + command.getCommandKey());
            // The package name is kept with the command so the later send passes the same one.
            waiting.add(Pair.create(packageName, command));
            return;
        }
        PluginServiceClient client = (PluginServiceClient) invoker;
        // Null while the plugin client has no bound service.
        ExecuteServiceAIDL service = client.getRemoteService();
        if (service == null) {
            // reconnects and sends the command once connected
            client.sendCommand(command);
            return;
        }
        try {
            service.doCommand(command.getCommandKey(), command.getJsonArg(), packageName, SDK_VERSION);
        } catch (RemoteException e) {
            LOG.e(TAG, "send failed: " + command.getCommandKey(), e);
            // A failed remote call takes the same path as a missing service, so the command is
            // handed back to the client rather than lost.
            client.sendCommand(command);
        }
    }

    public boolean checkApkAbility(String ability) {
        // Unlike sendCommandToServer, this never queues or waits: without a bound plugin service
        // the answer is false.
        if (!(invoker instanceof PluginServiceClient)) {
            return false;
        }
        ExecuteServiceAIDL service = ((PluginServiceClient) invoker).getRemoteService();
        if (service == null) {
            return false;
        }
        try {
            return service.checkApkAbility(ability, context == null ? null : context.getPackageName(), null);
        } catch (RemoteException e) {
            LOG.e(TAG, "ability check failed: " + ability, e);
            return false;
        }
    }

    public void onReceiveServerCommand(int type, String msg, final boolean fromServer) {
        // For example, 50114 yields AssistPositionCallback, and an id never registered yields
        // null.
        Class<? extends Callback> callbackType = CALLBACKS.get(type);
        if (callbackType == null) {
            LOG.w(TAG, "unknown command " + type);
            return;
        }
        final Callback callback;
        try {
            callback = callbackType.newInstance();
            callback.parse(msg);
        } catch (Exception e) {
            LOG.e(TAG, "bad command " + type + ": " + msg, e);
            return;
        }
        // Parsing already succeeded, so only doExec is deferred; it gets the context from init and
        // fromServer as received.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.doExec(context, fromServer);
            }
        });
    }
}
