package com.telmerel.rfunmartjob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import app.ads.stats.StatsDbHelper;
import app.util.Config;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

/** Shared test setup: a fresh ad-stats database, and every server URL pointed at this machine. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The helper is a process-wide singleton; each Robolectric test has its own files. */
    public static void freshAdStatsDatabase() throws Exception {
        // Reads the private static field "instance" by reflection.
        Field instance = StatsDbHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        StatsDbHelper old = (StatsDbHelper) instance.get(null);
        // The old helper is closed before the field is cleared, so its database handle is not left
        // open.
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

    /** The manifest's launcher entries, in the order the package manager gives them. */
    public static List<ResolveInfo> launcherEntries(Context context) {
        // Flag 0 means no extra match filtering.
        return context.getPackageManager().queryIntentActivities(launcherIntent(context), 0);
    }

    /** Starts an entry's screen with the intent that a launcher sends. */
    public static ActivityController<? extends Activity> launch(Context context, ResolveInfo entry) throws Exception {
        // Same action, category and package as the query, made explicit for the entry's class.
        Intent intent = launcherIntent(context).setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
        // asSubclass throws ClassCastException if the entry's class is not an Activity. setup()
        // runs the lifecycle through resume.
        return Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), intent).setup();
    }

    private static Intent launcherIntent(Context context) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
    }
}
