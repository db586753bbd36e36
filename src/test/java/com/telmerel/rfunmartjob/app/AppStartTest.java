/*
 * Starts the app the way a launcher would, with every server URL aimed at a closed local port, and
 * checks that the home grid still fills with the bundled games. It first checks that the
 * Robolectric application is the same object RfunMartApp and Config hold. It then resolves the
 * launch intent from the package manager and polls the main looper until the grid has items or 5
 * seconds pass.
 */
package com.telmerel.rfunmartjob.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Config;

import com.telmerel.rfunmartjob.IdResources;
import com.telmerel.rfunmartjob.TestSupport;
import com.telmerel.rfunmartjob.mvp.view.activity.HomeNewNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensHomeWithTheBundledGamesWhenTheServerCannotBeReached() throws Exception {
        TestSupport.pointServersAt("http://127.0.0.1:9");
        TestSupport.startProviders();
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, RfunMartApp.getInstance());
        assertSame(app, Config.appContext);

        // The launch intent comes from the manifest, so the next line also checks which activity
        // is the launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeNewNewActivity.class.getName(), launch.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(HomeNewNewActivity.class, launch).setup().get();

        RecyclerView grid = home.findViewById(IdResources.rv_games);
        long end = System.currentTimeMillis() + 5000;
        // The list can arrive after setup(), so the loop sleeps and idles the main looper; the 5 s
        // deadline keeps a stuck load from hanging the test.
        while (grid.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Eight games are expected from the bundled list.
        assertEquals(8, grid.getAdapter().getItemCount());
    }
}
