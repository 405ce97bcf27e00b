// Stand-in for the vendor's client app service that the SDK binds to (the app is not in this tree).
// It answers the SDK's commands as its callers expect: a pre-check lets the login or pay go on, a
// login signs in a plain local player, a pay or recharge is answered unpaid (code -1) unless the
// caller set it paid, the exit dialog confirms unless told otherwise, the real-name query answers
// "not real-named" unless set, and the missed-order query answers the orders it was given.
package com.vivo.unionsdk.standin;

import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.unionsdk.cmd.ExitResultCallback;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.LoginCancelCallback;
import com.vivo.unionsdk.cmd.LoginResultCallback;
import com.vivo.unionsdk.cmd.MissOrderNoticeCallback;
import com.vivo.unionsdk.cmd.PayResultCallback;
import com.vivo.unionsdk.cmd.RealNameInfoCallback;
import com.vivo.unionsdk.cmd.SecretaryNoticeCallback;
import com.vivo.unionsdk.cmd.SignPayNoticeCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ClientAppService extends ExecuteServiceAIDL.Stub {
    public static final int CODE_UNPAID = -1;

    private IClient client;
    private final List<String> commands = new ArrayList<String>();
    private boolean paid;
    private boolean loginCancelled;
    private boolean exitConfirmed = true;
    private boolean realNamed;
    private int age = -1;
    private String missedOrders = "[]";
    private final String openId = UUID.randomUUID().toString();

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setLoginCancelled(boolean cancelled) {
        this.loginCancelled = cancelled;
    }

    public void setExitConfirmed(boolean confirmed) {
        this.exitConfirmed = confirmed;
    }

    public void setRealName(boolean realNamed, int age) {
        this.realNamed = realNamed;
        this.age = age;
    }

    public void setMissedOrders(String ordersJson) {
        this.missedOrders = ordersJson;
    }

    /** Keys of the commands received, in order. */
    public List<String> getCommands() {
        return commands;
    }

    public String getOpenId() {
        return openId;
    }

    @Override
    public void registerCallBack(String packageName, IAccountCallBack accountCallBack, IPayAndRechargeCallBack payCallBack,
                                 int orientation, ISinglePayCallBack singlePayCallBack) {
        // the command channel (registerClient) is used from version 600 on
    }

    @Override
    public void registerClient(IClient client, String packageName, String appKey, int clientCode, int sdkVersion) {
        this.client = client;
    }

    @Override
    public void registerProcessDeath(IBinder token, String packageName) {
    }

    @Override
    public boolean checkApkAbility(String ability, String arg1, String arg2) {
        return true;
    }

    @Override
    public String doCommand(String commandKey, String jsonArg, String packageName, int sdkVersion) throws RemoteException {
        commands.add(commandKey);
        JSONObject args;
        try {
            args = new JSONObject(jsonArg == null ? "{}" : jsonArg);
        } catch (JSONException e) {
            return null;
        }
        if ("JumpCommand".equals(commandKey)) {
            onJump(args.optInt(JumpCommand.KEY_JUMP_TYPE, -1), args);
        } else if ("GetRealNameInfoCommand".equals(commandKey)) {
            answer(RealNameInfoCallback.ID, "isRealName", String.valueOf(realNamed), "age", String.valueOf(age));
        } else if ("QueryOrderCommand".equals(commandKey)) {
            answer(MissOrderNoticeCallback.ID, "orders", missedOrders);
        }
        return null;
    }

    private void onJump(int jumpType, JSONObject args) throws RemoteException {
        switch (jumpType) {
            case 25:
                // pre-check passed: the login or pay waiting for it goes on
                answer(SecretaryNoticeCallback.ID, "type", "state", "open", "false", "external", "false");
                break;
            case 2:
                if (loginCancelled) {
                    answer(LoginCancelCallback.ID);
                } else {
                    answer(LoginResultCallback.ID, "openId", openId, "username", "player",
                            "token", UUID.randomUUID().toString(), "uid", openId);
                }
                break;
            case 3:
            case 13:
            case 27:
            case 39:
            case 40:
            case 45:
                String transNo = args.optString("transNo", "");
                String cpOrder = args.optString("cpOrderNumber", "");
                answer(PayResultCallback.ID, "transNo", transNo.isEmpty() ? cpOrder : transNo,
                        "cpOrderNumber", cpOrder, "productPrice", args.optString("orderAmount", ""),
                        "code", String.valueOf(paid ? 0 : CODE_UNPAID));
                break;
            case 49:
                answer(SignPayNoticeCallback.ID, "code", String.valueOf(paid ? 0 : CODE_UNPAID),
                        "agreementNo", args.optString("cpAgreementNo", ""));
                break;
            case 31:
                answer(ExitResultCallback.ID, "confirm", String.valueOf(exitConfirmed), "code", "0");
                break;
            default:
                break;
        }
    }

    private void answer(int commandId, String... keyValues) throws RemoteException {
        if (client == null) {
            return;
        }
        JSONObject msg = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                msg.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            return;
        }
        client.doCommandCallback(commandId, msg.toString());
    }
}
