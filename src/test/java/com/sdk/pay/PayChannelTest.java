/*
 * Calls PayChannel.startPayment with an AppConfig carrying a locale and a token, and checks that
 * the call gets as far as the native launchPayment, which throws UnsatisfiedLinkError here.
 */
package com.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.manager.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class PayChannelTest {

    @Test
    public void startPaymentRunsUpToTheNativeLaunch() {
        AppConfig config = new AppConfig();
        config.setLocale(600);
        config.setToken("order-1");
        UnsatisfiedLinkError error = assertThrows(UnsatisfiedLinkError.class,
                () -> PayChannel.startPayment(config, PayChannel.PAY_TYPE));
        // The two top frames show that the error came from launchPayment, called directly by
        // startPayment, and not from an earlier step.
        StackTraceElement[] trace = error.getStackTrace();
        assertEquals("launchPayment", trace[0].getMethodName());
        assertEquals("startPayment", trace[1].getMethodName());
    }
}
