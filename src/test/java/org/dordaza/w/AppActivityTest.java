/*
 * Tests AppActivity's own methods on an instance that is built but never created, because
 * StartTest shows that onCreate stops in native code. Each test calls one method directly and
 * checks what it leaves behind: the launch-source flag, the started deep-link intent, the toast
 * field, the log written on a touch error, or which screen class was shown.
 */
package org.dordaza.w;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.libLocalScreen.LocalScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * get() without setup() creates the instance but runs no lifecycle callbacks, so onCreate's
     * native call is never reached.
     */
    private static AppActivity activity() {
        return Robolectric.buildActivity(AppActivity.class).get();
    }

    @Test
    public void launchFromGameCenterIsParsedAndSticks() {
        AppActivity activity = activity();
        // Trace: null before any intent gives "-1"; another fromPackage gives "0"; an intent
        // without the extra keeps "0"; "com.vivo.game" gives "1". After that, neither "com.other"
        // nor null brings it back down, so "1" is kept for good.
        activity.parseIntent(null);
        assertEquals("-1", activity.IsOpenFromVivoCenter());
        activity.parseIntent(new Intent().putExtra("fromPackage", "com.other"));
        assertEquals("0", activity.IsOpenFromVivoCenter());
        activity.parseIntent(new Intent());
        assertEquals("0", activity.IsOpenFromVivoCenter());
        activity.parseIntent(new Intent().putExtra("fromPackage", "com.vivo.game"));
        assertEquals("1", activity.IsOpenFromVivoCenter());
        activity.parseIntent(new Intent().putExtra("fromPackage", "com.other"));
        activity.parseIntent(null);
        assertEquals("1", activity.IsOpenFromVivoCenter());
    }

    @Test
    public void openVivoGameCenterStartsTheDeepLink() {
        AppActivity activity = activity();
        activity.OpenVivoGameCenter();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("vivogame://game.vivo.com/openjump?j_type=1&pkgName=com.dw.wxpk.vivo&t_from=Privilege_com.dw.wxpk.vivo"), started.getData());
        // Compared with equals, so the intent must carry exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    }

    @Test
    public void secondToastReplacesTheFirst() {
        AppActivity activity = activity();
        activity.ShowToast("first");
        // The test reads the toast field directly to keep the first Toast, which the second
        // ShowToast call must cancel before it shows its own text.
        android.widget.Toast first = activity.toast;
        activity.ShowToast("second");
        assertTrue(Shadows.shadowOf(first).isCancelled());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void touchErrorIsCaughtAndLoggedBeforeTheNativeSuper() {
        AppActivity activity = activity();
        // A plain ACTION_DOWN at (1,1) with meta state 0; any event would do, since the test only
        // follows the error path.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1f, 1f, 0);
        // The error from the superclass still reaches the caller. The first "primer" log entry
        // shows that an earlier failure in the plugin step was caught and logged before the super
        // call was made.
        UnsatisfiedLinkError error = assertThrows(UnsatisfiedLinkError.class, () -> activity.dispatchTouchEvent(event));
        assertTrue(error.getMessage().contains("DorveBexActivity.dispatchTouchEvent"));
        assertTrue(ShadowLog.getLogsForTag("primer").get(0).msg.startsWith("genAndInvokeByCheckPluginForDispatch error = "));
    }

    @Test
    public void debugScreenOpensTheDefaultOrTheConfiguredClass() {
        AppActivity activity = activity();
        // Without meta-data the activity falls back to LocalScreen's instance and passes itself to
        // it.
        activity.screenDebugDialog();
        assertSame(activity, LocalScreen.getInstance().shownOn);

        Bundle metaData = new Bundle();
        // The meta-data value under the key "com.libLocalScreen.LocalScreen" is a class name, so
        // the activity then shows OtherScreen instead of LocalScreen.
        metaData.putString("com.libLocalScreen.LocalScreen", OtherScreen.class.getName());
        Shadows.shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
        activity.screenDebugDialog();
        assertSame(activity, OtherScreen.INSTANCE.shownOn);
    }

    /**
     * Found only by name through meta-data, so it must stay public and static, with a public
     * static getInstance() and a public test(Activity). test records the activity it was given.
     */
    public static class OtherScreen {
        static final OtherScreen INSTANCE = new OtherScreen();
        android.app.Activity shownOn;

        public static OtherScreen getInstance() {
            return INSTANCE;
        }

        public void test(android.app.Activity activity) {
            shownOn = activity;
        }
    }
}
