/*
 * Resolves the launcher for package com.zm.ttds.vivo through the package manager, checks that it
 * is AppActivity and runs its start-up. The test passes whether onCreate completes or ends in the
 * expected UnsatisfiedLinkError.
 */
package org.dordaza.w;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start: Robolectric, the Android host, resolves the launcher from the manifest and
 * starts it as Android would, then this prints how far the start got.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsTheLauncherFromTheManifest() {
        // setPackage limits the query to this app. get(0) below throws if the manifest declares no
        // MAIN/LAUNCHER activity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.zm.ttds.vivo");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // Makes the intent explicit, so the built activity gets the same component that the query
        // resolved.
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        System.out.println("start: launcher " + info.activityInfo.name);
        assertEquals(AppActivity.class.getName(), info.activityInfo.name);
        // Either outcome passes. Any other error, or an UnsatisfiedLinkError that does not name
        // DorveBexActivity.onCreate, fails the test.
        try {
            Robolectric.buildActivity(AppActivity.class, main).setup();
            System.out.println("start: the game activity is up");
        } catch (UnsatisfiedLinkError e) {
            // AppActivity.onCreate calls DorveBexActivity.onCreate, whose body is packed native code
            System.out.println("start: AppActivity.onCreate ran and stopped at the native " + e.getMessage());
            assertTrue(e.getMessage().contains("DorveBexActivity.onCreate"));
        }
    }
}
