/*
 * Settings screen whose rows open the privacy or terms page in a web view, add a launcher
 * shortcut, open the store listing, or go back. A floating-window switch stores its state in
 * AppPrefs and either cancels the notification or starts FloatService after a short delay. When
 * launched with a data URI, onCreate relaunches this screen in a new task, building the parent
 * stack first when the home activity is not the root of a running task. The two static helpers
 * serve those paths and take any context.
 */
package com.milavia.flashlight;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.TaskStackBuilder;

import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.IntentKeys;
import com.telmerel.rfunmartjob.OneWebViewActivity;
import com.telmerel.rfunmartjob.mvp.view.activity.HomeNewNewActivity;
import com.telmerel.rfunmartjob.notify.FloatService;
import com.telmerel.rfunmartjob.notify.NotificationController;
import com.telmerel.rfunmartjob.util.ShortcutHelper;

public class FlashSettingActivity extends Activity implements View.OnClickListener {

    LinearLayout addIconLayout, rateLayout, privacyLayout, termsLayout;
    ImageView floatSwitch, backButton;
    Context activityContext;
    Context context;
    /**
     * Held only in memory; the float branch of onClick flips it together with the stored pref and
     * the switch's selected state.
     */
    private boolean floatEnabled;

    public static void openAppStore(Context context) {
        try {
            final String appPackageName = context.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
            intent.setPackage("com.android.vending");

            if (intent.resolveActivity(context.getPackageManager()) == null) { // Play Store not installed, fall back to the web page
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    return;
                }
            }
            context.startActivity(intent);

        } catch (ActivityNotFoundException anfe) {
        }
    }

    /**
     * Returns true only when activityClass is the base activity of one of at most 10 running
     * tasks; an activity further up a task's stack, or one that does not resolve, gives false.
     */
    public static boolean isActivityRunning(Context context, Class<?> activityClass) {

        final Intent intent = new Intent(context, activityClass);
        final ComponentName cn = intent.resolveActivity(context.getPackageManager());

        if (cn != null) {
            final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningTaskInfo taskInfo : am.getRunningTasks(10)) {
                if (taskInfo.baseActivity.equals(cn))
                    return true;
            }
        }
        return false;
    }

    private void bindViews() {
        privacyLayout = findViewById(R.id.ll_privacy);
        termsLayout = findViewById(R.id.ll_terms);
        backButton = findViewById(R.id.iv_setting_back);
        privacyLayout.setOnClickListener(this);
        termsLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);


        addIconLayout = findViewById(R.id.ll_add_icon);
        addIconLayout.setOnClickListener(this);
        rateLayout = findViewById(R.id.ll_rate);
        rateLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The privacy and terms rows differ only in the URL passed to the same web view activity.
        if (id == R.id.ll_privacy) {
            Intent intent = new Intent(FlashSettingActivity.this, OneWebViewActivity.class);
            intent.putExtra(IntentKeys.EXTRA_LINK, IntentKeys.PRIVACY_URL);
            startActivity(intent);
            return;
        } else if (id == R.id.iv_setting_back) {
            finish();
            return;
        } else if (id == R.id.ll_terms) {
            Intent intent = new Intent(FlashSettingActivity.this, OneWebViewActivity.class);
            intent.putExtra(IntentKeys.EXTRA_LINK, IntentKeys.TERMS_URL);
            startActivity(intent);
            return;
        } else if (id == R.id.ll_float) {
            // Turning off takes effect at once: switch, pref and flag are cleared and the
            // notification is cancelled.
            if (floatEnabled) {
                floatSwitch.setSelected(false);
                AppPrefs.setFloatState(activityContext, false);
                floatEnabled = false;
                NotificationController.getInstance(activityContext).cancelNotification();
            } else {
                floatSwitch.setSelected(true);
                AppPrefs.setFloatState(activityContext, true);
                floatEnabled = true;
                // The service starts 500 ms after the pref is saved, on this thread's looper; the
                // switch and pref change right away.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // From Android O, startForegroundService requires the service to call
                        // startForeground soon after it starts.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(new Intent(activityContext, FloatService.class));
                        } else {
                            startService(new Intent(activityContext, FloatService.class));
                        }
                    }
                }, 500);
            }
            return;
        } else if (id == R.id.ll_add_icon) {
            // The shortcut is created with the fixed label given here.
            ShortcutHelper.createShortcut(context, "Glowtap");
        } else if (id == R.id.ll_rate) {
            // activityContext is this activity, so the store starts from an activity context.
            openAppStore(activityContext);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // When launched with a data URI, a new copy of this screen is started in a new task. If
        // the home activity is not running, the parent stack is built first, so Back leads to the
        // parent instead of leaving the app. This instance finishes, after its own setup
        // below.
        if (getIntent().getData() != null) {
            Intent intent = new Intent(this, FlashSettingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (isActivityRunning(this, HomeNewNewActivity.class)) {
                startActivity(intent);
            } else {
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                // Adds the parent activities declared for this screen in the manifest, so Back
                // from the new copy goes to them.
                stackBuilder.addParentStack(intent.getComponent());
                stackBuilder.addNextIntent(intent);
                stackBuilder.startActivities();
            }
            finish();
        }
        this.activityContext = this;
        setContentView(R.layout.activity_setting_flash);
        bindViews();
        // setStatusBarColor exists only from LOLLIPOP; both branches let the layout draw under the
        // status bar, and only newer versions make the bar transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
