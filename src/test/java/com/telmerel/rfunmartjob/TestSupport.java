package com.telmerel.rfunmartjob;

import app.ads.stats.StatsDbHelper;
import app.util.Config;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** Shared test setup: a fresh ad-stats database, and every server URL pointed at this machine. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The helper is a process-wide singleton; each Robolectric test has its own files. */
    public static void freshAdStatsDatabase() throws Exception {
        Field instance = StatsDbHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        StatsDbHelper old = (StatsDbHelper) instance.get(null);
        if (old != null) {
            old.close();
        }
        instance.set(null, null);
    }

    /**
     * The host's part that Robolectric leaves out: start the content provider that the manifest
     * declares (Picasso takes its context from it).
     */
    public static void startProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Points every server URL the code holds at {@code base} (a MockWebServer or a closed port). */
    public static void pointServersAt(String base) {
        IntentKeys.GAME_LIST_URL = base + "/mobile/GameFree/indexList";
        IntentKeys.STATISTICS_URL = base + "/Mobile/game/statistics";
        Config.adConfigUrl = base + "/home/Adcon/selfAdv";
        Config.countUrl = base + "/home/Adcount/count";
    }
}
