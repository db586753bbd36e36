/*
 * Checks the settings screens: where each row leads, the pinned shortcut and how it restarts
 * settings, Back going home, and how the float, game-lock and push switches store their state.
 * Turning off the float, game or push switch also stores a pause time about three days ahead under
 * its own SpHelper key, which assertPausedThreeDays checks. Clicks are read back from the shadow
 * application as started activities or services. setUp clears the NotificationController singleton
 * so it is built again on this test's application.
 */
package com.telmerel.rfunmartjob.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.util.SpHelper;

import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.IdResources;
import com.telmerel.rfunmartjob.IntentKeys;
import com.telmerel.rfunmartjob.OneWebViewActivity;
import com.telmerel.rfunmartjob.mvp.view.activity.HomeNewNewActivity;
import com.telmerel.rfunmartjob.notify.FloatService;
import com.telmerel.rfunmartjob.notify.NotificationController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000.
     */
    private static final long THREE_DAYS = 3 * 24 * 60 * 60 * 1000L;

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The controller is a process-wide singleton holding the first test's context.
        Field instance = NotificationController.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Clicks a row and returns the activity intent it started, or null if it started none.
     */
    private Intent clickAndNext(SettingActivity activity, int rowId) {
        activity.findViewById(rowId).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The stored pause must lie between the click time plus three days and now plus three days,
     * which shows it was set from the clock at the click.
     */
    private static void assertPausedThreeDays(Context context, String key, long before) {
        long pause = (Long) SpHelper.getValue(context, key, 0L);
        assertTrue(pause >= before + THREE_DAYS && pause <= System.currentTimeMillis() + THREE_DAYS);
    }

    @Test
    public void rowsOpenTheirScreensAndThePrivacyPageLoadsItsLink() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // The privacy row's intent is kept and later used to start the page itself.
        Intent privacy = clickAndNext(activity, IdResources.ll_privacy);
        assertEquals(OneWebViewActivity.class.getName(), privacy.getComponent().getClassName());
        // The terms row passes its link under EXTRA_LINK.
        assertEquals(IntentKeys.TERMS_URL,
                clickAndNext(activity, IdResources.ll_terms).getStringExtra(IntentKeys.EXTRA_LINK));
        assertEquals(FcmFloatSettingActivity.class.getName(),
                clickAndNext(activity, IdResources.ll_float).getComponent().getClassName());
        assertEquals(GamemmSettingActivity.class.getName(),
                clickAndNext(activity, IdResources.ll_game_lock).getComponent().getClassName());

        OneWebViewActivity page = Robolectric.buildActivity(OneWebViewActivity.class, privacy).setup().get();
        ViewGroup container = page.findViewById(IdResources.one_webview_container);
        // The web view is the container's first child, and its last loaded URL shows which link
        // the page opened.
        WebView webView = (WebView) container.getChildAt(0);
        assertEquals(IntentKeys.PRIVACY_URL, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void addIconPinsAShortcutThatRestartsSettingsInANewTask() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(IdResources.ll_add_icon).performClick();

        // Exactly one shortcut is pinned; it targets settings and carries data.
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        Intent shortcut = pinned.get(0).getIntent();
        assertEquals(SettingActivity.class.getName(), shortcut.getComponent().getClassName());
        assertNotNull(shortcut.getData());

        // Home not running: TaskStackBuilder builds the task afresh, home at its root.
        Robolectric.buildActivity(SettingActivity.class, shortcut).setup();
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), restart.getComponent().getClassName());
        // The restart drops the shortcut's data.
        assertNull(restart.getData());
        // The second intent read back is home, flagged to clear the task it starts in.
        Intent root = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeNewNewActivity.class.getName(), root.getComponent().getClassName());
        assertTrue((root.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Home roots a task: a plain new-task start.
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.baseActivity = new ComponentName(app, HomeNewNewActivity.class);
        // Fakes a running task whose base is home; settings then restarts itself with
        // FLAG_ACTIVITY_NEW_TASK alone.
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(home));
        Robolectric.buildActivity(SettingActivity.class, shortcut).setup();
        restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), restart.getComponent().getClassName());
        // Compares the whole flag word, so no other flag may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
    }

    @Test
    public void backReopensHome() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Back both finishes settings and starts home.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(HomeNewNewActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void floatSwitchOffCancelsTheNotificationAndOnStartsTheService() {
        // The float switch starts on, so the service has shown its notification.
        Robolectric.buildService(FloatService.class).create().startCommand(0, 1);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The id is read from the controller, which setUp cleared, so it is built on this
        // application.
        int notifyId = NotificationController.getInstance(app).notifyId;
        assertNotNull(shadowOf(manager).getNotification(notifyId));

        FcmFloatSettingActivity activity = Robolectric.buildActivity(FcmFloatSettingActivity.class).setup().get();
        // The switch shows as on at start, matching the notification already up.
        assertTrue(activity.findViewById(IdResources.iv_state).isSelected());
        // Taken before the click so assertPausedThreeDays can bound the stored time from below.
        long before = System.currentTimeMillis();
        activity.findViewById(IdResources.ll_float).performClick();
        assertFalse(activity.findViewById(IdResources.iv_state).isSelected());
        assertFalse(AppPrefs.isFloatState(app));
        assertPausedThreeDays(app, "rfun_open_float_aa", before);
        // Turning the float off removes the notification.
        assertNull(shadowOf(manager).getNotification(notifyId));

        // Cleared so the next started service can only be one that switching on started.
        shadowOf(app).clearStartedServices();
        activity.findViewById(IdResources.ll_float).performClick();
        assertTrue(activity.findViewById(IdResources.iv_state).isSelected());
        assertTrue(AppPrefs.isFloatState(app));
        // The service start is only seen after the main looper's clock moves on 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(FloatService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void gameLockSwitchesFlipAndOnlyTheGameSwitchPauses() {
        GamemmSettingActivity activity = Robolectric.buildActivity(GamemmSettingActivity.class).setup().get();
        // Both switches start off, so one click each turns them on.
        activity.findViewById(IdResources.ll_float).performClick();
        activity.findViewById(IdResources.ll_randm_lock).performClick();
        assertTrue(activity.findViewById(IdResources.iv_state).isSelected());
        assertTrue(activity.findViewById(IdResources.iv_random_lock).isSelected());
        assertTrue(AppPrefs.isLockState(app));
        assertTrue(AppPrefs.isLockRandomGame(app));

        activity.findViewById(IdResources.ll_randm_lock).performClick();
        assertFalse(activity.findViewById(IdResources.iv_random_lock).isSelected());
        assertFalse(AppPrefs.isLockRandomGame(app));
        // Turning the random lock off stores no pause: its key stays 0.
        assertEquals(0L, SpHelper.getValue(app, "rfun_open_mgame_aa", 0L));

        long before = System.currentTimeMillis();
        // Turning the game lock off pauses it for three days.
        activity.findViewById(IdResources.ll_float).performClick();
        assertFalse(activity.findViewById(IdResources.iv_state).isSelected());
        assertFalse(AppPrefs.isLockState(app));
        assertPausedThreeDays(app, "rfun_open_mgame_aa", before);
    }

    @Test
    public void pushSwitchesPauseOnlyWhenTurnedOff() {
        SettingPushActivity activity = Robolectric.buildActivity(SettingPushActivity.class).setup().get();
        long before = System.currentTimeMillis();
        // The notify switch starts on; turning it off stores a pause.
        activity.findViewById(IdResources.ll_push_notify).performClick();
        assertFalse(activity.findViewById(IdResources.iv_state_notify).isSelected());
        assertFalse(AppPrefs.isPushNotify(app));
        assertPausedThreeDays(app, "rfun_open_push_aa", before);

        // Zeroing the pause time shows that turning the switch on leaves it at 0.
        AppPrefs.setOpenPushAaTime(app, 0L);
        activity.findViewById(IdResources.ll_push_notify).performClick();
        assertTrue(activity.findViewById(IdResources.iv_state_notify).isSelected());
        assertTrue(AppPrefs.isPushNotify(app));
        assertEquals(0L, AppPrefs.getOpenPushAaTime(app));

        // The float push switch writes the same key, rfun_open_push_aa, when turned off.
        activity.findViewById(IdResources.ll_push_float).performClick();
        assertFalse(activity.findViewById(IdResources.iv_state_float).isSelected());
        assertFalse(AppPrefs.isPushFloat(app));
        // before was taken earlier than this click, so it still bounds the new time from below.
        assertPausedThreeDays(app, "rfun_open_push_aa", before);
    }
}
