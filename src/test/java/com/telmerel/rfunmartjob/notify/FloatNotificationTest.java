/*
 * Robolectric tests of the foreground float service and its notification, with the notification's
 * buttons delivered as package-scoped broadcasts, plus the screen-off and settings paths. setUp
 * clears the controller singleton, loads the game catalogue from the games.json asset, marks game
 * 12 as last played, and registers back camera "0" with a flash so the torch state can be read
 * from the CameraManager shadow. Each test starts the service first, because shown() takes the
 * notification id from the controller instance and inflates the posted RemoteViews to check icons
 * and text. Delayed behaviour is stepped on the main looper's clock rather than waited for.
 */
package com.telmerel.rfunmartjob.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.DrawableResources;
import com.telmerel.rfunmartjob.IdResources;
import com.telmerel.rfunmartjob.R;
import com.telmerel.rfunmartjob.TestSupport;
import com.telmerel.rfunmartjob.flashlight.FlashAutoActivity;
import com.telmerel.rfunmartjob.home.FcmFloatSettingActivity;
import com.telmerel.rfunmartjob.model.GameInfo;
import com.telmerel.rfunmartjob.mvp.view.activity.PlayGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class FloatNotificationTest {
    private Application app;
    private NotificationManager manager;
    /**
     * Shadowed so torch() can read the torch mode of the camera registered in setUp.
     */
    private CameraManager cameras;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.startProviders();
        // The controller is a process-wide singleton holding an earlier test's context.
        Field instance = NotificationController.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // The field is static, so the target object is null; clearing it keeps getInstance from
        // handing back the earlier test's controller.
        instance.set(null, null);
        // The "\\A" delimiter matches only at the start of input, so next() returns the whole
        // asset as one token, the full JSON text.
        AppPrefs.setAllGames(app, new Scanner(app.getAssets().open("games.json"), "UTF-8").useDelimiter("\\A").next());
        // Road Racer (12) was played last; the small-window games are 55, 12, 21 and 47.
        AppPrefs.setSecondOpenGame(app, 12);
        manager = app.getSystemService(NotificationManager.class);
        cameras = app.getSystemService(CameraManager.class);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Without FLASH_INFO_AVAILABLE set to true, the camera would not report a flash unit.
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", back);
    }

    private FloatService startService() {
        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1 after onCreate, as a
        // real start would.
        return Robolectric.buildService(FloatService.class).create().startCommand(0, 1).get();
    }

    /** A notification button: its PendingIntent sends fun.flashlight.send3 to send7. */
    private void press(int button) {
        // setPackage limits delivery to this app's receivers, and idleFor(0) runs what is already
        // due, so the press has taken effect when this returns.
        app.sendBroadcast(new Intent("fun.flashlight.send" + button).setPackage(app.getPackageName()));
        idleFor(0);
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock by millis and runs each task that comes due, so posted
        // delays such as blink steps pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A view of the posted notification as it is drawn. */
    private <T extends android.view.View> T shown(int viewId) {
        int id = NotificationController.getInstance(app).notifyId;
        // Each call inflates the current RemoteViews afresh into a throwaway parent, so a change
        // made by a later press shows up on the next call.
        return shadowOf(manager).getNotification(id).contentView.apply(app, new FrameLayout(app)).findViewById(viewId);
    }

    private int icon(int viewId) {
        // Gives the resource id the drawable was loaded from, so it can be compared with the
        // R.drawable ids.
        return shadowOf(this.<ImageView>shown(viewId).getDrawable()).getCreatedFromResId();
    }

    private String mode() {
        return this.<TextView>shown(IdResources.tv_flash_gear).getText().toString();
    }

    private boolean torch() throws Exception {
        return shadowOf(cameras).getTorchMode("0");
    }

    private int nextGameId() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start
        // only once.
        return ((GameInfo) shadowOf(app).getNextStartedActivity().getSerializableExtra("game")).getId();
    }

    @Test
    public void serviceShowsTheRecentGameInTheForegroundOpensTheLockGameOnScreenOffAndStopsWithTheSwitch()
            throws Exception {
        FloatService service = startService();
        // assertSame proves that the controller's own notification object is the one passed to
        // startForeground.
        assertSame(NotificationController.getInstance(app).notification, shadowOf(service).getLastForegroundNotification());
        assertFalse(shadowOf(service).isForegroundStopped());
        // Picasso decodes the image on its own threads and batches the result on Robolectric's clock.
        for (int i = 0; i < 20 && icon(IdResources.iv_remote) == R.drawable.ic_game; i++) {
            Thread.sleep(100);
            idleFor(300);
        }
        // Bitmap.sameAs compares size, config and pixels, so the drawn bitmap must match the
        // decoded asset exactly.
        assertTrue(((BitmapDrawable) this.<ImageView>shown(IdResources.iv_remote).getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeStream(app.getAssets().open("images/game3.png"))));

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idleFor(0);
        // The lock state has not been turned on yet in this test, so screen-off must start
        // nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        AppPrefs.setLockState(app, true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idleFor(0);
        assertEquals(PlayGameActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // setup() takes the settings activity through create, start and resume so its views exist;
        // the click on ll_float is expected to stop the service.
        Robolectric.buildActivity(FcmFloatSettingActivity.class).setup().get()
                .findViewById(IdResources.ll_float).performClick();
        assertEquals(FloatService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void buttonsToggleTheLockAndOpenEitherFloatWindowClosingTheOther() {
        startService();
        // Button 3 flips the lock icon, and a second press restores lock_notify.
        press(3);
        assertEquals(DrawableResources.unlock_notify, icon(IdResources.iv_lock));
        press(3);
        assertEquals(DrawableResources.lock_notify, icon(IdResources.iv_lock));

        // The text plays the recent game; the image then lists the small-window games instead.
        press(5);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(12, ((GameInfo) play.getSerializableExtra("game")).getId());
        // A live window built from the started intent lets the test check that pressing the image
        // button finishes it.
        NotifyFloatPlayNewActivity playWindow = Robolectric.buildActivity(NotifyFloatPlayNewActivity.class, play).setup().get();
        press(4);
        assertTrue(playWindow.isFinishing());
        Intent list = shadowOf(app).getNextStartedActivity();
        NotifyFloatActivity listWindow = Robolectric.buildActivity(NotifyFloatActivity.class, list).setup().get();
        // Lets the list window's posted work run before the adapter is read; 4 is the count of
        // small-window games.
        idleFor(0);
        RecyclerView games = listWindow.findViewById(R.id.rv_float_games);
        assertEquals(4, games.getAdapter().getItemCount());

        // A tap makes Fruit Slice (47) the notification's game and plays it.
        games.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(listWindow.isFinishing());
        assertEquals(47, AppPrefs.getRecentGame1(app));
        assertEquals(47, nextGameId());

        // A second list window from the same intent: pressing the text button now closes it and
        // plays 47 instead of 12, so the tap changed the notification's game.
        NotifyFloatActivity again = Robolectric.buildActivity(NotifyFloatActivity.class, list).setup().get();
        press(5);
        assertTrue(again.isFinishing());
        assertEquals(47, nextGameId());
    }

    @Test
    public void modeCyclesWhileOffTheLightDrivesTheTorchAndALongLightSuggestsAGame() throws Exception {
        startService();
        // Button 6 steps the mode label through "Str", "SOS" and back to "0" in three presses.
        press(6);
        assertEquals("Str", mode());
        press(6);
        assertEquals("SOS", mode());
        press(6);
        assertEquals("0", mode());

        press(7);
        assertTrue(torch());
        assertEquals(DrawableResources.notify_flash_open, icon(IdResources.iv_flashlight));
        // While the light is on, the mode button leaves the label at "0".
        press(6);
        assertEquals("0", mode());
        // The rule reads System.currentTimeMillis, the machine's clock even under Robolectric:
        // the switch-on time is moved back instead of waiting.
        NotificationController.getInstance(app).flashOnTime -= 14000;
        press(7);
        assertFalse(torch());
        assertEquals(DrawableResources.notify_flash_close, icon(IdResources.iv_flashlight));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Strobe blinks every 100 ms, SOS starts with 200 ms dots, until the light is turned off.
        press(6);
        press(7);
        assertTrue(torch());
        idleFor(100);
        assertFalse(torch());
        idleFor(100);
        assertTrue(torch());
        // Turning the light off also stops the strobe: after 2 s of looper time the torch is still
        // off.
        press(7);
        idleFor(2000);
        assertFalse(torch());
        press(6);
        press(7);
        // In SOS the torch is off at 200 ms and on again at 400 ms.
        idleFor(200);
        assertFalse(torch());
        idleFor(200);
        assertTrue(torch());
        NotificationController.getInstance(app).flashOnTime -= 16000;
        press(7);
        // Gives any delayed step of switching off or suggesting time to run before the checks.
        idleFor(5000);
        assertFalse(torch());
        Intent suggestion = shadowOf(app).getNextStartedActivity();
        assertEquals(FlashAutoActivity.class.getName(), suggestion.getComponent().getClassName());
        assertTrue(suggestion.getBooleanExtra("isNotify", false));
    }
}
