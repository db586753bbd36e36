/*
 * Robolectric tests for HomeNewNewActivity's game grid, fed by an OkHttp MockWebServer that
 * answers the game-list endpoint. They check the first request path, a three-column grid filled
 * from the answer, the float service and home ad, and clicks that open a game, the settings or
 * finish the screen. They also check that the next page is fetched only after a full page, and
 * that the saved or bundled list is shown when the request fails. Because the list arrives on
 * OkHttp's thread, waitForGames polls the adapter while running the main looper, and page builds
 * the JSON answers.
 */
package com.telmerel.rfunmartjob.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConfig2;
import app.ads.stats.AdRecord;
import app.ads.stats.AdStatsTable;

import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.IdResources;
import com.telmerel.rfunmartjob.IntentKeys;
import com.telmerel.rfunmartjob.TestSupport;
import com.telmerel.rfunmartjob.home.SettingActivity;
import com.telmerel.rfunmartjob.home.SmallGames1Activity;
import com.telmerel.rfunmartjob.model.GameInfo;
import com.telmerel.rfunmartjob.notify.FloatService;
import com.telmerel.rfunmartjob.parser.GameListParser;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server for each test; it is started in setUp and shut down after each test.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshAdStatsDatabase();
        TestSupport.startProviders();
        server.start();
        // only the game list is served; the other servers fail at a closed port
        TestSupport.pointServersAt("http://127.0.0.1:9");
        // Only the game-list URL points at the mock server; the activity adds the page number as a
        // query parameter, starting at 0.
        IntentKeys.GAME_LIST_URL = server.url("/mobile/GameFree/indexList").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void gridFromTheServerOpensGamesAndSettings() throws Exception {
        // With the float state on, the home screen starts FloatService; the check comes after 500
        // ms of looper time.
        AppPrefs.setFloatState(app, true);
        server.enqueue(new MockResponse().setBody(page(0, 40)));
        HomeNewNewActivity home = Robolectric.buildActivity(HomeNewNewActivity.class).setup().get();
        // takeRequest blocks for up to 5 s, because the activity's request runs off the main
        // thread.
        assertEquals("/mobile/GameFree/indexList?page=0", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        RecyclerView grid = waitForGames(home, 40);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(FloatService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The ad container holds a view, and the first ad-stats row is the GAME_HOME request.
        assertTrue(((RelativeLayout) home.findViewById(IdResources.ad_container)).getChildCount() > 0);
        AdStatsTable.markForUpload(app);
        AdRecord request = AdStatsTable.queryActive(app).get(0);
        assertEquals(AdConfig2.GAME_HOME, request.name);

        // Position 4 holds game id 4, because page(0, 40) numbers its games from 0.
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals(SmallGames1Activity.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getBooleanExtra("isHome", false));
        assertEquals(4, ((GameInfo) game.getSerializableExtra(IntentKeys.GAME_TAG)).getId());

        // The settings button starts SettingActivity, and iv_back finishes the home screen.
        home.findViewById(IdResources.home_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(IdResources.iv_back).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void nextPageOnlyAfterAFullPageAndOnlyOnce() throws Exception {
        server.enqueue(new MockResponse().setBody(page(0, 40)));
        // Page 0 is full at 40 games and page 1 has 39; page 1 is delayed by 1 s so that a second
        // pull happens while it is in flight.
        server.enqueue(new MockResponse().setBody(page(40, 39)).setBodyDelay(1, TimeUnit.SECONDS));
        HomeNewNewActivity home = Robolectric.buildActivity(HomeNewNewActivity.class).setup().get();
        server.takeRequest(5, TimeUnit.SECONDS);
        RecyclerView grid = waitForGames(home, 40);
        scrollToEnd(grid);
        assertEquals("/mobile/GameFree/indexList?page=1", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        grid.smoothScrollBy(0, 100); // pulled again while page 1 is on its way
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 40 + 39 = 79 items once page 1 lands.
        waitForGames(home, 79);
        scrollToEnd(grid);
        // No further request is recorded at all: neither the pull while page 1 was loading nor the
        // scroll after the short page.
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void networkFailureShowsTheSavedListElseTheBundledOne() throws Exception {
        // The closed port makes the list request fail.
        IntentKeys.GAME_LIST_URL = "http://127.0.0.1:9/mobile/GameFree/indexList";
        HomeNewNewActivity home = Robolectric.buildActivity(HomeNewNewActivity.class).setup().get();
        waitForGames(home, 8); // the bundled games.json, now saved
        assertEquals(8, GameListParser.parseGames(AppPrefs.getAllGames(app)).size());

        // A saved list wins over the bundled one: with two games saved, a new home screen shows
        // those two after its request fails.
        AppPrefs.setAllGames(app, page(0, 2));
        waitForGames(Robolectric.buildActivity(HomeNewNewActivity.class).setup().get(), 2);
    }

    private static void scrollToEnd(RecyclerView grid) {
        // Scrolls to the last adapter position and gives the smooth scroll 10 s of looper time to
        // end.
        grid.smoothScrollToPosition(grid.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** The list arrives on OkHttp's thread and reaches the grid through the main looper. */
    private static RecyclerView waitForGames(HomeNewNewActivity home, int count) throws Exception {
        RecyclerView grid = home.findViewById(IdResources.rv_games);
        // Up to 100 rounds of 50 ms, about 5 s of real time, running the main looper each round
        // until the count matches.
        for (int i = 0; i < 100 && grid.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, grid.getAdapter().getItemCount());
        return grid;
    }

    /** A game-list answer with games first .. first+count-1. */
    private static String page(int first, int count) throws Exception {
        JSONArray list = new JSONArray();
        for (int id = first; id < first + count; id++) {
            list.put(new JSONObject().put("id", id).put("name", "Game " + id)
                    .put("url", "file:///android_asset/game/index.html?name=" + id)
                    .put("image", "file:///android_asset/images/game1.png"));
        }
        // For example, page(40, 39) gives ids 40 to 78, wrapped as status 1 with data.list, the
        // shape GameListParser reads back elsewhere in these tests.
        return new JSONObject().put("status", 1).put("data", new JSONObject().put("list", list)).toString();
    }
}
