/*
 * Checks how CommandClient routes answers from the service to callbacks waiting in SdkController:
 * command 50202 carries an integer result for a pending listener, and 50203 carries pay info for a
 * pending pay callback. setUp removes the invoker, so outgoing requests reach nothing and each
 * test plays the service's answers itself through receive.
 */
package com.vivo.sdkplugin.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.sdkplugin.request.PayRequest;
import com.vivo.sdkplugin.request.ServerRequest;
import com.vivo.unionsdk.auth.SdkController;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.open.VivoPayInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommandCallbackTest {

    @Before
    public void setUp() {
        // no client app: the requests go nowhere, the test plays the service's answers
        CommandClient.getInstance().onInvokerChanged(null);
    }

    private static void receive(int id, String json, boolean finished) {
        CommandClient.getInstance().onReceiveServerCommand(id, json, finished);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The params' keys are hidden strings ("" here), so the JSON below carries each under "".
    @Test
    public void result50202GoesToThePendingListener() {
        final List<Integer> results = new ArrayList<>();
        // The listener collects every integer result it is given.
        SdkController.getInstance().sendCommandWithListener(new ServerRequest(), results::add, "com.zm.ttds.vivo");

        receive(50202, "{\"\":\"-500\"}", true);
        receive(50202, "{\"\":\"not a number\"}", true);
        receive(50202, "{\"\":\"0\"}", false);

        // "-500" parses to -500, the non-numeric value gives 104, and the answer sent with
        // finished false adds nothing. The same listener received both finished answers.
        assertEquals(List.of(-500, 104), results);
    }

    @Test
    public void payInfo50203BuildsTheVivoPayInfoForThePendingCallback() {
        final List<VivoPayInfo> infos = new ArrayList<>();
        SdkController.getInstance().sendCommandWithPayCallback(new PayRequest(), infos::add, "com.zm.ttds.vivo");

        // the auth status must equal a hidden value ("" here); any other status gives null
        receive(50203, "{\"\":\"\"}", true);
        receive(50203, "{\"\":\"denied\"}", true);

        // Each finished answer gives one entry: the matching status builds a VivoPayInfo whose
        // appId is empty because the JSON carries nothing else, and any other status gives null.
        assertEquals(2, infos.size());
        assertNotNull(infos.get(0));
        assertEquals("", infos.get(0).getAppId());
        assertNull(infos.get(1));
    }
}
