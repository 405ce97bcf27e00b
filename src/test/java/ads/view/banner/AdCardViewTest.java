/*
 * Building an AdCardView for an SDK key whose ad list holds two AdData entries gets as far as the
 * native init hook of its first PermissionIntroView card. That hook has no body in this test run,
 * so construction ends in UnsatisfiedLinkError.
 */
package ads.view.banner;

import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ooO0.O0Oo.O0o0oO0.ad.AdData;
import ooO0.O0Oo.O0o0oO0.ad.AdManager;

@RunWith(RobolectricTestRunner.class)
public class AdCardViewTest {

    @Test
    public void cardStopsAtTheNativeHooksOfItsFirstCard() {
        Context context = RuntimeEnvironment.getApplication();
        AdManager.getInstance().putAdList("sdk-1", Arrays.asList(new AdData(2), new AdData(3)));
        // Both adapters are made; the first PermissionIntroView's native init hook is not registered.
        assertThrows(UnsatisfiedLinkError.class, () -> new AdCardView(context, "sdk-1"));
    }
}
