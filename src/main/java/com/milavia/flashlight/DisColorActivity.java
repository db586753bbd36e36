/*
 * Shows a full-screen image that steps through five colour drawables every 300 ms, with screen
 * brightness raised and the system bars hidden. onCreate fills the drawable list and posts the
 * first tick to ColorCycleHandler, and each tick swaps the image and posts the next, so at most
 * one tick is pending. onPause drops the pending tick and onResume posts one again if none is
 * queued. A tap on the image finishes the activity.
 */
package com.milavia.flashlight;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class DisColorActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Counts ticks and is never wrapped; the image is picked by this value modulo the list size.
     */
    int colorIndex = 0;
    ColorCycleHandler colorHandler;
    private ImageView backgroundView;
    private List<Integer> colorIds;
    Context context;

    @Override
    public void onClick(View v) {
        finish();
    }

    // Cycles the background through the colour images every 300 ms
    private class ColorCycleHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                colorIndex++;
                Logger.log("flashlight114", "showFlag" + colorIndex);
                // The index is raised before use, so the first tick shows discolor_2 (index 1),
                // and discolor_1 first shows at index 5, since 5 % 5 is 0.
                backgroundView.setImageResource(colorIds.get(colorIndex % colorIds.size()));
                // Each message schedules the next one; onResume starts it only when none is
                // pending, so one cycle runs.
                colorHandler.sendEmptyMessageDelayed(1, 300);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.log("flashlight114", "onCreate");
        setContentView(R.layout.activity_discolor);
        context = this;
        colorHandler = new ColorCycleHandler();
        this.backgroundView = findViewById(R.id.iv_bg);
        backgroundView.setOnClickListener(this);
        this.colorIds = new ArrayList<>();
        colorIds.add(R.drawable.discolor_1);
        colorIds.add(R.drawable.discolor_2);
        colorIds.add(R.drawable.discolor_3);
        colorIds.add(R.drawable.discolor_4);
        colorIds.add(R.drawable.discolor_5);
        Logger.log("flashlight114", "showFlag1" + colorIndex);
        // The handler runs on this thread, so this tick is handled after onCreate returns, when
        // colorIds is already filled.
        colorHandler.sendEmptyMessage(1);
        hideBottomUi();
        // The cast holds because context was set to this activity above.
        BrightnessHelper.setBrightness((Activity) context, 255);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
     }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the one pending tick stops the cycle while the screen is hidden.
        colorHandler.removeMessages(1);
     }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the cycle again after a pause; on the first resume onCreate's message is pending.
        if (!colorHandler.hasMessages(1)) {
            colorHandler.sendEmptyMessage(1);
        }
    }

    protected void hideBottomUi() {
        Logger.log("smallgamesActivity", "hideBottomUIMenu");
        View decorView = null;
        int uiOptions = 0;
        // Only versions above HONEYCOMB get flags; below KITKAT just the navigation bar is hidden,
        // and from KITKAT on the status bar is hidden too, with sticky immersive mode hiding
        // swiped-in bars again.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            decorView = getWindow().getDecorView();
            uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView = getWindow().getDecorView();
            uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            // Older versions keep their bars, and returning here means decorView is never used
            // while null.
            return;
        }
        decorView.setSystemUiVisibility(uiOptions);
    }


}
