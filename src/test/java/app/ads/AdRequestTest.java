/*
 * Tests requestAd for each supported network, and holds the helpers that the other ad tests
 * import. Each case configures positions through useConfig, requests into a container, idles the
 * main looper, clicks, and then checks the callback events and the stats rows. Rows are read
 * through modes, which marks pending rows for upload first, because queryActive returns only
 * marked rows, as AdStatsTableTest shows. Events records callback names in the order they arrive.
 */
package app.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.ads.stats.AdRecord;
import app.ads.stats.AdStatsTable;
import app.ads2.AdStats;
import app.ids.ViewIds;
import app.util.AdPrefs;

import com.telmerel.rfunmartjob.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshAdStatsDatabase();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void eachNetworkFillsTheContainerAndRecordsShowImpressionAndClickUnderOneType() {
        // network, the registered view to click (0: the ad view itself), what the callback hears
        Object[][] kinds = {
                {"google_native", ViewIds.ad_call_to_action, "loaded shown clicked"},
                {"google_banner", 0, "loaded shown clicked"},
                {"facebook_native", ViewIds.native_ad_call_to_action, "loaded shown clicked"},
                {"facebook_native_banner", ViewIds.native_ad_call_to_action, "loaded shown clicked"},
                {"facebook_banner", 0, "loaded shown clicked"},
                {"mopub_native", 0, "loaded shown clicked"},
                {"mopub_banner", 0, "loaded shown clicked"},
                {"mediation", 0, "loaded shown clicked"}};
        List<String> entries = new ArrayList<>();
        for (Object[] kind : kinds) {
            // Here each position has the same name as its network, so the stats rows can be
            // matched by the network name.
            entries.add(entry((String) kind[0], (String) kind[0], "unit-" + kind[0], 0));
        }
        useConfig(context, "{" + String.join(",", entries) + "}");

        for (Object[] kind : kinds) {
            String network = (String) kind[0];
            RelativeLayout container = new RelativeLayout(activity);
            activity.setContentView(container);
            Events events = new Events();
            // Each request gets its manager from initMaps() and asks for a 320x50 slot.
            AdConfig2.initMaps().requestAd(activity, network, container, 320, 50, events);
            ShadowLooper.idleMainLooper();
            assertEquals(network, 1, container.getChildCount());

            int clickId = (Integer) kind[1];
            View target = clickId == 0 ? container.getChildAt(0) : container.findViewById(clickId);
            assertTrue(network, target.performClick());
            ShadowLooper.idleMainLooper();
            // containsAll allows extra or repeated events and any order, as long as every listed
            // event was heard.
            assertTrue(network + " heard " + events.seen, events.seen.containsAll(asList(((String) kind[2]).split(" "))));
            // The rows must hold exactly show, impression and click, and no other action.
            assertEquals(network, set(AdStats.ACTION_SHOW, AdStats.ACTION_IMPRESSION, AdStats.ACTION_CLICK),
                    modes(context, network));
            // All rows of one position must carry the same type value; the upload in
            // AdStatsUploadTest groups rows by key, mode and type.
            Set<Integer> types = new HashSet<>();
            for (AdRecord record : AdStatsTable.queryActive(context)) {
                if (network.equals(record.name)) {
                    types.add(record.type);
                }
            }
            assertEquals(network + " records one ad type", 1, types.size());
        }
    }

    @Test
    public void anEmptyUnitIdOrAnUnnamedPositionFailsAndLeavesTheContainer() {
        useConfig(context, "{" + entry("EMPTY", "facebook_native", "", 0) + "}");
        for (String pos : new String[]{"EMPTY", "NOT_CONFIGURED"}) {
            RelativeLayout container = new RelativeLayout(activity);
            // A child added beforehand shows that a failed request leaves the container as it was,
            // instead of clearing it.
            View before = new View(activity);
            container.addView(before);
            Events events = new Events();
            AdConfig2.initMaps().requestAd(activity, pos, container, 320, 50, events);
            ShadowLooper.idleMainLooper();
            assertEquals(pos, asList("failed"), events.seen);
            assertEquals(pos, 1, container.getChildCount());
            assertSame(pos, before, container.getChildAt(0));
        }
    }

    /** Stores the config and makes the manager read it again (the server is a closed port). */
    static void useConfig(Context context, String json) {
        TestSupport.pointServersAt("http://127.0.0.1:9");
        // The config is stored before init, so init reads it; the closed port means the fetch init
        // makes gets no answer.
        AdPrefs.setAdConfig(context, json);
        AdConfig2.initMaps().init(context);
    }

    /**
     * Builds one JSON member, with no escaping, so the arguments must not contain quotes or
     * backslashes, and callers wrap the joined entries in braces. For example, entry("GAME_STOP",
     * "mopub_native", "server-stop", 5) gives "GAME_STOP": {"network": "mopub_native", "unit_id":
     * "server-stop", "interval": 5}.
     */
    static String entry(String pos, String network, String unitId, int interval) {
        return "\"" + pos + "\": {\"network\": \"" + network + "\", \"unit_id\": \"" + unitId
                + "\", \"interval\": " + interval + "}";
    }

    /** The actions of the stats rows recorded for the position. */
    static Set<Integer> modes(Context context, String pos) {
        // Marking comes first because queryActive returns only marked rows. It also sets those
        // rows' state to 1, so a later markForUpload no longer counts them.
        AdStatsTable.markForUpload(context);
        Set<Integer> modes = new HashSet<>();
        for (AdRecord record : AdStatsTable.queryActive(context)) {
            if (pos.equals(record.name)) {
                modes.add(record.mode);
            }
        }
        return modes;
    }

    static Set<Integer> set(Integer... values) {
        return new HashSet<>(asList(values));
    }

    /** Notes every event it hears. */
    static class Events extends AdCallback {
        /**
         * Filled on whatever thread the callback runs on, and read by the tests only after they
         * idle the main looper.
         */
        final List<String> seen = new ArrayList<>();

        @Override
        public void onAdLoaded() {
            seen.add("loaded");
        }

        @Override
        public void onAdFailed() {
            seen.add("failed");
        }

        @Override
        public void onAdClicked() {
            seen.add("clicked");
        }

        @Override
        public void onAdShown() {
            seen.add("shown");
        }

        @Override
        public void onAdClosed() {
            seen.add("closed");
        }

        @Override
        public void onAdPreloaded() {
            seen.add("preloaded");
        }

        @Override
        public void onAdFinished() {
            seen.add("finished");
        }
    }
}
