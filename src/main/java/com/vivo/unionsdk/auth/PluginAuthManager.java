/*
 * Drives one authentication attempt for a host activity and routes commands either to a bound
 * plugin service or to CommandClient. startAuthentication records the callback, activity and
 * argument, looks up the session for the host package to fill accountId and pluginKey, and copies
 * these with clientId into cookieParams. It then binds the service: outside dynamic mode no
 * connection exists and FlowContext starts at once, otherwise onConnectResult starts it after the
 * connection attempt. onVerifyOk and onVerifyFailed pass the result to the callback, report an
 * event and reset the shared state, while isDynamicMode picks the path used by sendCommand,
 * checkApkAbility2 and bindService.
 */
package com.vivo.unionsdk.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.FlowContext;
import com.vivo.sdkplugin.mask.SessionInfo;
import com.vivo.sdkplugin.mask.SessionManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientState;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.connect.BaseServiceClient;
import com.vivo.unionsdk.connect.PluginServiceClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class PluginAuthManager implements BaseServiceClient.ConnectionListener {
   private String accountId;
   private Activity activity;
   private AuthenticCallback callback;
   private String clientId;
   /**
    * Refilled on each authentication but never cleared by resetState, so it keeps the last
    * attempt's values; getCookieParams returns this live map.
    */
   private HashMap<String, String> cookieParams = new HashMap<String, String>();
   private String extraArg;
   /**
    * The no-argument Handler binds to the Looper of the thread that first initialises
    * PluginHolder, so that thread needs a Looper.
    */
   private Handler mainHandler = new Handler();
   private String pluginKey;
   /**
    * Cleared only by the delayed runnable, not by a verify result, so a second start within one
    * second is ignored even after verification ends.
    */
   private boolean authInProgress = false;
   private PluginServiceClient serviceConnection;

   private PluginAuthManager() {
   }

   /**
    * Static so the anonymous runnable can clear the flag; returns the value it was given.
    */
   public static boolean setAuthInProgress(PluginAuthManager manager, boolean inProgress) {
      manager.authInProgress = inProgress;
      return inProgress;
   }

   /**
    * Null when there is no connection or the connection has no remote service yet.
    */
   private ExecuteServiceAIDL getService() {
      ExecuteServiceAIDL service;
      if(this.serviceConnection != null && this.serviceConnection.getRemoteService() != null) {
         service = this.serviceConnection.getRemoteService();
      } else {
         service = null;
      }

      return service;
   }

   /**
    * HashMap accepts nulls, so missing clientId or session values are stored as null entries.
    */
   private void putAuthParams() {
      this.cookieParams.put(StringDecoder.decode(new byte[]{}, 137), this.clientId);
      this.cookieParams.put(StringDecoder.decode(new byte[]{}, 35), this.accountId);
      this.cookieParams.put(StringDecoder.decode(new byte[]{}, 64), this.pluginKey);
   }

   /**
    * Dropping callback and activity means a later verify result reaches no callback; clientId,
    * accountId, pluginKey and extraArg are kept.
    */
   private void resetState() {
      this.activity = null;
      this.serviceConnection = null;
      this.callback = null;
      AuthStateStore.getInstance().clear();
      AuthStateStore.getInstance().release();
   }

   public static PluginAuthManager getInstance() {
      return PluginAuthManager.PluginHolder.INSTANCE;
   }

   public Map<String, String> getCookieParams() {
      return this.cookieParams;
   }

   @Override
   public void onConnectResult(int result) {
      // A nonzero result drops the connection, so later dynamic-mode commands are not sent and
      // ability checks return false; the flow starts either way.
      if(result != 0) {
         this.serviceConnection = null;
      }

      FlowContext.create(this.callback, this.activity, this.extraArg, this.clientId, this.accountId, this.pluginKey).start();
   }

   public void sendCommand(String packageName, BaseCommand command) {
      if(this.isDynamicMode()) {
         this.sendCommandToService(packageName, command);
      } else {
         CommandClient.getInstance().sendCommandToServer(packageName, command);
      }
   }

   public void setClientId(String clientId) {
      this.clientId = clientId;
   }

   /**
    * After resetState the callback and activity are null, so a repeated result only logs and
    * reports the event with a null activity.
    */
   public void onVerifyFailed(int code) {
      String message = StringDecryptor.decode(new byte[]{}, 200);
      message = message + code;
      LOG.d(StringDecoder.decode(new byte[]{}, 143), message);
      AuthenticCallback authCallback = this.callback;
      if(authCallback != null) {
         authCallback.verifyFailed(code);
      }

      Activity currentActivity = this.activity;
      String codeText = String.valueOf(code);
      String eventId = StringDecoder.decode(new byte[]{}, 145);
      String[] eventArgs = new String[]{codeText};
      EventReporter.report(currentActivity, eventId, eventArgs);
      this.resetState();
   }

   public void onVerifyOk() {
      LOG.d(StringDecryptor.decode(new byte[]{}, 68), StringDecryptor.decode(new byte[]{}, 3));
      AuthenticCallback authCallback = this.callback;
      if(authCallback != null) {
         authCallback.verifyOk();
      }

      EventReporter.report(this.activity, StringDecoder.decode(new byte[]{}, 226), new String[0]);
      this.resetState();
   }

   public boolean checkApkAbility2(String ability) {
      boolean supported;
      if(this.isDynamicMode()) {
         supported = this.checkApkAbilityOnService(ability);
      } else {
         supported = CommandClient.getInstance().checkApkAbility(ability);
      }

      return supported;
   }

   /**
    * The whole body is skipped while authInProgress is set; hostActivity must be non-null because
    * its package name is read first.
    */
   public void startAuthentication(AuthenticCallback authCallback, Activity hostActivity, String arg) {
      if(!this.authInProgress) {
         String message = StringDecoder.decode(new byte[]{}, 57);
         message = message + hostActivity.getPackageName();
         LOG.d(StringDecoder.decode(new byte[]{}, 212), message);
         // Allows a new authentication request again after one second.
         this.mainHandler.postDelayed(new Runnable() {
            public void run() {
               PluginAuthManager.setAuthInProgress(PluginAuthManager.this, false);
            }
         }, 1000L);
         this.authInProgress = true;
         this.callback = authCallback;
         this.activity = hostActivity;
         this.extraArg = arg;
         // Must run before putAuthParams so the parameters carry the session values; when no
         // session is found, accountId and pluginKey keep their previous values.
         this.loadPluginInfo(hostActivity.getPackageName());
         this.putAuthParams();
         EventReporter.report(this.activity, StringDecryptor.decode(new byte[]{}, 53), new String[0]);
         this.bindService(hostActivity);
         // Null only outside dynamic mode; in dynamic mode onConnectResult starts the flow
         // instead.
         if(this.serviceConnection == null) {
            FlowContext.create(authCallback, hostActivity, arg, this.clientId, this.accountId, this.pluginKey).start();
            return;
         }
      }

   }

   /**
    * Returns false when no service is bound or the remote call throws RemoteException.
    */
   private boolean checkApkAbilityOnService(String ability) {
      boolean supported;
      if(this.getService() != null) {
         try {
            supported = this.getService().checkApkAbility(ability, (String)null, (String)null);
            return supported;
         } catch (RemoteException e) {
            e.printStackTrace();
         }
      }

      supported = false;
      return supported;
   }

   private void bindService(Context context) {
      if(this.isDynamicMode()) {
         // Reads a decoded package's version code and hands it, with this object as listener, to
         // the new client before connecting.
         int versionCode = Helpers.getAppVersionCode(context, StringDecryptor.decode(new byte[]{}, 140));
         PluginServiceClient client = new PluginServiceClient(context, StringDecoder.decode(new byte[]{}, 53), 1, versionCode, this);
         this.serviceConnection = client;
         this.serviceConnection.startConnection();
         CommandClient commandClient = CommandClient.getInstance();
         commandClient.init(context);
      } else {
         this.serviceConnection = null;
      }

   }

   /**
    * Fields are overwritten only when a session exists for the package.
    */
   private void loadPluginInfo(String packageName) {
      SessionInfo session = SessionManager.getInstance().getSessionByPackage(packageName);
      if(session != null) {
         this.accountId = session.getKey();
         this.pluginKey = session.getPackageName();
      }

   }

   /**
    * Without a bound service the command is silently not sent; a RemoteException is logged and
    * swallowed.
    */
   private void sendCommandToService(String packageName, BaseCommand command) {
      try {
         if(this.getService() != null) {
            this.getService().doCommand(command.getCommandKey(), command.getJsonArg(), packageName, 4771);
            return;
         }
      } catch (RemoteException e) {
         String tag = StringDecryptor.decode(new byte[]{}, 179);
         String message = StringDecryptor.decode(new byte[]{}, 189);
         LOG.i(tag, message, e);
         return;
      }

   }

public boolean isDynamicMode() {
    return DynamicClientState.getInstance().isActive();
}

public static class PluginHolder {
    public static PluginAuthManager INSTANCE = new PluginAuthManager();
}
}
