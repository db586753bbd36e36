/*
 * Robolectric tests for PlayGameActivity, the game shown on the lock screen. They cover the
 * screen-off launch from FloatService and the choice of game from the stored id or the listed
 * games. They also cover the portrait vertical or landscape horizontal unlock slider and the
 * banner and dialog ads timed from the first touch. The rest exercise the list toggled by More,
 * the full-screen and settings buttons, the guide overlay, the keep-alive job and the daily event.
 * lockGame builds the activity and waits for its failed page-0 request to post back; screen,
 * touchGame and slide send broadcasts, taps and drags, while idleFor advances the main looper.
 */
package com.telmerel.rfunmartjob.mvp.view.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConfig2;

import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.DateUtils;
import com.telmerel.rfunmartjob.IdResources;
import com.telmerel.rfunmartjob.IntentKeys;
import com.telmerel.rfunmartjob.TestSupport;
import com.telmerel.rfunmartjob.home.SettingActivity;
import com.telmerel.rfunmartjob.home.SmallGames1Activity;
import com.telmerel.rfunmartjob.model.GameInfo;
import com.telmerel.rfunmartjob.notify.FloatService;
import com.telmerel.rfunmartjob.subsist.job.JobScheduler2;
import com.telmerel.rfunmartjob.subsist.job.KeepAliveJobService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Date;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class LockScreenGameTest {
    private Application app;
    /**
     * Set by lockGame; shown, webView and touchGame act on the most recent one.
     */
    private PlayGameActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.startProviders();
        TestSupport.pointServersAt("http://127.0.0.1:9");
        TestSupport.freshAdStatsDatabase();
        // Process-wide singletons hold an earlier test's ad config, cache and show times, and context.
        for (Class<?> type : new Class<?>[] {AdConfig2.class, JobScheduler2.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Saves the bundled games.json as the stored game list that the lists refill from.
        AppPrefs.setAllGames(app, new Scanner(app.getAssets().open("games.json"), "UTF-8").useDelimiter("\\A").next());
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Sends a broadcast such as ACTION_SCREEN_ON and runs the work it posts on the main looper.
     */
    private void screen(String action) {
        app.sendBroadcast(new Intent(action));
        idleFor(0);
    }

    private PlayGameActivity lockGame(Intent intent) throws InterruptedException {
        activity = Robolectric.buildActivity(PlayGameActivity.class, intent).setup().get();
        // Page 0 fails on the closed port (OkHttp's thread); the lists refill from the saved games.
        for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        idleFor(0);
        return activity;
    }

    private int dp(int value) {
        // For example, at density 2 dp(60) is 120 px.
        return Math.round(value * app.getResources().getDisplayMetrics().density);
    }

    private int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private WebView webView() {
        return (WebView) ((ViewGroup) activity.findViewById(IdResources.webview_container)).getChildAt(0);
    }

    /**
     * A down and an up at (5, 5) at one instant; the first such touch on a shown game is what
     * schedules the ads below.
     */
    private void touchGame() {
        long t = SystemClock.uptimeMillis();
        webView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        webView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Drags the slider's track by (dx, dy) px, lets it go and lets its animation run. */
    private static void slide(View slider, int dx, int dy) {
        View track = slider.findViewById(IdResources.rl_slide);
        long t = SystemClock.uptimeMillis();
        track.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        track.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        track.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
        idleFor(500);
    }

    @Test
    public void screenOffOpensTheGameAndSlidingAPortraitGameDownUnlocks() throws Exception {
        // With the lock state on, the FloatService created here starts the lock game on screen
        // off, and lockGame builds that started intent.
        AppPrefs.setLockState(app, true);
        Robolectric.buildService(FloatService.class).create();
        screen(Intent.ACTION_SCREEN_OFF);
        lockGame(shadowOf(app).getNextStartedActivity());
        screen(Intent.ACTION_SCREEN_ON);

        // No game stored: Bubble Pop (55), a portrait game, with the vertical slider.
        assertEquals(55, AppPrefs.getLockRandomGameId(app));
        // The loaded URL ends with the game's URL-encoded name.
        assertTrue(shadowOf(webView()).getLastLoadedUrl().endsWith("Bubble%20Pop"));
        assertEquals(VISIBLE, shown(IdResources.slide_to_unlock_shu));
        assertEquals(GONE, shown(IdResources.slide_to_unlock));

        touchGame();
        // After a touch, a 100 px drag down on the vertical slider finishes the activity, disables
        // the keyguard lock and records play time for game 55.
        slide(activity.findViewById(IdResources.slide_to_unlock_shu), 0, 100);
        assertTrue(activity.isFinishing());
        KeyguardManager keyguard = app.getSystemService(KeyguardManager.class);
        assertFalse(((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(keyguard.newKeyguardLock("t"))).isEnabled());
        assertTrue(app.getSharedPreferences("play_stats", 0).contains("game55"));
    }

    @Test
    public void storedLandscapeGameHasTheHorizontalSliderTheListAndTheButtons() throws Exception {
        // Stored id 12 is a landscape game, so the horizontal slider shows and the vertical one is
        // gone.
        AppPrefs.setLockRandomGameId(app, 12);
        lockGame(null);
        screen(Intent.ACTION_SCREEN_ON);
        View slider = activity.findViewById(IdResources.slide_to_unlock);
        assertEquals(VISIBLE, slider.getVisibility());
        assertEquals(GONE, shown(IdResources.slide_to_unlock_shu));

        // A landscape game's first touch brings the banner under the game.
        touchGame();
        // Ten seconds after the first touch, the banner shows below the game at 60 dp, while the
        // in-game portrait container stays hidden.
        idleFor(10000);
        assertEquals(VISIBLE, shown(IdResources.ad_container));
        assertEquals(GONE, shown(IdResources.ad_container_shu_nei));
        assertEquals(dp(60), activity.findViewById(IdResources.ad_container).getHeight());

        // A short slide or one to the left springs back; back is consumed.
        slide(slider, 50, 0);
        slide(slider, -200, 0);
        View track = slider.findViewById(IdResources.rl_slide);
        // After both slides the track is back at its start: the left margin plus the translation
        // is 0.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) track.getLayoutParams()).leftMargin + track.getTranslationX(), 0);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());

        // More toggles the landscape list; a tap there switches to Bubble Pop (portrait).
        View more = activity.findViewById(IdResources.iv_more);
        // Each click flips between the list and the game; the third click leaves the list open for
        // the tap below.
        more.performClick();
        assertEquals(VISIBLE, shown(IdResources.rv_lock_games));
        assertEquals(GONE, shown(IdResources.webview_container_container));
        more.performClick();
        assertEquals(GONE, shown(IdResources.rv_lock_games));
        assertEquals(VISIBLE, shown(IdResources.webview_container_container));
        more.performClick();
        idleFor(0);
        RecyclerView list = activity.findViewById(IdResources.rv_lock_games);
        // Position 0 is Bubble Pop (55). Tapping it stores 55, hides the list and switches to the
        // vertical slider, so More now opens the portrait list.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(GONE, list.getVisibility());
        assertEquals(55, AppPrefs.getLockRandomGameId(app));
        assertEquals(VISIBLE, shown(IdResources.slide_to_unlock_shu));
        more.performClick();
        assertEquals(VISIBLE, shown(IdResources.rv_lock_games_shu));

        // Full screen starts exactly one SmallGames1Activity, for the current game and with isLock
        // set.
        activity.findViewById(IdResources.game_quanping).performClick();
        Intent full = shadowOf(app).getNextStartedActivity();
        assertEquals(SmallGames1Activity.class.getName(), full.getComponent().getClassName());
        assertEquals(55, ((GameInfo) full.getSerializableExtra(IntentKeys.GAME_TAG)).getId());
        assertTrue(full.getBooleanExtra("isLock", false));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Settings starts SettingActivity and also finishes the lock screen.
        activity.findViewById(IdResources.lock_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstTouchSchedulesTheBannerAndADialogAdShownOnlyWhenLoaded() throws Exception {
        lockGame(null);
        screen(Intent.ACTION_SCREEN_ON);
        // Bubble Pop has the banner inside the game area.
        touchGame();
        idleFor(10000);
        assertEquals(VISIBLE, shown(IdResources.ad_container_shu_nei));
        assertTrue(activity.findViewById(IdResources.webview_container).getHeight() > 0);
        idleFor(5000);
        assertEquals(VISIBLE, shown(IdResources.iv_red));
        assertEquals(GONE, shown(IdResources.rl_ad));
        idleFor(5000);
        assertEquals(VISIBLE, shown(IdResources.rl_ad));
        activity.findViewById(IdResources.ad_close).performClick();
        assertEquals(GONE, shown(IdResources.rl_ad));

        // Only the first touch schedules.
        touchGame();
        idleFor(20000);
        assertEquals(GONE, shown(IdResources.rl_ad));

        // Screen off hides the banners; screen on shows the game again and its first touch counts
        // anew, but without a loaded ad the dialog stays hidden.
        screen(Intent.ACTION_SCREEN_OFF);
        assertEquals(GONE, shown(IdResources.ad_container_shu_nei));
        screen(Intent.ACTION_SCREEN_ON);
        touchGame();
        idleFor(16000);
        // At 16 s the M_GAME_STOP cache is emptied, before the 20 s point, so by 21 s there is
        // nothing to show.
        AdConfig2.initMaps().putAdCache(AdConfig2.M_GAME_STOP, null);
        idleFor(5000);
        assertEquals(GONE, shown(IdResources.rl_ad));
    }

    @Test
    public void randomLockGameSwitchTakesAListedGameInsteadOfTheStoredOne() throws Exception {
        // Off: the stored game, Road Racer (12).
        AppPrefs.setLockRandomGameId(app, 12);
        lockGame(null);
        screen(Intent.ACTION_SCREEN_ON);
        String url = shadowOf(webView()).getLastLoadedUrl();
        assertTrue(url.endsWith("Road%20Racer"));

        // On: any of the eight listed games, so the stored one only by chance (1 in 8 each time).
        AppPrefs.setLockRandomGame(app, true);
        // Up to 20 more launches; the chance that all of them pick the stored game is (1/8)^20.
        for (int i = 0; i < 20 && url.endsWith("Road%20Racer"); i++) {
            lockGame(null);
            screen(Intent.ACTION_SCREEN_ON);
            url = shadowOf(webView()).getLastLoadedUrl();
        }
        assertFalse(url.endsWith("Road%20Racer"));
    }

    @Test
    public void thePortraitBannerAboveTheVerticalSliderLeavesItsHeightAndItSpringsBackDown() throws Exception {
        // Coin Catch (32): a portrait game with its banner above the vertical slider.
        AppPrefs.setLockRandomGameId(app, 32);
        lockGame(null);
        screen(Intent.ACTION_SCREEN_ON);
        touchGame();
        idleFor(10000);
        assertEquals(VISIBLE, shown(IdResources.ad_container_shu_wai));
        View slider = activity.findViewById(IdResources.slide_to_unlock_shu);
        // With the banner above it, the vertical slider is 120 dp tall.
        assertEquals(dp(120), slider.getHeight());

        // A short slide down springs back up, along the slide.
        slide(slider, 0, 40);
        View track = slider.findViewById(IdResources.rl_slide);
        // The vertical slider moves on Y only, and the spring-back leaves the top margin plus the
        // translation at 0.
        assertEquals(0, track.getTranslationX(), 0);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) track.getLayoutParams()).topMargin + track.getTranslationY(), 0);
        slide(slider, 0, -100); // up: the other way
        assertFalse(activity.isFinishing());
        // Only the 100 px drag down unlocks.
        slide(slider, 0, 100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideKeepAliveJobAndDailyEventComeOnce() throws Exception {
        // The guide lies over the layout.
        assertEquals(2, ((ViewGroup) lockGame(null).findViewById(android.R.id.content)).getChildCount());
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        // Job id 2 runs KeepAliveJobService; after the second launch the same JobInfo object is
        // still pending.
        JobInfo job = scheduler.getPendingJob(2);
        assertEquals(KeepAliveJobService.class.getName(), job.getService().getClassName());

        // Two screen-on broadcasts log day_lock_game_play once and store today's date, formatted
        // by DateUtils.
        screen(Intent.ACTION_SCREEN_ON);
        screen(Intent.ACTION_SCREEN_ON);
        int logged = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            logged += item.msg.contains("day_lock_game_play") ? 1 : 0;
        }
        assertEquals(1, logged);
        assertEquals(DateUtils.formatDate(new Date()), AppPrefs.getDayLockGame(app));

        assertEquals(1, ((ViewGroup) lockGame(null).findViewById(android.R.id.content)).getChildCount());
        assertSame(job, scheduler.getPendingJob(2));
    }

    @Test
    public void withoutTheStoredGameOrGame55AListedGameShowsAndAnUntouchedUnlockReportsNoTime() throws Exception {
        // A one-game list holding only id 40, marked horizontal, and a stored id 99 that is not in
        // it: the activity falls back to game 40 and stores that id.
        AppPrefs.setAllGames(app, "{\"status\":1,\"data\":{\"list\":[{\"id\":40,\"url\":\"file:///android_asset/"
                + "game/index.html\",\"image\":\"file:///android_asset/images/game5.png\",\"is_horizontal\":1}]}}");
        AppPrefs.setLockRandomGameId(app, 99);
        lockGame(null);
        screen(Intent.ACTION_SCREEN_ON);
        assertEquals(40, AppPrefs.getLockRandomGameId(app));
        // A 200 px slide right on the horizontal slider unlocks without the game ever being
        // touched, and no play time is saved for game 40.
        slide(activity.findViewById(IdResources.slide_to_unlock), 200, 0);
        assertTrue(activity.isFinishing());
        assertFalse(app.getSharedPreferences("play_stats", 0).contains("game40"));
    }
}
