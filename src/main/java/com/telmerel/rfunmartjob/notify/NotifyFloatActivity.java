/*
 * Opens a small window listing only the stored games whose small-window flag is 1. Tapping a game
 * makes it the notification's current game through NotificationController.updateItem, starts
 * NotifyFloatPlayNewActivity with that game as the "game" extra, and closes this window. The close
 * button also just finishes it. The static activeInstance points at the window from onCreate until
 * its own onDestroy.
 */
package com.telmerel.rfunmartjob.notify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.LayoutIds;
import com.telmerel.rfunmartjob.R;
import com.telmerel.rfunmartjob.home.adapter.FloatGamesAdapter;
import com.telmerel.rfunmartjob.model.GameInfo;
import com.telmerel.rfunmartjob.parser.GameListParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Small window listing the small-window games. A tap makes the game the notification's game and
 * opens it in NotifyFloatPlayNewActivity.
 */
public class NotifyFloatActivity extends Activity {
    /**
     * The showing instance, or null; NotificationController finishes it before opening the play
     * window.
     */
    public static NotifyFloatActivity activeInstance;

    /**
     * The adapter is built from this list, and the click listener looks up positions in it, so the
     * two must stay in step.
     */
    List<GameInfo> games = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = this;
        setContentView(LayoutIds.notify_float_list);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Integer math gives 3/5 of the width and half the height; for example, a 1080x1920 screen
        // gives a 648x960 window.
        getWindow().setLayout(metrics.widthPixels * 3 / 5, metrics.heightPixels / 2);
        // Touches outside the small window go to whatever is behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        // Any other smallWindow value is skipped, so an empty or unmatched stored list leaves the
        // window with no rows.
        for (GameInfo game : GameListParser.parseGames(AppPrefs.getAllGames(this))) {
            if (game.getSmallWindow() == 1) {
                games.add(game);
            }
        }
        RecyclerView gamesList = findViewById(R.id.rv_float_games);
        gamesList.setLayoutManager(new LinearLayoutManager(this));
        FloatGamesAdapter adapter = new FloatGamesAdapter(this, games);
        adapter.setOnItemClickListener(new FloatGamesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                GameInfo game = games.get(position);
                NotificationController.getInstance(getApplicationContext()).updateItem(game);
                Intent intent = new Intent(NotifyFloatActivity.this, NotifyFloatPlayNewActivity.class);
                intent.putExtra("game", game);
                startActivity(intent);
                // Only one of the two float windows is kept.
                finish();
            }
        });
        gamesList.setAdapter(adapter);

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
        // A newer window may already have replaced activeInstance before this one is destroyed;
        // clearing it unconditionally would drop the newer one.
        if (activeInstance == this) {
            activeInstance = null;
        }
    }
}
