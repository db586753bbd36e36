/*
 * Main settings menu whose rows open the privacy or terms page in OneWebViewActivity, the float
 * and game lock setting screens, or add a home icon through ShortcutHelper. When started with a
 * data Uri, onCreate starts a new copy of itself in a new task. It starts that copy directly if
 * HomeNewNewActivity is the base of one of up to ten running tasks, otherwise with its parent
 * stack built by TaskStackBuilder, and then finishes the current copy. The back key finishes and
 * opens HomeNewNewActivity, while the back button only finishes.
 */
package com.telmerel.rfunmartjob.home;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.TaskStackBuilder;

import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.IdResources;
import com.telmerel.rfunmartjob.IntentKeys;
import com.telmerel.rfunmartjob.LayoutIds;
import com.telmerel.rfunmartjob.OneWebViewActivity;
import com.telmerel.rfunmartjob.mvp.view.activity.HomeNewNewActivity;
import com.telmerel.rfunmartjob.util.ShortcutHelper;

import java.util.List;

public class SettingActivity extends Activity implements View.OnClickListener {
    LinearLayout privacyRow;
    LinearLayout termsRow;
    Context context;
    Context activityContext;
    ImageView backButton;
    LinearLayout floatRow;
    LinearLayout gameLockRow;
    LinearLayout addIconRow;

    /**
     * Resolves the class to its component, then scans at most 10 running tasks for one whose base
     * activity is that component; returns false when the class does not resolve. Since API 21,
     * getRunningTasks reports mostly the caller's own tasks.
     */
    public static boolean isActivityRunning(Context context, Class<?> activityClass) {
        ComponentName componentName = new Intent(context, activityClass).resolveActivity(context.getPackageManager());
        if (componentName != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(10);

            for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
                if (runningTaskInfo.baseActivity.equals(componentName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initViews() {
        AppPrefs.isFloatState(context);
        AppPrefs.isLockState(context);

        privacyRow = findViewById(IdResources.ll_privacy);
        termsRow = findViewById(IdResources.ll_terms);
        backButton = findViewById(IdResources.iv_setting_back);
        privacyRow.setOnClickListener(this);
        termsRow.setOnClickListener(this);
        backButton.setOnClickListener(this);

        floatRow = findViewById(IdResources.ll_float);
        floatRow.setOnClickListener(this);

        gameLockRow = findViewById(IdResources.ll_game_lock);
        gameLockRow.setOnClickListener(this);

        addIconRow = findViewById(IdResources.ll_add_icon);
        addIconRow.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Unlike the back button, the back key also starts HomeNewNewActivity after finishing, so
        // leaving this way lands on the home screen.
        Intent intent = new Intent(context, HomeNewNewActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent;
        if (id == IdResources.ll_privacy) {
            intent = new Intent(this, OneWebViewActivity.class);
            intent.putExtra(IntentKeys.EXTRA_LINK, IntentKeys.PRIVACY_URL);
        } else if (id == IdResources.iv_setting_back) {
            finish();
            return;
        } else if (id == IdResources.ll_terms) {
            intent = new Intent(this, OneWebViewActivity.class);
            intent.putExtra(IntentKeys.EXTRA_LINK, IntentKeys.TERMS_URL);
        } else if (id == IdResources.ll_float) {
            intent = new Intent(this, FcmFloatSettingActivity.class);
            intent.putExtra(IntentKeys.EXTRA_LINK, IntentKeys.PRIVACY_URL);
        } else if (id == IdResources.ll_game_lock) {
            intent = new Intent(this, GamemmSettingActivity.class);
            intent.putExtra(IntentKeys.EXTRA_LINK, IntentKeys.PRIVACY_URL);
        } else if (id == IdResources.ll_add_icon) {

            // Uses activityContext, which onCreate sets first, and returns without starting any
            // screen.
            ShortcutHelper.createShortcut(activityContext, "Funbox");
            return;
        } else {
            return;
        }
        // Reached only by the four rows that build an intent; every other branch has already
        // returned.
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the link handling below so activityContext is ready before initViews binds the
        // click handlers.
        activityContext = this;
        Intent intentCurr = getIntent();
        Uri uri = intentCurr.getData();
        // Only intents that carry data take this relaunch path; a plain start skips straight to
        // the layout.
        if (uri != null) {
            Intent intent = new Intent(this, SettingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Decides whether the home screen already sits at the base of a task or a back stack
            // has to be built.
            boolean exists = isActivityRunning(this, HomeNewNewActivity.class);
            if (exists) {
                startActivity(intent);
            } else {
                // home is not running: rebuild the back stack for this screen first
                TaskStackBuilder builder = TaskStackBuilder.create(this);
                // addParentStack adds the parent activities declared for SettingActivity in the
                // manifest, so back from the new copy leads through them.
                builder.addParentStack(intent.getComponent());
                builder.addNextIntent(intent);
                builder.startActivities();
            }
            // The rest of onCreate still runs after finish(), so this copy sets its layout and
            // binds its views before it is destroyed.
            finish();
        }
        context = this;
        setContentView(LayoutIds.activity_setting);
        initViews();
        // Both branches draw behind the status bar; the transparent color needs API 21, so older
        // versions only get the flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }

    }

}
