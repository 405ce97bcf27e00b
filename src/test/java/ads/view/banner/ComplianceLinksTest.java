/*
 * Checks that the privacy, permission and introduce handlers of PermissionIntroView,
 * DetailCardView and GuidePageView each start an activity whose data is the link stored under
 * their own CardAction. setUp stores one distinct link per action on a shared adapter. Each test
 * then taps the three handlers in turn and, after every tap, pops the next started activity from
 * Robolectric's shadow application, so taps and reads must stay paired in order. The last test
 * shows that an action with no stored link starts nothing.
 */
package ads.view.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ooO0.O0Oo.O0o0oO0.ad.AdData;
import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdRequest.CardAction;
import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdViewAdapter;

/**
 * The compliance links of a download ad card open the link of their own action. The cards' native
 * construction hooks (O0Oo/OOo0oO, isAutoLoad/initAdView) are given Java bodies by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplianceLinksTest {
    private Application app;
    private NativeAdViewAdapter adapter;
    private View tapped;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A new adapter is built before every test, so params put on it never carry over from one
        // test to the next.
        adapter = new NativeAdViewAdapter(new AdData(1));
        for (CardAction action : CardAction.values()) {
            adapter.getNativeAd().putParam(action.name(), "https://links.test/" + action.name().toLowerCase());
        }
        // A plain View is passed as the click source to every handler.
        tapped = new View(app);
    }

    /**
     * Pops the oldest activity started since the previous call. It returns null when none was
     * started, which is what the no-link test asserts.
     */
    private String nextOpened() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    /**
     * The anonymous subclass makes O0Oo return false and OOo0oO do nothing, so the card can be
     * built without the native hooks. Two tests share it.
     */
    private PermissionIntroView introCard(NativeAdViewAdapter cardAdapter) {
        return new PermissionIntroView(app, cardAdapter) {
            @Override
            public boolean O0Oo() {
                return false;
            }

            @Override
            public void OOo0oO() {
            }
        };
    }

    @Test
    public void permissionIntroViewLinks() {
        PermissionIntroView card = introCard(adapter);
        card.onPrivacyClicked(tapped);
        assertEquals("https://links.test/privacy", nextOpened());
        card.onPermissionClicked(tapped);
        assertEquals("https://links.test/permission", nextOpened());
        card.onIntroduceClicked(tapped);
        assertEquals("https://links.test/introduce", nextOpened());
    }

    @Test
    public void detailCardViewLinks() {
        DetailCardView card = new DetailCardView(app, adapter) {
            @Override
            public boolean O0Oo() {
                return false;
            }

            @Override
            public void OOo0oO() {
            }
        };
        card.onPrivacyTapped(tapped);
        assertEquals("https://links.test/privacy", nextOpened());
        card.onPermissionButtonClicked(tapped);
        assertEquals("https://links.test/permission", nextOpened());
        card.onIntroClicked(tapped);
        assertEquals("https://links.test/introduce", nextOpened());
    }

    @Test
    public void guidePageViewLinks() {
        GuidePageView page = new GuidePageView(app, adapter) {
            @Override
            public boolean isAutoLoad() {
                return false;
            }

            @Override
            public void initAdView() {
            }
        };
        page.onPrivacyButtonClick(tapped);
        assertEquals("https://links.test/privacy", nextOpened());
        page.onPermissionButtonClick(tapped);
        assertEquals("https://links.test/permission", nextOpened());
        page.onIntroduceButtonClick(tapped);
        assertEquals("https://links.test/introduce", nextOpened());
    }

    @Test
    public void actionWithoutLinkOpensNothing() {
        // No params are put on this adapter, so no action has a link.
        NativeAdViewAdapter bare = new NativeAdViewAdapter(new AdData(1));
        PermissionIntroView card = introCard(bare);
        card.onPrivacyClicked(tapped);
        assertNull(nextOpened());
    }
}
