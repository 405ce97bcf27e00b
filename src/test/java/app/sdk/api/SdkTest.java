/*
 * Checks that Sdk refuses calls until init has run. After init, getOuid finds no provider and
 * returns null. SdkState.initialized is shared static state, so the refusal test resets it by
 * hand.
 */
package app.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sdk.core.SdkCore.SdkState;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    @Test
    public void initThenGetOuidStopsAtTheHiddenProviderUri() {
        Context context = RuntimeEnvironment.getApplication();
        Sdk.init(context);
        assertTrue(Sdk.isInitialized());
        // The provider's URI is a hidden (empty) string, so no provider answers and no ID comes back.
        assertNull(Sdk.getOuid(context));
    }

    @Test
    public void callsBeforeInitAreRefused() {
        // Clearing the flag returns Sdk to its uninitialised state whatever earlier tests did.
        // getOuid then throws with the message below, and isInitialized throws as well.
        SdkState.initialized = false;
        RuntimeException error = assertThrows(RuntimeException.class,
                () -> Sdk.getOuid(RuntimeEnvironment.getApplication()));
        assertEquals("SDK Need Init First!", error.getMessage());
        assertThrows(RuntimeException.class, Sdk::isInitialized);
    }
}
