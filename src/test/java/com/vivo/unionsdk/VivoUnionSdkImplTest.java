/*
 * Exercises the web-based client under Robolectric. Each test starts from a reset support state
 * and a client already initialised with a fixed app id and privacy accepted. It then drives one
 * feature through that client or the singleton managers it reaches, and checks which callback
 * fired. Dialog buttons are clicked through shadows, and the main looper is idled before
 * asserting. Results that arrive later are polled with UnionTestSupport.await instead of being
 * asserted at once.
 */
package com.vivo.unionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.vivo.sdkplugin.mask.SessionInfo;
import com.vivo.unionsdk.auth.CookieSyncManager;
import com.vivo.unionsdk.auth.LoginSession;
import com.vivo.unionsdk.auth.SdkInitializer;
import com.vivo.unionsdk.auth.SyncCallback;
import com.vivo.unionsdk.client.VivoUnionSdkImpl;
import com.vivo.unionsdk.client2.SdkClientManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.ui.SdkPageActivity;
import com.vivo.unionsdk.web.WebPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The degrade (web) client: init, exit dialog, web pay, real name, and its page host. */
@RunWith(RobolectricTestRunner.class)
public class VivoUnionSdkImplTest {
    /**
     * Collects markers written by the init and exit callbacks; tests check membership, not order.
     * JUnit builds a fresh test instance per test, so entries never carry over between tests.
     */
    private final List<String> events = new ArrayList<String>();
    private Application app;
    private Activity activity;
    private VivoUnionSdkImpl client;

