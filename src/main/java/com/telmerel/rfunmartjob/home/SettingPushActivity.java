/*
 * Screen with two switches, push notification and push float window, each backed by an AppPrefs
 * flag and shown by a selected icon. initViews loads both flags into fields, and a click flips the
 * field, the icon and the stored flag together. Turning either switch on returns at once, while
 * turning one off falls through and stores a pause time three days ahead through
 * setOpenPushAaTime. Both switches share that single stored time.
 */
package com.telmerel.rfunmartjob.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.IdResources;
import com.telmerel.rfunmartjob.LayoutIds;

public class SettingPushActivity extends Activity implements View.OnClickListener {
    ImageView backButton;
    Context context;
    ImageView notifyStateIcon;
    ImageView floatStateIcon;
    LinearLayout pushNotifyRow;
    LinearLayout pushFloatRow;
    /**
     * Read once in initViews; clicks toggle from these fields, not from fresh preference reads.
     */
    private boolean notifyEnabled;
    private boolean floatEnabled;

    private void initViews() {
        notifyEnabled = AppPrefs.isPushNotify(context);
        floatEnabled = AppPrefs.isPushFloat(context);
        pushNotifyRow = findViewById(IdResources.ll_push_notify);
        pushFloatRow = findViewById(IdResources.ll_push_float);
        backButton = findViewById(IdResources.iv_setting_back);
        pushNotifyRow.setOnClickListener(this);
        pushFloatRow.setOnClickListener(this);
        backButton.setOnClickListener(this);
        notifyStateIcon = findViewById(IdResources.iv_state_notify);
        floatStateIcon = findViewById(IdResources.iv_state_float);
        if (notifyEnabled) {
            notifyStateIcon.setSelected(true);
        } else {
            notifyStateIcon.setSelected(false);
        }
        if (floatEnabled) {
            floatStateIcon.setSelected(true);
        } else {
            floatStateIcon.setSelected(false);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdResources.ll_push_notify) {
            if (!notifyEnabled) {
                notifyStateIcon.setSelected(true);
                AppPrefs.setPushNotify(context, true);
                notifyEnabled = true;
                // The early return keeps the pause time from being written when a switch is turned
                // on.
                return;
            } else {
                notifyStateIcon.setSelected(false);
                AppPrefs.setPushNotify(context, false);
                notifyEnabled = false;
            }
        } else if (id == IdResources.iv_setting_back) {
            // Returns so the back button also skips the pause time.
            finish();
            return;
        } else if (id == IdResources.ll_push_float) {
            if (!floatEnabled) {
                floatStateIcon.setSelected(true);
                AppPrefs.setPushFloat(context, true);
                floatEnabled = true;
                return;
            } else {
                floatStateIcon.setSelected(false);
                AppPrefs.setPushFloat(context, false);
                floatEnabled = false;
            }
        } else {
            // Unknown views return without writing anything.
            return;
        }
        // only reached when a switch was turned off
        long pushPauseTime = System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000L;
        AppPrefs.setOpenPushAaTime(context, pushPauseTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(LayoutIds.activity_setting_push);
        initViews();
        // Both branches lay content out behind the status bar; only API 21 and later also make it
        // transparent.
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
