/*
 * Screen with one switch for the float window, kept in AppPrefs' float state. Turning it off
 * stores a time three days ahead through setOpenFloatAaTime and cancels the current notification
 * through NotificationController. Turning it on starts FloatService after a 500 ms delay, as a
 * foreground service on Android O and later. The back button and back key close the screen.
 */
package com.telmerel.rfunmartjob.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.IdResources;
import com.telmerel.rfunmartjob.LayoutIds;
import com.telmerel.rfunmartjob.notify.FloatService;
import com.telmerel.rfunmartjob.notify.NotificationController;

public class FcmFloatSettingActivity extends Activity implements View.OnClickListener {
    Context context;
    LinearLayout floatRow;
    ImageView backButton;
    ImageView stateIcon;
    /**
     * Read once in initViews and updated with every write, so each click toggles from this field
     * rather than a fresh read.
     */
    private boolean enabled;

    private void initViews() {
        enabled = AppPrefs.isFloatState(context);
        backButton = findViewById(IdResources.iv_setting_back);
        backButton.setOnClickListener(this);
        floatRow = findViewById(IdResources.ll_float);
        stateIcon = findViewById(IdResources.iv_state);
        floatRow.setOnClickListener(this);
        if (enabled) {
            stateIcon.setSelected(true);
        } else {
            stateIcon.setSelected(false);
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
        if (id == IdResources.ll_float) {
            if (enabled) {
                stateIcon.setSelected(false);
                AppPrefs.setFloatState(context, false);
                enabled = false;
                // Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000, added to the
                // current time.
                long pushPauseTime = System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000L;
                AppPrefs.setOpenFloatAaTime(context, pushPauseTime);
                NotificationController.getInstance(context).cancelNotification();
            } else {
                stateIcon.setSelected(true);
                AppPrefs.setFloatState(context, true);
                enabled = true;
                // The Handler is bound to the main thread's looper, so the service start runs half
                // a second after the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // From Android O on, a service started from the background must use
                        // startForegroundService, and the service then has to call startForeground
                        // itself.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(new Intent(context, FloatService.class));
                        } else {
                            startService(new Intent(context, FloatService.class));
                        }
                    }
                }, 500);
            }
        } else if (id == IdResources.iv_setting_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(LayoutIds.activity_fcmfloat);
        initViews();
        // Both branches draw behind the status bar; only API 21 and later can also make the bar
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
