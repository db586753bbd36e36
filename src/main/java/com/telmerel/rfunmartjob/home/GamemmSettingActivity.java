/*
 * Settings screen that toggles two stored AppPrefs flags, lock state and lock random game, each
 * shown by a selected icon. initViews reads both flags into fields once; every click then changes
 * the field, the icon and the stored value together, so the screen never rereads preferences while
 * open. The back button and back key finish the screen.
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

/**
 * Holds two independent switches, lock game and random game; only turning lock game off writes a
 * pause time.
 */
public class GamemmSettingActivity extends Activity implements View.OnClickListener {
    Context context;
    LinearLayout lockGameRow;
    ImageView backButton;
    ImageView lockGameStateIcon;
    LinearLayout randomGameRow;
    ImageView randomGameStateIcon;
    /**
     * Cached copies of the two flags; the click handler decides the direction of each toggle from
     * these fields.
     */
    private boolean lockGameEnabled;
    private boolean randomGameEnabled;

    private void initViews() {
        lockGameEnabled = AppPrefs.isLockState(context);
        backButton = findViewById(IdResources.iv_setting_back);
        backButton.setOnClickListener(this);
        // The lock game row and its icon use the ll_float and iv_state ids, the same ids the float
        // settings screen looks up in its own layout.
        lockGameRow = findViewById(IdResources.ll_float);
        lockGameStateIcon = findViewById(IdResources.iv_state);
        lockGameRow.setOnClickListener(this);
        if (lockGameEnabled) {
            lockGameStateIcon.setSelected(true);
        } else {
            lockGameStateIcon.setSelected(false);
        }


        // The random game row has its own ids, so the two switches never share a click branch.
        randomGameRow = findViewById(IdResources.ll_randm_lock);
        randomGameRow.setOnClickListener(this);
        randomGameStateIcon = findViewById(IdResources.iv_random_lock);
        randomGameEnabled = AppPrefs.isLockRandomGame(context);
        if (randomGameEnabled) {
            randomGameStateIcon.setSelected(true);
        } else {
            randomGameStateIcon.setSelected(false);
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
            if (lockGameEnabled) {
                lockGameStateIcon.setSelected(false);
                AppPrefs.setLockState(context, false);
                lockGameEnabled = false;
                // Three days ahead: now plus 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms.
                long pushPauseTime = System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000L;
                AppPrefs.setOpenMgameAaTime(context, pushPauseTime);
            } else {
                lockGameStateIcon.setSelected(true);
                AppPrefs.setLockState(context, true);
                lockGameEnabled = true;
            }
        } else if (id == IdResources.iv_setting_back) {
            finish();
        } else if (id == IdResources.ll_randm_lock) {
            // The random game switch only flips the stored flag and icon, with no pause time.
            if (randomGameEnabled) {
                randomGameStateIcon.setSelected(false);
                AppPrefs.setLockRandomGame(context, false);
                randomGameEnabled = false;
            } else {
                randomGameStateIcon.setSelected(true);
                AppPrefs.setLockRandomGame(context, true);
                randomGameEnabled = true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(LayoutIds.activity_gamemm);
        initViews();
        // Both branches lay content out behind the status bar; only API 21 and later also set it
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
