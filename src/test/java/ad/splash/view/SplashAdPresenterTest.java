/*
 * Robolectric tests of SplashAdPresenter with every collaborator set by hand in setUp and load
 * results collected through setOnLoadListener. Each test puts the presenter's state in place
 * through its public fields, then checks what lands in the container, what reaches the listener
 * and which calls throw.
 */
package ad.splash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.sdk.callback.AdResult;
import ad.splash.model.AdItem;

/**
 * SplashAdPresenter has no constructor that sets its parts; the test sets its public fields as the
 * SDK would.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdPresenterTest {
    private SplashAdPresenter presenter;
    private FrameLayout container;
    private final List<AdResult> results = new ArrayList<>();

    @Before
    public void setUp() {
        presenter = new SplashAdPresenter();
        presenter.adState = new SplashState();
        presenter.adInfo = new AdInfo();
        presenter.adLoader = new SplashLoader();
        presenter.showChecker = new ShowChecker();
        presenter.adTimer = new AdTimer();
        presenter.adCallback = new AdCallback();
        presenter.loader = new RequestValidator();
        presenter.stub = new SplashAdStub();
        // Every AdResult passed to the load listener lands in results, which the tests read for
        // type and code.
        presenter.setOnLoadListener(results::add);
        container = new FrameLayout(RuntimeEnvironment.getApplication());
    }

    private void loadedItem() {
        AdItem item = new AdItem();
        // The item's adType and adUrl come back as getCurrentAdType and as the tag of the shown
        // child.
        item.adType = 2;
        item.adUrl = "https://splash.test/a.png";
        presenter.adState.adItem = item;
        presenter.adState.adObject = "ad";
    }

    @Test
    public void showPutsTheLoadedSplashIntoTheContainer() {
        loadedItem();
        // A loaded item and object plus showFlag are what make isValid true here.
        presenter.adState.showFlag = true;
        assertTrue(presenter.isValid());
        assertEquals(2, presenter.getCurrentAdType());
        presenter.showAd(container);
        // A good show adds exactly one child tagged with the ad URL, starts the show checker and
        // sends nothing to the listener.
        assertEquals(1, container.getChildCount());
        assertEquals("https://splash.test/a.png", container.getChildAt(0).getTag());
        assertTrue(presenter.showChecker.started);
        assertTrue(results.isEmpty());
        // A second show while the splash is showing only gets the repeat-call notice.
        presenter.adInfo.showing = true;
        FrameLayout second = new FrameLayout(RuntimeEnvironment.getApplication());
        presenter.showAd(second);
        // The second container stays empty while showing is set.
        assertEquals(0, second.getChildCount());
    }

    @Test
    public void wrongShowEntryFailsWith5024AndStopsInRelease() {
        loadedItem();
        presenter.adState.showFlag = true;
        // The failure reaches the load listener; releaseAll then ends in SplashAdStub.release.
        assertThrows(NullPointerException.class, () -> presenter.showInto(container));
        // Exactly one result, type 101 with code 5024, arrives before the exception, and the
        // container stays empty.
        assertEquals(1, results.size());
        assertEquals(101, results.get(0).getType());
        assertEquals(5024, results.get(0).getCode());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void stateRulesWithoutAnItem() {
        presenter.setDelay(5);
        presenter.setDelay(0);
        // A zero delay is ignored, so the 5 set before it stays.
        assertEquals(5, presenter.adState.delay);
        presenter.setAdData(new byte[0]);
        // An empty byte array is not stored; adData stays null.
        assertNull(presenter.adState.adData);
        presenter.showAd(container);
        // Without an item showAd adds nothing and throws nothing.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void loadOnlyValidates() {
        presenter.loadAd();
        // loadAd touches no container.
        assertEquals(0, container.getChildCount());
        presenter.adInfo.unsupported = true;
        // With unsupported set, preload throws UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> presenter.preload());
    }
}
