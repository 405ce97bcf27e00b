/*
 * Runs the verification flow end to end through PluginTestSupport. With no client app connected,
 * the request ends by opening SdkPageActivity and the callback is not called. With the client app
 * connected, a ServerRequest reaches the service, and the answer fed back as command 50202 decides
 * the callback: "0" gives "ok;" and "4003" gives "failed 4003;".
 */
package com.vivo.sdkplugin.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vivo.sdkplugin.PluginTestSupport;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.standin.ClientAppService;
import com.vivo.unionsdk.ui.SdkPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest {
    private Activity activity;
    private final StringBuilder results = new StringBuilder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    // Without the client app the ability check fails and the client page opens. A request without a
    // token gets there too: ParamCheckStep takes its error path only when the error text is
    // non-empty, and those texts are hidden strings ("").
    @Test
    public void withoutTheClientAppTheRequestEndsOnTheClientPage() {
        // CommandClient is a singleton, so the invoker left by an earlier test is cleared to force
        // the no-client path.
        CommandClient.getInstance().onInvokerChanged(null);
        PluginTestSupport.startVerification(activity, "", results);

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(SdkPageActivity.class.getName(), page.getComponent().getClassName());
        // Reaching the client page is not reported to the callback as a failure.
        assertEquals("", results.toString());
    }

    @Test
    public void requestReachesTheServiceStandInAndTheServerAnswerEndsIt() {
        // Connected before the verification starts, so the request has a path to the service.
        ClientAppService service = PluginTestSupport.connectClientApp(RuntimeEnvironment.getApplication());
        PluginTestSupport.startVerification(activity, "token-1", results);
        assertTrue(service.getCommands().contains("ServerRequest"));

        // the verify server's answer comes back through the client app as callback 50202 ("" key: hidden)
        PluginTestSupport.receive(50202, "{\"\":\"0\"}");
        // A result of 0 ends the verification through verifyOk.
        assertEquals("ok;", results.toString());
    }

    @Test
    public void aRefusalFromTheServerGoesToTheCallback() {
        ClientAppService service = PluginTestSupport.connectClientApp(RuntimeEnvironment.getApplication());
        PluginTestSupport.startVerification(activity, "token-1", results);
        assertTrue(service.getCommands().contains("ServerRequest"));

        PluginTestSupport.receive(50202, "{\"\":\"4003\"}");
        // A non-zero result is passed to verifyFailed unchanged: 4003 gives "failed 4003;".
        assertEquals("failed 4003;", results.toString());
    }
}
