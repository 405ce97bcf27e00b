/*
 * Tests the SDK client's jobs against the ClientAppService installed by
 * UnionTestSupport.installClientApp: each call goes to the service as a command, the service's
 * setters choose its answer, and the answer returns through callbacks that log into events and
 * names. setUp initialises the client with passPrivacy set, asks for exit before the connection is
 * ready, and waits until both init has finished and the service has received ClientLaunchCommand.
 * Tests then call one job each and poll with UnionTestSupport.await; a few build their own client
 * or reset the connection state to reach other paths.
 */
package com.vivo.unionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.vivo.sdkplugin.mask.PhoneMasker;
import com.vivo.unionsdk.auth.SdkController;
import com.vivo.unionsdk.callhandler.CallHandlerFactory;
import com.vivo.unionsdk.callhandler.LogCallHandler;
import com.vivo.unionsdk.callhandler.RealNameCallHandler;
import com.vivo.unionsdk.client.VivoSdkClient;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.open.template.SdkCallback;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.standin.ClientAppService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The jobs of the client-app client: init, login, pay, recharge, exit, real name. */
@RunWith(RobolectricTestRunner.class)
public class VivoSdkClientTest {
    private ClientAppService service;
    private VivoSdkClient client;
    private Activity activity;
    /**
     * Shared log of callback names: init, login, logout, cancel, exit-confirm and exit-cancel.
     */
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        UnionTestSupport.reset();
        Application app = RuntimeEnvironment.getApplication();
        service = UnionTestSupport.installClientApp(app, 5320);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        VivoConfigInfo config = new VivoConfigInfo();
        config.setPassPrivacy(true);
        Map<String, String> params = new HashMap<String, String>();
        // The config is copied into the params map that initSdk receives.
        config.appendToMap(params);
        client = new VivoSdkClient();
        // "10086" is the app id; payInfo uses the same value.
        client.initSdk(app, "10086", params, new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                events.add("init");
            }
        }, null);
        // asked before the connection is handed over: sent once it is (exitDialogConfirmAndCancel)
        client.exit(activity, exit());
        assertTrue(UnionTestSupport.await(() -> events.contains("init")
                && service.getCommands().contains("ClientLaunchCommand")));
    }

    @Test
    public void loginSignsInThroughTheClientApp() throws Exception {
        client.registerAccountCallback(activity, account());
        client.login(activity);
        assertTrue(UnionTestSupport.await(() -> events.contains("login")));
        // The user name arrives passed through PhoneMasker.maskPhone, and the open id is the one
        // the service gives out.
        assertEquals(PhoneMasker.maskPhone("player"), names.get(0));
        assertEquals(service.getOpenId(), names.get(1));
        assertTrue(service.getCommands().contains("JumpCommand"));
    }

    @Test
    public void aConnectionResultAfterResetIsIgnored() throws Exception {
        // The count of launch commands before reset is the baseline for the check below.
        int launches = Collections.frequency(service.getCommands(), "ClientLaunchCommand");
        client.reset();
        // A connection result arriving after reset must send no further ClientLaunchCommand.
        SdkController.getInstance().onConnectionReady(0);
        assertEquals(launches, Collections.frequency(service.getCommands(), "ClientLaunchCommand"));
    }

    @Test
    public void actionsAskedWithoutTheClientAppLeaveOneWaitDialog() throws Exception {
        UnionTestSupport.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Removing the client app's package leaves the new client with nothing to connect to.
        shadowOf(app.getPackageManager()).deletePackage("");
        VivoSdkClient unconnected = new VivoSdkClient();
        unconnected.initSdk(app, "10086", new HashMap<String, String>(), null, null);
        // Lets the work that initSdk posted to the main looper run before login and pay are asked.
        shadowOf(Looper.getMainLooper()).idle();
        unconnected.login(activity);
        unconnected.payV2(activity, payInfo("cp-5"), new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int resultCode, OrderResultInfo info) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        int showing = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            showing += dialog instanceof ProgressDialog && dialog.isShowing() ? 1 : 0;
        }
        // Login and pay are both waiting, yet only one ProgressDialog is on screen.
        assertEquals(1, showing);
    }

    @Test
    public void cancelledLoginReachesTheCancelCallback() throws Exception {
        // The service answers the next login as cancelled, which reaches onVivoAccountLoginCancel.
        service.setLoginCancelled(true);
        client.registerAccountCallback(activity, account());
        client.login(activity);
        assertTrue(UnionTestSupport.await(() -> events.contains("cancel")));
    }

    @Test
    public void payIsAnsweredUnpaidByDefault() throws Exception {
        // Integer.MIN_VALUE marks no answer yet, apart from any real code such as 0 or -1.
        final int[] code = {Integer.MIN_VALUE};
        final OrderResultInfo[] result = new OrderResultInfo[1];
        client.payV2(activity, payInfo("cp-1"), new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int resultCode, OrderResultInfo info) {
                code[0] = resultCode;
                result[0] = info;
            }
        });
        assertTrue(UnionTestSupport.await(() -> result[0] != null));
        assertEquals(ClientAppService.CODE_UNPAID, code[0]);
        // The result echoes the caller's order number.
        assertEquals("cp-1", result[0].getCpOrderNumber());
    }

    @Test
    public void payNowIsPaidWhenTheTestSetsIt() throws Exception {
        // The service now answers pay as paid, which gives result code 0.
        service.setPaid(true);
        final int[] code = {Integer.MIN_VALUE};
        client.payNowV2(activity, payInfo("cp-2"), new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int resultCode, OrderResultInfo info) {
                code[0] = resultCode;
            }
        }, 0);
        assertTrue(UnionTestSupport.await(() -> code[0] != Integer.MIN_VALUE));
        assertEquals(0, code[0]);
    }

    @Test
    public void payWithoutOrderTakesTheErrorPath() {
        final int[] code = {Integer.MIN_VALUE};
        client.payWithhold(activity, new VivoPayInfo.Builder().setCpOrderNo("cp-3").build(), new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int resultCode, OrderResultInfo info) {
                code[0] = resultCode;
            }
        });
        // a withhold pay needs an agreement number
        assertEquals(-1, code[0]);
    }

    @Test
    public void rechargeIsAnsweredUnpaid() throws Exception {
        final int[] code = {Integer.MIN_VALUE};
        // An empty recharge request is still answered with CODE_UNPAID.
        client.recharge(activity, new VivoRechargeInfo(), new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int resultCode, OrderResultInfo info) {
                code[0] = resultCode;
            }
        });
        assertTrue(UnionTestSupport.await(() -> code[0] != Integer.MIN_VALUE));
        assertEquals(ClientAppService.CODE_UNPAID, code[0]);
    }

    @Test
    public void exitDialogConfirmAndCancel() throws Exception {
        // The exit asked in setUp, before the connection was ready, is answered with confirm;
        // after setExitConfirmed(false) a new exit is answered with cancel.
        assertTrue(UnionTestSupport.await(() -> events.contains("exit-confirm")));
        service.setExitConfirmed(false);
        client.exit(activity, exit());
        assertTrue(UnionTestSupport.await(() -> events.contains("exit-cancel")));
    }

    @Test
    public void realNameInfoComesFromTheClientApp() throws Exception {
        // The service reports a verified real name with age 18, which reach the callback as true
        // and 18.
        service.setRealName(true, 18);
        final Object[] answer = new Object[2];
        client.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                answer[0] = isRealName;
                answer[1] = age;
            }

            @Override
            public void onGetRealNameInfoFailed() {
                answer[0] = "failed";
            }
        });
        assertTrue(UnionTestSupport.await(() -> answer[0] != null));
        assertEquals(true, answer[0]);
        assertEquals(18, answer[1]);
    }

    @Test
    public void missedOrdersAreQueriedAndReported() throws Exception {
        // the order keys are hidden strings, "" in this tree
        service.setMissedOrders("[{\"\":\"order-7\"}]");
        final List<OrderResultInfo> orders = new ArrayList<OrderResultInfo>();
        client.registerOrderResultEventHandler(activity, new MissOrderEventHandler() {
            @Override
            public void process(List<OrderResultInfo> infos) {
                orders.addAll(infos);
            }
        });
        // The handler receives the missed order, whose transNo is the order number; reporting it
        // complete sends SendCompleteOrderCommand to the service.
        client.queryOrderResult("order-7");
        assertTrue(UnionTestSupport.await(() -> !orders.isEmpty()));
        assertEquals("order-7", orders.get(0).getTransNo());
        client.reportOrderComplete(Collections.singletonList("order-7"), true);
        assertTrue(UnionTestSupport.await(() -> service.getCommands().contains("SendCompleteOrderCommand")));
    }

    @Test
    public void realNameCallHandlerAnswersTheSdkCall() throws Exception {
        service.setRealName(true, 20);
        final Map<String, String> result = new HashMap<String, String>();
        // A "realName" call with the activity as context; its callback copies the result map.
        SdkCall call = SdkCall.newCall("realName").withContext(activity).setCallback(new SdkCallback() {
            @Override
            public void onSdkResult(Map<String, String> map) {
                result.putAll(map);
            }
        });
        new RealNameCallHandler().handle(client, call);
        assertTrue(UnionTestSupport.await(() -> !result.isEmpty()));
        // the result keys are hidden strings: the three values share the key "" and the age is last
        assertEquals("20", result.get(""));
        // The factory gives a LogCallHandler for this call, not the RealNameCallHandler used
        // above.
        assertTrue(CallHandlerFactory.createHandler(call) instanceof LogCallHandler);
    }

    /**
     * Each login adds the user name then the open id, so index 0 and 1 belong to the first login.
     */
    private final List<String> names = new ArrayList<String>();

    private VivoAccountCallback account() {
        return new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                names.add(userName);
                names.add(openId);
                events.add("login");
            }

            @Override
            public void onVivoAccountLogout(int reason) {
                events.add("logout");
            }

            @Override
            public void onVivoAccountLoginCancel() {
                events.add("cancel");
            }
        };
    }

    private VivoExitCallback exit() {
        return new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                events.add("exit-cancel");
            }

            @Override
            public void onExitConfirm() {
                events.add("exit-confirm");
            }
        };
    }

    /**
     * Builds a complete pay request for the given order number with app id "10086" and amount
     * "600".
     */
    private static VivoPayInfo payInfo(String cpOrder) {
        return new VivoPayInfo.Builder().setAppId("10086").setCpOrderNo(cpOrder).setProductName("gems")
                .setProductDesc("100 gems").setOrderAmount("600").setVivoSignature("sig").setExtUid("uid-1").build();
    }
}
