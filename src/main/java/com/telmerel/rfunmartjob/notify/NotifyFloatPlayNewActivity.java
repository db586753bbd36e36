package com.telmerel.rfunmartjob.notify;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.web.bridge.WebViewBridgeClient;

import com.telmerel.rfunmartjob.GameWebView;
import com.telmerel.rfunmartjob.LayoutIds;
import com.telmerel.rfunmartjob.R;
import com.telmerel.rfunmartjob.model.GameInfo;

/**
 * Small window that plays the game passed as the "game" extra (a GameInfo) in a GameWebView.
 */
public class NotifyFloatPlayNewActivity extends Activity {
    /**
     * The showing instance, or null; NotificationController finishes it before opening the list
     * window.
     */
    public static NotifyFloatPlayNewActivity currentActivity;

    GameWebView gameWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the null check, so even a window that finishes at once is briefly the current
        // one until onDestroy clears it.
        currentActivity = this;
        GameInfo game = (GameInfo) getIntent().getSerializableExtra("game");
        // The notification's play button sends no game while none is selected.
        if (game == null) {
            finish();
            return;
        }
        setContentView(LayoutIds.notify_float_play);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // 80% of the width and 60% of the height. For example, 1080 x 1920 gives 864 x 1152.
        getWindow().setLayout(metrics.widthPixels * 4 / 5, metrics.heightPixels * 3 / 5);
        // Touches outside the small window go to whatever is behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        FrameLayout webContainer = findViewById(R.id.fl_float_games);
        gameWebView = new GameWebView(this, null);
        webContainer.addView(gameWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gameWebView.setWebViewClient(new WebViewBridgeClient(gameWebView));
        gameWebView.loadUrl(game.getUrl());

        ImageView closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the window finished without a game.
        if (gameWebView != null) {
            gameWebView.destroy();
        }
        // Cleared only while it still points here, since a newer window may have taken its place.
        if (currentActivity == this) {
            currentActivity = null;
        }
    }
}
