/*
 * Robolectric tests of the Firebase messaging service and what a data message leads to: either a
 * status-bar notification (id 111), whose tap broadcast "push_game" starts a screen chosen by
 * msg_type, or a float popup activity whose style and buttons are checked. setUp clears the
 * PushNotifier singleton, caches one game (55), and creates the service without starting it so
 * onMessageReceived can be called directly. receive builds the data map from alternating arguments
 * and idles the main looper so posted work is done before the asserts. getNextStartedActivity
 * consumes each intent, so every read shows only what happened since the last one.
 */
package com.telmerel.rfunmartjob.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AdPrefs;

import com.google.firebase.messaging.RemoteMessage;
import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.IdResources;
import com.telmerel.rfunmartjob.IntentKeys;
import com.telmerel.rfunmartjob.TestSupport;
import com.telmerel.rfunmartjob.home.FCMFloatActivity;
import com.telmerel.rfunmartjob.home.SettingPushActivity;
import com.telmerel.rfunmartjob.home.SmallGames1Activity;
import com.telmerel.rfunmartjob.model.GameInfo;
import com.telmerel.rfunmartjob.notify.NotifyFloatPlayNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /**
     * Only game 55 is cached, with an asset image URL; any other id, such as 99, is unknown to the
     * app.
     */
    private static final String GAMES = "{\"status\":1,\"data\":{\"list\":[{\"id\":55,\"name\":\"Bubble Pop\","
            + "\"image\":\"file:///android_asset/images/game1.png\"}]}}";

    private Application app;
    private MyFirebaseMessagingService service;
    private NotificationManager notificationManager;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The notifier is a process-wide singleton holding the first test's context.
        Field instance = PushNotifier.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the target object is null; clearing it stops a later test from
        // reusing the first test's notifier.
        instance.set(null, null);
        TestSupport.startProviders();
        AppPrefs.setAllGames(app, GAMES);
        // Only create() runs, with no start command, because the tests drive onMessageReceived and
        // onNewToken themselves.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        notificationManager = app.getSystemService(NotificationManager.class);
    }

    private void receive(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        // Arguments alternate key, value; an odd count would index past the end of the array.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        service.onMessageReceived(new RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent tapNotification() {
        // Stands in for tapping the notification by sending its broadcast directly, then returns
        // whatever activity that started.
        app.sendBroadcast(new Intent("push_game"));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private FCMFloatActivity popup(String type, String style) {
        // Sends a popup push for game 55 with fixed title and body, asserts that it started
        // FCMFloatActivity, and builds that activity from the very same intent.
        receive("msg_type", type, "game_id", "55", "tv_title", "Play now", "tv_body", "A new level", "msg_style", style);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FCMFloatActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FCMFloatActivity.class, intent).setup().get();
    }

    private static int gameId(Intent intent, String key) {
        return ((GameInfo) intent.getSerializableExtra(key)).getId();
    }

    @Test
    public void newTokenIsStored() {
        service.onNewToken("token-1");
        assertEquals("token-1", AdPrefs.getFirebaseInstanceId(app));
    }

    @Test
    public void gameNotificationTapOpensFloatWindowForType1AndGameScreenForType4() {
        receive("msg_type", "1", "game_id", "55", "content", "Try Bubble Pop");
        assertNotNull(shadowOf(notificationManager).getNotification(111));
        Intent open = tapNotification();
        assertEquals(NotifyFloatPlayNewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(55, gameId(open, "game"));

        // A type 4 push replaces the type 1 target: the tap now opens SmallGames1Activity, with
        // the game under IntentKeys.GAME_TAG instead of "game".
        receive("msg_type", "4", "game_id", "55", "content", "Try Bubble Pop");
        open = tapNotification();
        assertEquals(SmallGames1Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(55, gameId(open, IntentKeys.GAME_TAG));
        // One tap opens one screen, however many pushes came before.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void floatPopupShowsItsStyleAndGoOpensTheWindowOfItsType() throws Exception {
        FCMFloatActivity popup = popup("3", "2");
        assertEquals("Play now", ((TextView) popup.findViewById(IdResources.tv_1)).getText().toString());
        assertEquals("A new level", ((TextView) popup.findViewById(IdResources.tv_2)).getText().toString());
        ImageView icon = popup.findViewById(IdResources.iv_game_icon);
        // Up to 100 rounds of 10 ms real sleep plus 50 ms of looper time, stopping once the icon
        // has a drawable.
        for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
            // Picasso's dispatcher batches on the host's clock: let it advance.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Picasso's drawable, not the layout's placeholder art.
        assertEquals("PicassoDrawable", icon.getDrawable().getClass().getSimpleName());
        popup.findViewById(IdResources.iv_go).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SmallGames1Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(55, gameId(open, IntentKeys.GAME_TAG));
        // The go button also finishes the popup after starting the game screen.
        assertTrue(popup.isFinishing());

        // Type 5 routes like type 1, to the play window with extra "game"; style 3 also has the
        // icon view.
        popup = popup("5", "3");
        assertNotNull(popup.findViewById(IdResources.iv_game_icon));
        popup.findViewById(IdResources.iv_go).performClick();
        open = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyFloatPlayNewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(55, gameId(open, "game"));
    }

    @Test
    public void floatPopupSettingsOpensPushSettingsCloseClosesAndBackStays() {
        FCMFloatActivity popup = popup("3", "1");
        // The style 1 layout has no game icon, so findViewById gives null.
        assertNull(popup.findViewById(IdResources.iv_game_icon));
        popup.onBackPressed();
        // The back key leaves the popup open, and only its own buttons close it.
        assertFalse(popup.isFinishing());
        popup.findViewById(IdResources.iv_setting).performClick();
        assertEquals(SettingPushActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(popup.isFinishing());

        popup = popup("5", "1");
        popup.findViewById(IdResources.iv_close).performClick();
        assertTrue(popup.isFinishing());
        // Close only finishes the popup and starts no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPushForAGameNotCachedShowsNothingAndLeavesTheShownOneAsItWas() {
        receive("msg_type", "1", "game_id", "55", "content", "Try Bubble Pop");
        // Game 99 is not cached, so this push neither posts anything nor changes the target: the
        // tap below still opens game 55's window.
        receive("msg_type", "4", "game_id", "99", "content", "Try another");
        Intent open = tapNotification();
        assertEquals(NotifyFloatPlayNewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(55, gameId(open, "game"));

        receive("msg_type", "3", "game_id", "99", "tv_title", "t", "tv_body", "b", "msg_style", "2");
        Intent float99 = shadowOf(app).getNextStartedActivity();
        // A float push for the uncached game still starts the popup, but the popup finishes during
        // setup.
        assertTrue(Robolectric.buildActivity(FCMFloatActivity.class, float99).setup().get().isFinishing());
    }

    @Test
    public void emptyMalformedAndSwitchedOffMessagesShowNothing() {
        receive();
        receive("content", "no type");
        // This message lacks msg_style, and the next two are blocked by the push-notify and
        // push-float switches.
        receive("msg_type", "3", "game_id", "55", "tv_title", "t", "tv_body", "b");
        AppPrefs.setPushNotify(app, false);
        receive("msg_type", "1", "game_id", "55", "content", "Try Bubble Pop");
        AppPrefs.setPushFloat(app, false);
        receive("msg_type", "3", "game_id", "55", "tv_title", "t", "tv_body", "b", "msg_style", "1");
        // None of the five messages posted a notification or started an activity.
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
