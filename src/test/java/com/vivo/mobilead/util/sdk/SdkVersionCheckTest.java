/*
 * Asserts that all three probes report false in the test build, where the linked SDKs do not
 * report the version or name each probe compares against.
 */
package com.vivo.mobilead.util.sdk;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkVersionCheckTest {
    @Test
    public void theLinkedSdksAreNotTheProtectedVersions() {
        // Each probe compares what the linked SDK reports with a hidden version/name.
        assertFalse(KsSdkVersionCheck.isKsSdkVersion());
        assertFalse(TtSdkVersionCheck.isTtSdkVersion());
        assertFalse(SdkNameCheck.isTargetSdk());
    }
}
