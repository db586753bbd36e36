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

/**
 * Holds two independent switches, game float and random lock; only turning float off writes a
 * pause time.
 */
public class GamemmSettingActivity extends Activity implements View.OnClickListener {
    Context context;
    LinearLayout floatRow;
    ImageView backButton;
    ImageView floatStateIcon;
    LinearLayout lockRow;
    ImageView lockStateIcon;
    private boolean floatEnabled;
    private boolean lockEnabled;

    private void initViews() {
        floatEnabled = AppPrefs.isLockState(context);
        backButton = findViewById(IdResources.iv_setting_back);
        backButton.setOnClickListener(this);
        floatRow = findViewById(IdResources.ll_float);
        floatStateIcon = findViewById(IdResources.iv_state);
        floatRow.setOnClickListener(this);
        if (floatEnabled) {
            floatStateIcon.setSelected(true);
        } else {
            floatStateIcon.setSelected(false);
        }


        lockRow = findViewById(IdResources.ll_randm_lock);
        lockRow.setOnClickListener(this);
        lockStateIcon = findViewById(IdResources.iv_random_lock);
        lockEnabled = AppPrefs.isLockRandomGame(context);
        if (lockEnabled) {
            lockStateIcon.setSelected(true);
        } else {
            lockStateIcon.setSelected(false);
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
            if (floatEnabled) {
                floatStateIcon.setSelected(false);
                AppPrefs.setLockState(context, false);
                floatEnabled = false;
                // Three days ahead, 259,200,000 ms; turning the switch back on does not clear this
                // stored value.
                long pushPauseTime = System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000L;
                AppPrefs.setOpenMgameAaTime(context, pushPauseTime);
            } else {
                floatStateIcon.setSelected(true);
                AppPrefs.setLockState(context, true);
                floatEnabled = true;
            }
        } else if (id == IdResources.iv_setting_back) {
            finish();
        } else if (id == IdResources.ll_randm_lock) {
            // The lock switch only flips the stored flag and icon, with no pause time.
            if (lockEnabled) {
                lockStateIcon.setSelected(false);
                AppPrefs.setLockRandomGame(context, false);
                lockEnabled = false;
            } else {
                lockStateIcon.setSelected(true);
                AppPrefs.setLockRandomGame(context, true);
                lockEnabled = true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(LayoutIds.activity_gamemm);
        initViews();
        if (Build.VERSION.SDK_INT >= 21) {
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
