/*
 * Robolectric tests that drive SmallGames1Activity through ActivityController and check what it
 * loads, shows and records. They cover the game URL with the stored user id appended, ad dialogs
 * and rewarded answers raised by page bridge calls, and the fallback to a local error page. They
 * also cover pause, resume and new-intent handling, landscape deferral, bottom-ad rotation timing
 * and both exit paths. The helpers play, webView, page and idle build the activity, reach its web
 * view, invoke bridge handlers and advance the paused main looper. Ad requests and shows are
 * counted from rows read back out of AdStatsTable.
 */
package com.telmerel.rfunmartjob.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import app.ads.AdConfig2;
import app.ads.stats.AdRecord;
import app.ads.stats.AdStatsTable;
import app.ads2.AdStats;
import app.util.AdPrefs;
import app.util.SpHelper;
import app.web.bridge.WebViewBridge;

import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.GameWebView;
import com.telmerel.rfunmartjob.IdResources;
import com.telmerel.rfunmartjob.IntentKeys;
import com.telmerel.rfunmartjob.TestSupport;
import com.telmerel.rfunmartjob.home.view.AdGameDialog;
import com.telmerel.rfunmartjob.model.GameInfo;
import com.telmerel.rfunmartjob.mvp.view.activity.HomeNewNewActivity;
import com.telmerel.rfunmartjob.parser.GameListParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SmallGamesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test so that ad rows, the ad singleton and network targets from an earlier
     * test cannot leak into the counts checked here.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.freshAdStatsDatabase();
        TestSupport.startProviders();
        // Port 9 on the loopback address, so the activity's network requests fail instead of
        // reaching a server.
        TestSupport.pointServersAt("http://127.0.0.1:9");
        freshAdLayer();
        // Every expected game URL below ends with "&user_id=u7" because of this stored value.
        SpHelper.putValue(app, "rfun_user_id_string", "u7");
    }

    @After
    public void tearDown() throws Exception {
        freshAdLayer(); // one test changes the ad config
    }

    /** The singleton keeps its config, cached ads and show times between tests. */
    private static void freshAdLayer() throws Exception {
        // Nulls the private static field through reflection, so no config, cached ad or show time
        // from an earlier test is reused.
        Field instance = AdConfig2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void playingAGameOpenedFromHome() throws Exception {
        GameInfo game = bundled(55);
        ActivityController<SmallGames1Activity> controller = play(game, true);
        SmallGames1Activity activity = controller.get();
        GameWebView web = webView(activity);
        // The activity loads the game's url with the stored user id appended as a further query
        // parameter.
        assertEquals(game.url + "&user_id=u7", shadowOf(web).getLastLoadedUrl());
        // Opening a game records its id as the recent game.
        assertEquals(55, AppPrefs.getRecentGame1(app));

        idle(Duration.ZERO); // the stop-dialog ad is now cached
        // With a GAME_STOP ad cached, the page's showAdv call opens an AdGameDialog.
        page(web, "showAdv");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdGameDialog && dialog.isShowing());

        Thread.sleep(100); // play time is wall-clock time
        // The back-home click finishes the activity and, once the looper runs, leaves exactly one
        // GAME_FULL row whose mode is ACTION_SHOW. Because isHome was true, no other activity is
        // started.
        activity.findViewById(IdResources.iv_back_home).performClick();
        idle(Duration.ZERO);
        assertTrue(activity.isFinishing());
        assertEquals(1, rows(AdConfig2.GAME_FULL, AdStats.ACTION_SHOW));
        assertFalse(AdConfig2.initMaps().hasAd(AdConfig2.GAME_FULL)); // dropped once it closed
        assertNull(shadowOf(app).getNextStartedActivity());
        // Pausing writes the play time under "game" plus the id in play_stats, and it is at least
        // the 100 ms slept above.
        controller.pause();
        assertTrue(app.getSharedPreferences("play_stats", 0).getLong("game55", 0) >= 100);
    }

    @Test
    public void pageErrorTryExitAndTheFinishBroadcast() throws Exception {
        GameInfo game = bundled(55);
        SmallGames1Activity activity = play(game, true).get();
        GameWebView web = webView(activity);
        // A load error with a fixed code and the description "offline", handed to the client
        // directly as WebView would.
        WebResourceError offline = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return -2;
            }

            @Override
            public CharSequence getDescription() {
                return "offline";
            }
        };
        // An error for a subresource (the game image, not the main frame) leaves the game page
        // loaded.
        shadowOf(web).getWebViewClient().onReceivedError(web, request(game.image, false), offline);
        assertEquals(game.url + "&user_id=u7", shadowOf(web).getLastLoadedUrl()); // the game plays on
        // A main-frame error for the game URL replaces it with the bundled index.html page.
        shadowOf(web).getWebViewClient().onReceivedError(web, request(game.url, true), offline);
        assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());
        // The error page's try handler reloads the game URL with the user id, and exit finishes
        // the activity.
        page(web, "try");
        assertEquals(game.url + "&user_id=u7", shadowOf(web).getLastLoadedUrl());
        page(web, "exit");
        assertTrue(activity.isFinishing());

        // A second game screen also closes once the looper delivers the rfun_finish_game
        // broadcast.
        Activity other = play(game, true).get();
        app.sendBroadcast(new Intent("rfun_finish_game"));
        idle(Duration.ZERO);
        assertTrue(other.isFinishing());
    }

    @Test
    public void theGamePausesWithTheScreenAndAnotherGameTakesItsPlace() throws Exception {
        ActivityController<SmallGames1Activity> controller = play(bundled(55), true);
        GameWebView first = webView(controller.get());
        // Activity pause and resume are passed on to the web view's onPause and onResume.
        controller.pause();
        assertTrue(shadowOf(first).wasOnPauseCalled());
        controller.resume();
        assertTrue(shadowOf(first).wasOnResumeCalled());
        GameInfo next = bundled(32);
        // A new intent for game 32 replaces the web view rather than adding one: the container
        // still has one child, and that child loaded the new game's URL.
        controller.pause().newIntent(new Intent(app, SmallGames1Activity.class).putExtra(IntentKeys.GAME_TAG, next)).resume();
        ViewGroup container = controller.get().findViewById(IdResources.webview_container);
        assertEquals(1, container.getChildCount());
        assertEquals(next.url + "&user_id=u7", shadowOf(webView(controller.get())).getLastLoadedUrl());
    }

    @Test
    public void stopDialogOnlyWhenDueAndCached() throws Exception {
        GameWebView web = webView(play(bundled(55), true).get());
        // Lets the first stop-ad request finish, then empties the GAME_STOP cache entry so that
        // showAdv finds nothing to show.
        idle(Duration.ZERO);
        AdConfig2.initMaps().putAdCache(AdConfig2.GAME_STOP, null);
        page(web, "showAdv"); // nothing cached
        assertNull(ShadowDialog.getLatestDialog());
        // Asks for a GAME_STOP ad again; after idling it is cached, so the next showAdv opens a
        // dialog.
        AdConfig2.initMaps().preRequestAd(app, AdConfig2.GAME_STOP, 300, 260, null);
        idle(Duration.ZERO);
        page(web, "showAdv");
        Dialog first = ShadowDialog.getLatestDialog();
        first.dismiss();
        page(web, "showAdv"); // still cached, but shown less than 30 s ago
        // No new dialog was created, so the latest one is still the first.
        assertSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rewardAnswersThePage() throws Exception {
        GameWebView web = webView(play(bundled(32), true).get());
        for (int show = 0; show < 2; show++) { // a used ad gives way to the next one
            // Resets the last evaluated script, so in the second round "rewardtrue()" must come
            // from a new answer and not be left over from the first.
            web.evaluateJavascript("", null);
            idle(Duration.ZERO); // the rewarded ad is loaded
            page(web, "showRewardAd");
            idle(Duration.ZERO);
            assertEquals("rewardtrue()", shadowOf(web).getLastEvaluatedJavascript());
        }
        // With the cache entry empty, the page is answered with rewardfalse() instead.
        AdConfig2.initMaps().putAdCache(AdConfig2.GAME_REWARD, null);
        page(web, "showRewardAd");
        assertEquals("rewardfalse()", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void landscapeGameLoadsAfterTheTurn() throws Exception {
        GameInfo game = bundled(12);
        ActivityController<SmallGames1Activity> controller = play(game, true);
        // Game 12 in portrait gets no web view; the container stays empty until the configuration
        // turns to landscape.
        assertEquals(0, ((ViewGroup) controller.get().findViewById(IdResources.webview_container)).getChildCount());
        // "+land" switches the qualifiers, and configurationChange hands the new configuration to
        // the activity, which then adds the web view and loads the game.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(app.getResources().getConfiguration());
        assertEquals(game.url + "&user_id=u7", shadowOf(webView(controller.get())).getLastLoadedUrl());
    }

    @Test
    public void bottomAdRotatesAndStopsWhilePaused() throws Exception {
        // GAME2 gets no fill
        AdPrefs.setAdConfig(app, "{\"GAME\":{\"network\":\"google_native\",\"unit_id\":\"g\",\"interval\":0},"
                + "\"GAME2\":{\"network\":\"google_native\",\"unit_id\":\"\",\"interval\":0}}");
        // Rebuilds the cleared AdConfig2 from the config just saved, so the activity sees these
        // two positions.
        AdConfig2.initMaps().init(app);
        ActivityController<SmallGames1Activity> controller = play(bundled(55), true);
        idle(Duration.ZERO);
        // Trace: GAME at 0 s, GAME2 at 30 s, then GAME again at 45 s, so the wait after the
        // unfilled GAME2 is 15 s rather than 30 s.
        assertEquals("[GAME]", requests().toString());
        idle(Duration.ofSeconds(29));
        assertEquals(1, requests().size());
        idle(Duration.ofSeconds(1));
        assertEquals("[GAME, GAME2]", requests().toString());
        idle(Duration.ofSeconds(14));
        assertEquals(2, requests().size());
        idle(Duration.ofSeconds(1));
        assertEquals("[GAME, GAME2, GAME]", requests().toString());
        // While paused, no further request is made even after 60 s.
        controller.pause();
        idle(Duration.ofSeconds(60));
        assertEquals(3, requests().size());
    }

    @Test
    public void leavingAGameOpenedElsewhereOpensHome() throws Exception {
        // isHome is false here, as for a game opened from somewhere other than home.
        SmallGames1Activity activity = play(bundled(55), false).get();
        idle(Duration.ZERO);
        // Back from such a game finishes it and starts HomeNewNewActivity in its place.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(HomeNewNewActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, rows(AdConfig2.GAME_FULL, 0)); // no interstitial request
    }

    @Test
    public void firstGamePlayIsLoggedOnce() throws Exception {
        // Two games played in one test log first_game_play only once; the count is read from the
        // FirebaseAnalytics log tag.
        play(bundled(55), true);
        play(bundled(12), true);
        int logged = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            logged += item.msg.contains("first_game_play") ? 1 : 0;
        }
        assertEquals(1, logged);
    }

    /**
     * A minimal request carrying only the URL and the main-frame flag that the error test varies;
     * the other getters return fixed values and null headers.
     */
    private static WebResourceRequest request(final String url, final boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
    }

    /**
     * setup() runs create, start, resume and makes the window visible, so the web view exists once
     * this returns; isHome tells the activity whether home opened it.
     */
    private ActivityController<SmallGames1Activity> play(GameInfo game, boolean fromHome) {
        Intent intent = new Intent(app, SmallGames1Activity.class);
        intent.putExtra("isHome", fromHome);
        intent.putExtra(IntentKeys.GAME_TAG, game);
        return Robolectric.buildActivity(SmallGames1Activity.class, intent).setup();
    }

    /**
     * The game's web view is the first child of webview_container; getChildAt returns null while
     * the container is empty.
     */
    private static GameWebView webView(Activity activity) {
        return (GameWebView) ((ViewGroup) activity.findViewById(IdResources.webview_container)).getChildAt(0);
    }

    /** The page calls window.WebViewBridge.callHandler(name, ""). */
    private static void page(GameWebView web, String name) {
        ((WebViewBridge.PageBridge) shadowOf(web).getJavascriptInterface(WebViewBridge.JS_NAME)).callHandler(name, "");
        // Runs what the handler posted, so callers can check its effects right after.
        idle(Duration.ZERO);
    }

    /**
     * Advances the main looper's clock by the duration and runs every task due by then;
     * Duration.ZERO runs only the tasks already due.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private GameInfo bundled(int id) throws Exception {
        // The "\\A" delimiter makes next() return the whole asset. The method parses it and
        // returns the game with that id, failing the test if there is none.
        String json = new Scanner(app.getAssets().open("games.json"), "UTF-8").useDelimiter("\\A").next();
        for (GameInfo game : GameListParser.parseGames(json)) {
            if (game.getId() == id) {
                return game;
            }
        }
        throw new AssertionError("no game " + id);
    }

    /** The bottom-ad request rows (GAME, GAME2), in order. */
    private List<String> requests() {
        List<String> names = new ArrayList<>();
        AdStatsTable.markForUpload(app); // queryActive reads the rows marked for upload
        for (AdRecord record : AdStatsTable.queryActive(app)) {
            // Mode 0 marks a request row; only the two bottom-ad positions are kept, in the order
            // queryActive returns them.
            if (record.mode == 0 && (record.name.equals(AdConfig2.GAME) || record.name.equals(AdConfig2.GAME2))) {
                names.add(record.name);
            }
        }
        return names;
    }

    /**
     * Counts the rows for one position and mode, for example ACTION_SHOW for shows or 0 for
     * requests.
     */
    private int rows(String pos, int mode) {
        int rows = 0;
        AdStatsTable.markForUpload(app);
        for (AdRecord record : AdStatsTable.queryActive(app)) {
            rows += record.name.equals(pos) && record.mode == mode ? 1 : 0;
        }
        return rows;
    }
}
