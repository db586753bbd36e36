package com.telmerel.rfunmartjob;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Robolectric is the host. It launches each activity that the manifest names as a
 * launcher entry, one after another (the application, RfunMartApp, is created first; the game
 * box's home screen is the first entry), and prints what each screen shows.
 * Not part of the test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // No request leaves this machine: every server URL points at a closed local port.
        TestSupport.pointServersAt("http://127.0.0.1:9");
        // The providers start before any screen, so that Picasso has a context when a screen loads
        // images.
        TestSupport.startProviders();
        Context context = RuntimeEnvironment.getApplication();
        PackageManager packages = context.getPackageManager();
        System.out.println("application: " + context.getClass().getName());
        // Entries are taken in the order the package manager returns them.
        for (ResolveInfo entry : TestSupport.launcherEntries(context)) {
            Activity activity = TestSupport.launch(context, entry).get();
            System.out.println("launcher: " + entry.activityInfo.name + " \"" + entry.loadLabel(packages) + "\"");
            // The game list arrives on OkHttp's thread; the screen updates on the main looper.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            print(activity.getWindow().getDecorView(), "");
        }
    }

    /**
     * Prints the view tree one view per line. A view that is not VISIBLE is skipped along with all
     * of its children.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // An id with no resource entry name throws here, and the raw number is printed
            // instead.
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                line.append(" #").append(view.getId());
            }
        }
        // Empty text is left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // The item count is printed only when an adapter is set.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            line.append(" items=").append(((RecyclerView) view).getAdapter().getItemCount());
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level is indented by two more spaces.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