    @Before
    public void setUp() throws Exception {
        // Runs before the client is built, so the init below starts from whatever state the reset
        // leaves rather than an earlier test's.
        UnionTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        client = new VivoUnionSdkImpl();
        VivoConfigInfo config = new VivoConfigInfo();
        // Privacy is marked as accepted, then the config is flattened into the params map, because
        // initSdk takes a map rather than the config object.
        config.setPassPrivacy(true);
        HashMap<String, String> params = new HashMap<String, String>();
        config.appendToMap(params);
        // The init callback only records "init"; since it may fire later, the first test awaits it
        // instead of asserting straight away.
        client.initSdk(app, "10086", params, new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                events.add("init");
            }
        }, null);
    }

    @Test
    public void initSdkReachesTheInitCallbackAndReplaysQueuedCalls() throws Exception {
        // Both the callback and SdkInitializer's enabled flag must reflect the init done in setUp.
        assertTrue(UnionTestSupport.await(() -> events.contains("init")));
        assertTrue(SdkInitializer.getInstance().isEnabled());
        SdkClientManager manager = SdkClientManager.getInstance();
        // Calling exit on the proxy client before the dispatcher's own init is the call the test
        // expects to be held and replayed once that init runs.
        manager.getProxyClient().exit(activity, exitCallback());
        // The dispatcher comes from a static accessor taking the manager; a fresh client, an empty
        // param map and a callback marking "queue-init" are passed.
        SdkClientManager.getDispatcher(manager).init(new VivoUnionSdkImpl(), app, "10086",
                new HashMap<String, String>(), new SdkInitCallback() {
                    @Override
                    public void onInitFinished() {
                        events.add("queue-init");
                    }
                }, null);
        assertTrue(UnionTestSupport.await(() -> events.contains("queue-init")
                && ShadowAlertDialog.getLatestAlertDialog() != null));
        // Confirming the replayed dialog must reach the exitCallback handed to the proxy before
        // init, so the held call kept its callback.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("exit-confirm"));
    }

    @Test
    public void initWithoutAppIdIsRefused() {
        try {
            // An empty app id alone triggers the refusal; no callbacks are passed, since none is
            // expected to run.
            new VivoUnionSdkImpl().initSdk(app, "", new HashMap<String, String>(), null, null);
            fail();
        } catch (IllegalArgumentException expected) {
            // the app id is required
        }
    }

    @Test
    public void managerInitStopsAtTheHiddenInterfaceNames() {
        // SdkBootstrap.verifyClientInterfaces compares the interface names with hidden strings
        try {
            SdkClientManager.getInstance().init(app, "10086", new VivoConfigInfo());
            fail();
        } catch (RuntimeException expected) {
            // After the failure the manager's context is still null, so a failed init leaves no
            // context set.
            assertNull(SdkClientManager.getContext(SdkClientManager.getInstance()));
        }
    }

    @Test
    public void webLoginResultReachesTheAccountCallbackAndTheCookiesAreKept() throws Exception {
        final List<String> login = new ArrayList<String>();
        client.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                login.add(userName + "/" + openId + "/" + authToken);
            }

            @Override
            public void onVivoAccountLogout(int reason) {
                login.add("logout");
            }

            @Override
            public void onVivoAccountLoginCancel() {
                login.add("cancel");
            }
        });
        SessionInfo session = new SessionInfo();
        session.setPackageName("account-1");
        session.setUsername("amy");
        session.setOpenId("open-1");
        session.setToken("token-1");
        // what the login page's JS bridge does once the account logged in, then on a page closed without login
        LoginSession.getInstance().notifyLoginResult(0, session, -1);
        LoginSession.getInstance().notifyLoginResult(1, null, -1);
        // The first result joins the session fields as userName/openId/authToken; the second, with
        // code 1 and no session, must reach the cancel callback rather than logout.
        assertEquals("amy/open-1/token-1", login.get(0));
        assertEquals("cancel", login.get(1));

        CookieSyncManager cookies = CookieSyncManager.getInstance(app);
        // The package name set on the session above is what getLastAccount is expected to return
        // after the cookie string is encrypted.
        assertTrue(cookies.encryptAccountCookie(session, "sid=abc; uid=9"));
        assertEquals("account-1", cookies.getLastAccount());
        final boolean[] restored = new boolean[1];
        cookies.syncCookies(new SyncCallback() {
            @Override
            public void complete() {
                restored[0] = true;
            }
        });
        // restored is checked right after syncCookies returns, so the test requires complete() to
        // run synchronously on this thread.
        assertTrue(restored[0]);
    }

    @Test
    public void exitDialogConfirmAndCancel() {
        // Cancel is clicked on the first dialog; getLatestAlertDialog then picks up the second
        // dialog, not the one already closed.
        client.exit(activity, exitCallback());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets any work posted by the click run before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("exit-cancel"));
        client.exit(activity, exitCallback());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("exit-confirm"));
    }

    @Test
    public void webPayClosedWithoutResultIsUnpaid() {
        // Integer.MIN_VALUE marks that the callback never fired, since a reported result code
        // overwrites it.
        final int[] code = {Integer.MIN_VALUE};
        client.payV2(activity, new VivoPayInfo.Builder().setAppId("10086").setCpOrderNo("cp-9")
                .setOrderAmount("100").setProductDesc("gems").build(), new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int resultCode, OrderResultInfo info) {
                code[0] = resultCode;
            }
        });
        // payV2 must leave PayManager in its paying state until finishPay is called.
        assertTrue(PayManager.getInstance().isPaying());
        // the pay page closes (WebPageActivity.onDestroy) without a result from the page
        PayManager.getInstance().finishPay(app);
        // With no page result, finishPay is expected to report -1 and clear the paying flag.
        assertEquals(-1, code[0]);
        assertFalse(PayManager.getInstance().isPaying());
    }

    @Test
    public void rechargeIsNotOfferedWithoutTheClientApp() {
        final int[] code = {Integer.MIN_VALUE};
        // Pay info is null here; with no client app in the test environment, the callback is
        // expected to get -11 straight away.
        client.recharge(activity, null, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int resultCode, OrderResultInfo info) {
                code[0] = resultCode;
            }
        });
        assertEquals(-11, code[0]);
    }

    @Test
    public void realNameLoadFailureTakesTheFailureCallback() throws Exception {
        final String[] answer = new String[1];
        client.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                answer[0] = "succ";
            }

            @Override
            public void onGetRealNameInfoFailed() {
                answer[0] = "failed";
            }
        });
        // the real-name server's URL is a hidden string: the request fails
        assertTrue(UnionTestSupport.await(() -> answer[0] != null));
        // The failure callback, not the success one, must be what set answer.
        assertEquals("failed", answer[0]);
    }

    @Test
    public void pageHostShowsTheWebPageAndRefusesUrlsOutsideTheWhitelist() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("url", "https://example.com/login");
        // Jumping with the activity's own package must start SdkPageActivity and carry the URL as
        // EXTRA_TARGET.
        JumpUtils.jumpToClientActivity(activity, "https://example.com/login", activity.getPackageName(), params);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SdkPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://example.com/login", intent.getStringExtra(SdkPageActivity.EXTRA_TARGET));
        // Building the host from the captured intent runs its lifecycle, so it creates a
        // WebPageActivity page for that target.
        SdkPageActivity host = Robolectric.buildActivity(SdkPageActivity.class, intent).setup().get();
        assertTrue(host.getPage() instanceof WebPageActivity);
        WebPageActivity page = (WebPageActivity) host.getPage();
        page.loadUrl("https://evil.example.org/");
        WebView webView = findWebView(host);
        // getLastLoadedUrl stays null, so the non-whitelisted URL never reached the WebView's
        // loadUrl.
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aFailedSubresourceLeavesThePageShown() {
        // No intent is given, so the host has no target URL; only its WebView and WebViewClient
        // are needed.
        SdkPageActivity host = Robolectric.buildActivity(SdkPageActivity.class).setup().get();
        WebView webView = findWebView(host);
        // A stub GET request for an image, with isForMainFrame false, so the error concerns a
        // subresource rather than the page itself.
        WebResourceRequest image = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("https://example.com/a.png"); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return new HashMap<String, String>(); }
        };
        // The error is passed with a null WebResourceError, so the handler has to decide from the
        // request alone.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, image, null);
        // The reload hint is taken as the WebView parent's second child; it must stay GONE, and no
        // URL may be loaded in response.
        View reloadHint = ((ViewGroup) webView.getParent()).getChildAt(1);
        assertEquals(View.GONE, reloadHint.getVisibility());
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Assumes the content root's first child is a container whose first child is the WebView; a
     * different page layout makes these casts fail.
     */
    private static WebView findWebView(Activity activity) {
        android.view.ViewGroup root = (android.view.ViewGroup) activity.findViewById(android.R.id.content);
        android.view.ViewGroup container = (android.view.ViewGroup) root.getChildAt(0);
        return (WebView) container.getChildAt(0);
    }

    /**
     * Each call returns a new callback writing to the shared events list, so several exit calls in
     * one test add to the same record.
     */
    private VivoExitCallback exitCallback() {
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
}
