/*
 * Exercises full-screen display through the manager, with Events recording each callback name.
 * setUp gives a fresh stats database, a started activity and a config with one interstitial
 * position per network, named after that network. It also adds full_empty, whose unit id is empty,
 * and clears each network's cache slot. The tests check that a configured interstitial ends with
 * "finished" whether or not one is cached, and that a shown cached one leaves a show row. They
 * also check that an empty unit, an unknown position or an uncached rewarded video reports only
 * "failed". The main looper is idled after each call so posted work runs before the assertions.
 */
package app.ads;

import static app.ads.AdRequestTest.entry;
import static app.ads.AdRequestTest.useConfig;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import app.ads.AdRequestTest.Events;
import app.ads2.AdStats;

import com.telmerel.rfunmartjob.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdFullScreenTest {

    /**
     * Each name serves as both position and network, because setUp passes it twice to entry.
     */
    private static final String[] NETWORKS = {"google_interstitial", "facebook_interstitial", "mopub_interstitial"};

    private final Context context = RuntimeEnvironment.getApplication();
    private final AdManager ads = AdConfig2.initMaps();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshAdStatsDatabase();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // full_empty is configured but has an empty unit id, for the failure test.
        StringBuilder json = new StringBuilder("{" + entry("full_empty", "google_interstitial", "", 0));
        for (String network : NETWORKS) {
            json.append(',').append(entry(network, network, "unit-" + network, 0));
            // Emptying each slot means the first show in a test starts with nothing cached.
            ads.putAdCache(network, null);
        }
        useConfig(context, json.append('}').toString());
    }

    @Test
    public void leavingAGameShowsTheCachedOrAFreshInterstitialAndFinishesWhenItCloses() {
        for (String pos : NETWORKS) {
            Events fresh = new Events();
            ads.showInterstitialAd(activity, pos, fresh);
            ShadowLooper.idleMainLooper();
            // With no cached ad, a configured interstitial is still expected to report just
            // "finished", with no "failed".
            assertEquals(pos, asList("finished"), fresh.seen);

            // A zero width and height and a null callback are enough to fill the slot for a
            // full-screen position.
            ads.preRequestAd(activity, pos, 0, 0, null);
            ShadowLooper.idleMainLooper();
            assertTrue(pos, ads.hasAd(pos));
            Events cached = new Events();
            ads.showInterstitialAd(activity, pos, cached);
            ShadowLooper.idleMainLooper();
            assertEquals(pos, asList("finished"), cached.seen);
            // modes marks pending rows first, so the show row recorded here counts as active.
            assertTrue(pos, AdRequestTest.modes(context, pos).contains(AdStats.ACTION_SHOW));
        }
    }

    @Test
    public void noInterstitialLoadedMeansFailed() {
        // These are the two failing cases: a position configured with an empty unit id, and a
        // position absent from the config.
        for (String pos : new String[]{"full_empty", "NOT_CONFIGURED"}) {
            Events events = new Events();
            ads.showInterstitialAd(activity, pos, events);
            ShadowLooper.idleMainLooper();
            assertEquals(pos, asList("failed"), events.seen);
        }
    }

    @Test
    public void aRewardedVideoFinishesOnTheRewardAndFailsWhenNoneIsCached() {
        // This config replaces the one stored in setUp, so only the two rewarded positions exist
        // for this test.
        useConfig(context, "{" + entry("google_rewarded", "google_rewarded", "unit-gr", 0) + ","
                + entry("facebook_rewarded", "facebook_rewarded", "unit-fr", 0) + "}");
        for (String pos : new String[]{"google_rewarded", "facebook_rewarded"}) {
            // Clearing the slot makes the first showRewardedVideo find nothing cached and fail.
            ads.putAdCache(pos, null);
            Events none = new Events();
            ads.showRewardedVideo(activity, pos, none);
            ShadowLooper.idleMainLooper();
            assertEquals(pos, asList("failed"), none.seen);

            ads.preRequestAd(activity, pos, 0, 0, null);
            ShadowLooper.idleMainLooper();
            Events rewarded = new Events();
            ads.showRewardedVideo(activity, pos, rewarded);
            ShadowLooper.idleMainLooper();
            assertEquals(pos, asList("finished"), rewarded.seen);
        }
    }
}
