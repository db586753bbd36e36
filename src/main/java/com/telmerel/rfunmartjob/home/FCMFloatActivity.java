/*
 * Shows a push message, passed as the pushMsg extra, in one of three layouts chosen by its style,
 * tied to a cached game by game id. onCreate picks the layout, searches the stored game list, and
 * finishes at once when no game matches; only after a match does initViews bind the views and fill
 * in title and body. The go button opens the game in NotifyFloatPlayNewActivity when the window
 * type is 0, or in SmallGames1Activity otherwise. The setting button opens SettingPushActivity,
 * and the go, close and setting buttons each finish this screen.
 */
package com.telmerel.rfunmartjob.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.Logger;

import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.IdResources;
import com.telmerel.rfunmartjob.IntentKeys;
import com.telmerel.rfunmartjob.LayoutIds;
import com.telmerel.rfunmartjob.model.GameInfo;
import com.telmerel.rfunmartjob.notify.NotifyFloatPlayNewActivity;
import com.telmerel.rfunmartjob.parser.GameListParser;
import com.telmerel.rfunmartjob.push.PushMsg;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FCMFloatActivity extends Activity implements View.OnClickListener {
    ImageView closeButton;
    ImageView goButton;
    Context context;
    List<GameInfo> games;
    GameInfo selectedGame;
    private PushMsg pushMessage;
    TextView titleView;
    /**
     * Starts at 1 but is overwritten from the push style in onCreate before any layout is chosen.
     */
    int layoutStyle = 1;
    TextView subtitleView;
    ImageView iconView;
    ImageView settingButton;

    private void initViews() {
        titleView = findViewById(IdResources.tv_1);
        subtitleView = findViewById(IdResources.tv_2);
        goButton = findViewById(IdResources.iv_go);
        settingButton = findViewById(IdResources.iv_setting);
        // Only the style 2 and 3 layouts have a game icon; with style 1, iconView stays null.
        if (layoutStyle == 2 || layoutStyle == 3) {
            iconView = findViewById(IdResources.iv_game_icon);
            Picasso.get().load(selectedGame.getImage()).into(iconView);
        }
        closeButton = findViewById(IdResources.iv_close);
        goButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        titleView.setText(pushMessage.getTitle());
        subtitleView.setText(pushMessage.getBody());
    }


    /**
     * Left empty so the back key does not close this window; only its buttons finish it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdResources.iv_go) {
            Intent intent;
            if (pushMessage.getWindowType() == 0) {
                intent = new Intent(context, NotifyFloatPlayNewActivity.class);
                intent.putExtra("game", selectedGame);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent = new Intent(context, SmallGames1Activity.class);
                intent.putExtra(IntentKeys.GAME_TAG, selectedGame);
            }
            startActivity(intent);
        } else if (id == IdResources.iv_close) {
            // closing only finishes below
        } else if (id == IdResources.iv_setting) {
            Intent intent = new Intent(context, SettingPushActivity.class);
            startActivity(intent);
        } else {
            // Clicks from any other view return here and so skip finish().
            return;
        }
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        pushMessage = (PushMsg) getIntent().getSerializableExtra("pushMsg");
        layoutStyle = pushMessage.getStyle();
        if (layoutStyle == 1) {
            setContentView(LayoutIds.activity_fcm_float);
        } else if (layoutStyle == 2) {
            setContentView(LayoutIds.activity_fcm_float0);
        } else if (layoutStyle == 3) {
            setContentView(LayoutIds.activity_fcm_float1);
        }
        games = GameListParser.parseGames(AppPrefs.getAllGames(context));
        // The loop does not break, so if several cached games share the id, the last one in the
        // list is selected.
        for (GameInfo game : games) {
            Logger.log("floatService", "id" + game.getId());
            if (pushMessage.getGameId() == game.getId()) {
                selectedGame = game;
            }
        }
        // A push for a game that is not cached has nothing to show or open.
        if (selectedGame == null) {
            finish();
            return;
        }
        initViews();

    }
}
