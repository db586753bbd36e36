/*
 * Shows one randomly chosen cached game with its icon and name, and opens it in
 * SmallGames1Activity when the icon or go button is tapped. onCreate binds the views, then
 * showRandomGame parses the stored game list. When that list is empty, a GamePresenter loads page
 * 0, and its callbacks refill games and post message 111 to GameHandler, which repeats the random
 * pick on the main thread. When the screen is launched with isNotify set, a GameStopDialog is
 * shown if the M_GAME_STOP ad is both due and preloaded.
 */
package com.telmerel.rfunmartjob.flashlight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdConfig2;
import app.util.Logger;

import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.IdResources;
import com.telmerel.rfunmartjob.IntentKeys;
import com.telmerel.rfunmartjob.LayoutIds;
import com.telmerel.rfunmartjob.home.SmallGames1Activity;
import com.telmerel.rfunmartjob.home.view.GameStopDialog;
import com.telmerel.rfunmartjob.model.GameInfo;
import com.telmerel.rfunmartjob.game.GameListCallback;
import com.telmerel.rfunmartjob.parser.GameListParser;
import com.telmerel.rfunmartjob.presenter.GamePresenter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FlashAutoActivity extends Activity implements View.OnClickListener, GameListCallback {
    TextView titleView;
    ImageView iconView;
    ImageView backView;
    ImageView goView;
    private GamePresenter gameHelper;
    private List<GameInfo> games;
    private GameInfo selectedGame;
    GameHandler handler;
    private boolean fromNotify;
    Context context;

    /**
     * Created in onCreate on the main thread, so its messages run where the views may be changed;
     * both presenter callbacks reach the views only through it.
     */
    private class GameHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.log("HomeFragment1", "HomeHandler" + msg.what);
            switch (msg.what) {
                // Message 111 is the only one handled; it picks again from games, and with an
                // empty list the earlier selectedGame, if any, is shown again.
                case 111:
                    Random random = new Random();
                    int size = games.size();
                    // Random.nextInt throws on zero, so the pick needs at least one game; with
                    // size 5 the index is 0 to 4.
                    if (size >= 1) {
                        int index = random.nextInt(size);
                        selectedGame = games.get(index);
                    }
                    if (selectedGame != null) {
                        Picasso.get().load(selectedGame.getImage()).into(iconView);
                        iconView.setVisibility(View.VISIBLE);
                        titleView.setText(selectedGame.getName());
                    }

                    break;
            }
        }
    }


    /**
     * Picks uniformly among the stored games, and hands over to the presenter when none are
     * stored.
     */
    private void showRandomGame() {
        games = new ArrayList<>();
        games = GameListParser.parseGames(AppPrefs.getAllGames(context));
        if (games.size() == 0) {
            showFallback();
        } else {
            Random random = new Random();
            int index = random.nextInt(games.size());
            selectedGame = games.get(index);
            if (selectedGame != null) {
                Picasso.get().load(selectedGame.getImage()).into(iconView);
                iconView.setVisibility(View.VISIBLE);
                titleView.setText(selectedGame.getName());
            }
        }


    }

    /**
     * The presenter is created only on this path; results come back through onGamesLoaded or
     * onLocalGamesLoaded.
     */
    private void showFallback() {
        initHelper();
        //加载游戏
        gameHelper.loadPage(0);
    }

    @Override
    public void onGamesLoaded(List<GameInfo> gamesList) {
        // Refills the list that showRandomGame assigned, in place, and posts the view update
        // instead of touching views here.
        games.clear();
        games.addAll(gamesList);
        handler.sendEmptyMessage(111);
    }

    @Override
    public void onLocalGamesLoaded() {
        // Ignores any passed data and replaces games with a fresh parse of the stored list before
        // posting the same update.
        games = GameListParser.parseGames(AppPrefs.getAllGames(context));
        handler.sendEmptyMessage(111);
    }

    private void initHelper() {
        gameHelper = new GamePresenter(this);
    }

    private void bindViews() {
        backView = findViewById(IdResources.iv_back);
        goView = findViewById(IdResources.iv_go);
        iconView = findViewById(IdResources.iv_game_icon);
        titleView = findViewById(IdResources.tv_title);
        iconView.setOnClickListener(this);
        backView.setOnClickListener(this);
        goView.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Icon and go button behave the same; selectedGame is passed as the extra even when no
        // game was found and it is still null.
        int id = v.getId();
        if (id == IdResources.iv_game_icon) {
            Intent gameIntent = new Intent(context, SmallGames1Activity.class);
            gameIntent.putExtra(IntentKeys.GAME_TAG, selectedGame);
            startActivity(gameIntent);
        } else if (id == IdResources.iv_back) {
            finish();
        } else if (id == IdResources.iv_go) {
            Intent gameIntent = new Intent(context, SmallGames1Activity.class);
            gameIntent.putExtra(IntentKeys.GAME_TAG, selectedGame);
            startActivity(gameIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Decides only whether the ad dialog check at the end of onCreate runs.
        fromNotify = getIntent().getBooleanExtra("isNotify", false);
        context = this;
        // Must exist before showRandomGame, because the presenter callbacks it can trigger post to
        // this handler.
        handler = new GameHandler();
        setContentView(LayoutIds.activity_flashauto);
        bindViews();
        showRandomGame();
        // Both branches lay the content out behind the status bar; only Lollipop and later also
        // make the bar transparent, since setStatusBarColor needs API 21.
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
        if (fromNotify) {
            // Both checks must pass: the slot's reload must be due and an ad must already be
            // loaded.
            boolean gameStopAdOpen = AdConfig2.initMaps().isReloadDue(AdConfig2.M_GAME_STOP);
            boolean gameStopAdPreloaded = AdConfig2.initMaps().hasAd(AdConfig2.M_GAME_STOP);
            if (gameStopAdOpen && gameStopAdPreloaded) {
                GameStopDialog stopDialog = new GameStopDialog(context);
                stopDialog.show();
            }
        }
    }
}
