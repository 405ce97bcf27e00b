package ads.view.banner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.zm.ttds.vivo.R;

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
        AdManager.getInstance().putAdList("sdk-1", Arrays.asList(new AdData("a", 2), new AdData("b", 3)));
        // Both adapters are made; the first PermissionIntroView's native init hook is not registered.
        assertThrows(UnsatisfiedLinkError.class, () -> new AdCardView(context, "sdk-1"));
    }

    @Test
    public void cardLayoutHoldsTheTwoSlotsAndTheCloseButton() {
        Context context = RuntimeEnvironment.getApplication();
        View card = LayoutInflater.from(context).inflate(R.layout.layout_ad_card, null);
        assertTrue(card.findViewById(R.id.first_container) instanceof LinearLayout);
        assertTrue(card.findViewById(R.id.second_container) instanceof LinearLayout);
        ImageView close = card.findViewById(R.id.close_image);
        assertNotNull(close.getDrawable());
    }
}
