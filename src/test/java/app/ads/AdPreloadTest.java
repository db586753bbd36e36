/*
 * Tests the preload cache. preRequestAd fills a position's slot once, showAd moves the cached ad
 * view into a container, and clearing the slot or letting its age pass the limit empties it. The
 * tests overwrite the static limits AdManager.adIntervalMs and preloadIntervalMs to force expiry
 * or staleness. The fields below capture the limits before each test, and tearDown puts them back
 * so later tests in the same run see the normal limits. isReloadDue is checked against each
 * position's configured interval since its last show.
 */
package app.ads;

import static app.ads.AdRequestTest.entry;
import static app.ads.AdRequestTest.useConfig;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.ads.AdRequestTest.Events;
import app.ads2.AdStats;
import app.ids.ViewIds;

import com.telmerel.rfunmartjob.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdPreloadTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AdManager ads = AdConfig2.initMaps();
    /**
     * JUnit builds a new instance for each test, so these hold the limits as they were before that
     * test changed them.
     */
    private final long adIntervalMs = AdManager.adIntervalMs;
    private final long preloadIntervalMs = AdManager.preloadIntervalMs;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshAdStatsDatabase();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdManager.adIntervalMs = adIntervalMs;
        AdManager.preloadIntervalMs = preloadIntervalMs;
    }

    @Test
    public void aPreloadedAdIsShownInTheDialogContainerUntilItsSlotIsCleared() {
        // network, the registered view to click (0: the ad view itself)
        Object[][] kinds = {
                {"google_native", ViewIds.ad_call_to_action},
                {"facebook_native", ViewIds.native_ad_call_to_action},
                {"facebook_native_banner", ViewIds.native_ad_call_to_action},
                {"facebook_banner", 0},
                {"mopub_native", 0},
                {"mopub_banner", 0},
                {"mediation", 0}};
        List<String> entries = new ArrayList<>();
        for (Object[] kind : kinds) {
            // The pre_ prefix makes position and network name differ here, unlike the
            // network-named positions of AdRequestTest.
            entries.add(entry("pre_" + kind[0], (String) kind[0], "unit-" + kind[0], 0));
        }
        useConfig(context, "{" + String.join(",", entries) + "}");

        for (Object[] kind : kinds) {
            String pos = "pre_" + kind[0];
            // Emptying the slot first makes sure this preRequestAd really issues a request.
            ads.putAdCache(pos, null);
            Events preload = new Events();
            ads.preRequestAd(activity, pos, 300, 250, preload);
            ShadowLooper.idleMainLooper();
            // The preload callback hears exactly one "preloaded"; load and click events go to the
            // callback given to showAd.
            assertEquals(pos, asList("preloaded"), preload.seen);
            assertTrue(pos, ads.hasAd(pos));
            // a fresh slot is kept: no second request
            ads.preRequestAd(activity, pos, 300, 250, preload);
            ShadowLooper.idleMainLooper();
            // The list still has one entry, which shows that the second preRequestAd did not
            // request again.
            assertEquals(pos, asList("preloaded"), preload.seen);

            RelativeLayout container = new RelativeLayout(activity);
            activity.setContentView(container);
            Events shown = new Events();
            assertTrue(pos, ads.showAd(activity, pos, container, shown));
            // A successful show leaves exactly one child, the ad view.
            assertEquals(pos, 1, container.getChildCount());
            int clickId = (Integer) kind[1];
            // The click goes to the call-to-action view inside the native layout when an id is
            // given, and to the whole ad view otherwise.
            View target = clickId == 0 ? container.getChildAt(0) : container.findViewById(clickId);
            assertTrue(pos, target.performClick());
            ShadowLooper.idleMainLooper();
            // The whole list is compared, so an extra "shown" event would fail here, unlike the
            // containsAll check in AdRequestTest.
            assertEquals(pos, asList("loaded", "clicked"), shown.seen);
            assertTrue(pos, AdRequestTest.modes(context, pos).contains(AdStats.ACTION_SHOW));

            ads.putAdCache(pos, null);
            assertFalse(pos, ads.hasAd(pos));
            // After clearing, showAd must return false, add no child and fire no callback.
            assertNoAdShown(pos);
        }
    }

    @Test
    public void anExpiredSlotIsNoAdAndAStaleOneIsRequestedAgain() {
        String pos = "pre_expiring";
        useConfig(context, "{" + entry(pos, "facebook_native", "unit-expiring", 0) + "}");
        ads.putAdCache(pos, null);
        Events preload = new Events();
        ads.preRequestAd(activity, pos, 300, 250, preload);
        ShadowLooper.idleMainLooper();
        assertTrue(ads.hasAd(pos));

        AdManager.adIntervalMs = -1; // any age is past it
        // The slot is still filled, but its age is compared against adIntervalMs, so hasAd now
        // reports no ad.
        assertFalse(ads.hasAd(pos));
        assertNoAdShown(pos);

        // Restoring the ad interval keeps the new ad valid. A preload limit of -1 makes the cached
        // ad stale, so preRequestAd requests again and a second "preloaded" arrives.
        AdManager.adIntervalMs = adIntervalMs;
        AdManager.preloadIntervalMs = -1;
        ads.preRequestAd(activity, pos, 300, 250, preload);
        ShadowLooper.idleMainLooper();
        assertEquals(asList("preloaded", "preloaded"), preload.seen);
        assertTrue(ads.hasAd(pos));
    }

    @Test
    public void aReloadIsDueOnceThePositionsIntervalHasPassedSinceItsLastShow() {
        // positions no other test shows: the manager keeps show times for the whole run
        useConfig(context, "{" + entry("reload_30", "facebook_banner", "unit-30", 30) + ","
                + entry("reload_0", "facebook_banner", "unit-0", 0) + "}");
        // A position that has never been shown is due at once.
        assertTrue(ads.isReloadDue("reload_30"));
        for (String pos : new String[]{"reload_30", "reload_0"}) {
            ads.putAdCache(pos, null);
            ads.preRequestAd(activity, pos, 320, 50, null);
            ShadowLooper.idleMainLooper();
            assertTrue(pos, ads.showAd(activity, pos, new RelativeLayout(activity), null));
        }
        // reload_30 was just shown and its interval of 30 has not passed; reload_0, with interval
        // 0, is due straight after its show.
        assertFalse(ads.isReloadDue("reload_30"));
        assertTrue(ads.isReloadDue("reload_0"));
    }

    /**
     * Asserts that showAd finds nothing for the position: it returns false, the container stays
     * empty and no event fires.
     */
    private void assertNoAdShown(String pos) {
        RelativeLayout container = new RelativeLayout(activity);
        Events events = new Events();
        assertFalse(pos, ads.showAd(activity, pos, container, events));
        assertEquals(pos, 0, container.getChildCount());
        assertEquals(pos, Collections.<String>emptyList(), events.seen);
    }
}
