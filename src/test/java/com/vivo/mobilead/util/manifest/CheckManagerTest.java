/*
 * Checks the manifest checks against the test application's manifest. An undeclared activity makes
 * checkAll and checkActivity throw IllegalStateException instead of returning false, a declared
 * activity returns true, and hasPermission reports whether the manifest requests a permission.
 */
package com.vivo.mobilead.util.manifest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test(expected = IllegalStateException.class)
    public void checkAllStopsTheStartWhenTheSdkActivityIsNotDeclared() {
        // The activity the check looks for is a hidden name: no manifest declares it here.
        CheckManager.getInstance().checkAll(context);
    }

    @Test
    public void aDeclaredActivityPasses() {
        // Passes only while the test manifest declares this activity name.
        assertTrue(ManifestChecker.checkActivity(context, "org.dordaza.w.AppActivity"));
    }

    @Test(expected = IllegalStateException.class)
    public void anUndeclaredActivityThrows() {
        ManifestChecker.checkActivity(context, "com.example.Missing");
    }

    @Test
    public void permissionsAreReadFromTheManifest() {
        assertTrue(ManifestChecker.hasPermission("android.permission.INTERNET", context));
        // An unrequested permission gives false rather than throwing, unlike an undeclared
        // activity.
        assertFalse(ManifestChecker.hasPermission("android.permission.CAMERA", context));
    }
}
