/*
 * Tests two screens started from launcher entries. The colour screen keeps the window at full
 * brightness and steps its background through five drawables every 300 ms, holding still while
 * paused. The settings screen's rows open the privacy and terms pages in OneWebViewActivity and
 * pin a home-screen shortcut. Its rate row opens the store app, else a browser page, else nothing.
 * Screens are found by their launcher label, so those labels matter to the tests. The colour timer
 * is driven by advancing the main looper with idleFor.
 */
package com.milavia.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.widget.ImageView;

import com.telmerel.rfunmartjob.IntentKeys;
import com.telmerel.rfunmartjob.OneWebViewActivity;
import com.telmerel.rfunmartjob.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlashlightCompanionTest {

    /** Starts the screen of the launcher entry with this label, with the launcher's intent. */
    private static ActivityController<? extends Activity> launch(String label) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ResolveInfo entry : TestSupport.launcherEntries(app)) {
            if (label.equals(entry.loadLabel(app.getPackageManager()).toString())) {
                return TestSupport.launch(app, entry);
            }
        }
        throw new AssertionError("no launcher entry " + label);
    }

    private static int shownColour(ImageView view) {
        // Reads the resource id the drawable was created from, so colours are compared as drawable
        // ids, not pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void colourScreenCyclesAtFullBrightnessStopsWhilePausedGoesOnWhenResumedAndClosesOnTap() throws Exception {
        ActivityController<? extends Activity> controller = launch("Colour light");
        DisColorActivity activity = (DisColorActivity) controller.get();
        // The screen brightness must be exactly 1f; the delta is 0.
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
        ImageView background = activity.findViewById(R.id.iv_bg);

        // The first step has already run by launch, so the screen shows discolor_2. Five 300 ms
        // steps go 2, 3, 4, 5, 1 and return to 2 after 1500 ms.
        int[] next = {R.drawable.discolor_2, R.drawable.discolor_3, R.drawable.discolor_4,
                R.drawable.discolor_5, R.drawable.discolor_1};
        for (int colour : next) {
            assertEquals(colour, shownColour(background));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertEquals(R.drawable.discolor_2, shownColour(background));

        controller.pause();
        // A full second passes while paused and the colour stays discolor_2, so no steps run while
        // the screen is paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.drawable.discolor_2, shownColour(background));

        controller.resume();
        // idle() runs only tasks due now, yet the colour moves to discolor_3, so resuming takes
        // one step straight away; the next comes 300 ms later.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.discolor_3, shownColour(background));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(R.drawable.discolor_4, shownColour(background));

        // A tap on the background must finish the screen.
        background.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsOpenPagesAndPinTheShortcut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FlashSettingActivity activity = (FlashSettingActivity) launch("Glowtap").get();

        activity.findViewById(R.id.ll_privacy).performClick();
        // getNextStartedActivity takes started intents one at a time in order, so each click is
        // checked against its own intent.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(OneWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(IntentKeys.PRIVACY_URL, page.getStringExtra(IntentKeys.EXTRA_LINK));
        activity.findViewById(R.id.ll_terms).performClick();
        assertEquals(IntentKeys.TERMS_URL, shadowOf(app).getNextStartedActivity().getStringExtra(IntentKeys.EXTRA_LINK));

        activity.findViewById(R.id.ll_add_icon).performClick();
        // The pinned shortcut must open the settings screen itself and carry a data Uri.
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals(FlashSettingActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());
        assertNotNull(pinned.get(0).getIntent().getData());
    }

    @Test
    public void rateOpensTheStoreElseTheWebPageElseNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FlashSettingActivity activity = (FlashSettingActivity) launch("Glowtap").get();
        activity.findViewById(R.id.ll_rate).performClick();
        // Nothing is registered for the market or https schemes, so a click starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // With only an https viewer, rating falls back to the web page, whose URL ends in id= and
        // the package name.
        viewer(packages, new ComponentName("com.example.browser", "Browser"), "https");
        activity.findViewById(R.id.ll_rate).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("https", web.getData().getScheme());
        assertTrue(web.getDataString().endsWith("id=" + app.getPackageName()));

        // Once a market viewer exists, it wins over the web page, and the intent is pinned to that
        // store package.
        viewer(packages, new ComponentName("com.android.vending", "Store"), "market");
        activity.findViewById(R.id.ll_rate).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }

    /**
     * Registers an activity for ACTION_VIEW on one scheme; CATEGORY_DEFAULT is added because
     * implicit activity intents only match filters that carry it.
     */
    private static void viewer(ShadowPackageManager packages, ComponentName component, String scheme) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packages.addActivityIfNotPresent(component);
        packages.addIntentFilterForActivity(component, filter);
    }
}
