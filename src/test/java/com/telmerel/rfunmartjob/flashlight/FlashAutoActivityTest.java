/*
 * Checks FlashAutoActivity: where it gets its game, what its buttons start, and when it shows the
 * game-stop dialog. setUp isolates each test by starting the providers, aiming the servers at a
 * closed port, using a fresh stats database and clearing the AdConfig2 singleton. The game comes
 * either from a JSON list saved in AppPrefs or, when none is saved, from the game-list URL served
 * by a MockWebServer with the SKY_JUMP body. Button clicks are read back as the next activity
 * started on the shadow application.
 */
package com.telmerel.rfunmartjob.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ads.AdConfig2;

import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.IdResources;
import com.telmerel.rfunmartjob.IntentKeys;
import com.telmerel.rfunmartjob.TestSupport;
import com.telmerel.rfunmartjob.home.SmallGames1Activity;
import com.telmerel.rfunmartjob.home.view.GameStopDialog;
import com.telmerel.rfunmartjob.model.GameInfo;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FlashAutoActivityTest {
    /**
     * A one-game reply, also used as a saved list; its image points into the app's assets.
     */
    private static final String SKY_JUMP = "{\"status\":1,\"data\":{\"list\":[{\"id\":40,\"name\":\"Sky Jump\","
            + "\"image\":\"file:///android_asset/images/game5.png\"}]}}";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.startProviders();
        TestSupport.pointServersAt("http://127.0.0.1:9");
        TestSupport.freshAdStatsDatabase();
        // The ad layer is a process-wide singleton: its cache and show times come from earlier tests.
        Field instance = AdConfig2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private FlashAutoActivity start(Intent intent) {
        // setup() runs create, start and resume, so any dialog the screen shows on start is
        // already up when this returns.
        return Robolectric.buildActivity(FlashAutoActivity.class, intent).setup().get();
    }

    /**
     * Clicks a button and returns the intent it started, asserting that it targets
     * SmallGames1Activity.
     */
    private Intent opened(FlashAutoActivity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SmallGames1Activity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String title(FlashAutoActivity activity) {
        return ((TextView) activity.findViewById(IdResources.tv_title)).getText().toString();
    }

    @Test
    public void showsASavedGameOpensItFromTheIconOrGoAndBackCloses() throws Exception {
        // Reads the whole games.json asset into one string: with the \A delimiter, next() returns
        // everything.
        AppPrefs.setAllGames(app, new Scanner(app.getAssets().open("games.json"), "UTF-8").useDelimiter("\\A").next());
        FlashAutoActivity activity = start(null);
        assertEquals(View.VISIBLE, activity.findViewById(IdResources.iv_game_icon).getVisibility());

        // The icon and the Go button must open the same game, the one whose name is shown as the
        // title.
        GameInfo game = (GameInfo) opened(activity, IdResources.iv_game_icon).getSerializableExtra(IntentKeys.GAME_TAG);
        assertEquals(title(activity), game.getName());
        GameInfo go = (GameInfo) opened(activity, IdResources.iv_go).getSerializableExtra(IntentKeys.GAME_TAG);
        assertEquals(game.getId(), go.getId());

        activity.findViewById(IdResources.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoSavedGamesLoadsPageZero() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(SKY_JUMP));
        server.start();
        // Trailing slash cut so the appended paths start cleanly.
        TestSupport.pointServersAt(server.url("/").toString().replaceAll("/$", ""));
        FlashAutoActivity activity = start(null);

        // With nothing saved, the screen asks for page 0.
        assertEquals("/mobile/GameFree/indexList?page=0", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // Waits up to 100 × 20 ms = 2 s for the reply to post work to the main looper, then runs
        // it.
        for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sky Jump", title(activity));
        assertEquals(View.VISIBLE, activity.findViewById(IdResources.iv_game_icon).getVisibility());
        server.shutdown();
    }

    @Test
    public void onlyFromTheNotificationShowsTheStopDialogWhenItsAdIsCachedAndDue() {
        // A saved list, so no network request is needed.
        AppPrefs.setAllGames(app, SKY_JUMP);
        Intent fromNotify = new Intent(app, FlashAutoActivity.class).putExtra("isNotify", true);
        start(fromNotify);
        // Opened from the notification but with no cached ad, no dialog shows.
        assertNull(ShadowDialog.getLatestDialog());

        // Caches an ad for the game-stop position; idling runs what the request posted.
        AdConfig2.initMaps().preRequestAd(app, AdConfig2.M_GAME_STOP, 300, 260, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Not opened from the notification: still no dialog, even with the ad cached.
        start(null);
        assertNull(ShadowDialog.getLatestDialog());
        start(fromNotify);
        // From the notification with the ad cached, a GameStopDialog is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GameStopDialog && dialog.isShowing());

        // Shown just now: the position's 30 s have not passed.
        dialog.dismiss();
        start(fromNotify);
        // The latest dialog is still the dismissed one, so the second start from the notification
        // showed none.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
