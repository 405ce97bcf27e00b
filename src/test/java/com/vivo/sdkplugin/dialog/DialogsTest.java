/*
 * Checks that the pay, browser-link and error dialogs report their outcomes to a running
 * verification. setUp builds an activity, clears the invoker and starts a verification, which
 * opens the client page; it then pops that page's intent, so later checks see only activities
 * started by the dialogs. Each outcome shows as a code in results: 105 when a confirmed payment
 * returns no pay info, 101 for a cancelled browser link, 106 for a cancelled payment and 107 for
 * an unknown page type.
 */
package com.vivo.sdkplugin.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.vivo.sdkplugin.PluginTestSupport;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.standin.ClientAppService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    private final StringBuilder results = new StringBuilder();

    // The pages report to the running verification: start one that stops at the client page.
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommandClient.getInstance().onInvokerChanged(null);
        PluginTestSupport.startVerification(activity, "token-1", results);
        // Pops the client page's intent, so a later getNextStartedActivity returns only activities
        // the test itself caused.
        shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void payDialogConfirmSendsThePayRequest() {
        // Connecting after the verification has started gives the dialog's pay request a path to
        // the service.
        ClientAppService service = PluginTestSupport.connectClientApp(RuntimeEnvironment.getApplication());
        PayDialog.PayConfirmDialog dialog = new PayDialog.PayConfirmDialog(activity);
        dialog.show();
        // The right button confirms: it sends a PayRequest and dismisses the dialog.
        dialog.contentView.getRightButton().performClick();
        assertTrue(service.getCommands().contains("PayRequest"));
        assertFalse(dialog.isShowing());

        // callback 50203 with another auth status than the hidden one gives no pay info: 105
        PluginTestSupport.receive(50203, "{\"\":\"denied\"}");
        assertEquals("failed 105;", results.toString());
    }

    @Test
    public void browserDialogCancelsWith101AndGuardsADoubleClick() {
        PayDialog.BrowserLinkDialog dialog = new PayDialog.BrowserLinkDialog(activity);
        dialog.show();
        dialog.contentView.getRightButton().performClick();
        // The first click sets clicked, which the dialog uses to guard against a second click.
        assertTrue(dialog.clicked);
        // the page URL is a hidden string (""), so no browser is opened
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The left button cancels and fails the verification with 101.
        dialog.contentView.getLeftButton().performClick();
        assertEquals("failed 101;", results.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void payDialogCancelGives106() {
        PayDialog.PayConfirmDialog dialog = new PayDialog.PayConfirmDialog(activity);
        dialog.show();
        dialog.contentView.getLeftButton().performClick();
        assertEquals("failed 106;", results.toString());
    }

    @Test
    public void unknownPageTypeFinishesWith107() {
        // the page type values are hidden strings, so no type is accepted
        PayDialog page = new PayDialog(activity, new HashMap<String, String>());
        // An empty parameter map has no accepted page type, so creating the page fails the
        // verification with 107 and finishes the activity.
        page.onCreate();
        assertEquals("failed 107;", results.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorDialogIgnoresBack() {
        ErrorDialog.ErrorMessageDialog dialog = new ErrorDialog.ErrorMessageDialog(activity, "blocked");
        dialog.show();
        // Back is ignored, so the dialog stays showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertEquals("blocked", dialog.contentView.getContentView().getText().toString());
        // handleBackPressed returning true means the page consumes the back press itself.
        assertTrue(new ErrorDialog(activity, new HashMap<String, String>()).handleBackPressed());
    }
}
