/*
 * Shows a scrolling three-column grid of games that grows page by page, with a banner ad, a
 * settings button and a back button. onCreate builds the presenter with this activity as its
 * GameListCallback, then the handler, then the list and adapter, and asks for page 0 before
 * initGameList attaches the adapter to the grid. Each loaded page is appended to games, and an
 * empty message 111 to homeHandler hands the current list to the adapter and redraws it. hasMore,
 * loadRequested and page are shared between the scroll listener and the load callbacks, so only
 * one request is in flight at a time and paging stops after a short page.
 */
package com.telmerel.rfunmartjob.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdCallback;
import app.ads.AdConfig2;
import app.ads2.AdStats;
import app.util.Logger;
import app.util.ScreenUtils;

import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.DeviceHelper;
import com.telmerel.rfunmartjob.DimenRes;
import com.telmerel.rfunmartjob.IdResources;
import com.telmerel.rfunmartjob.IntentKeys;
import com.telmerel.rfunmartjob.LayoutIds;
import com.telmerel.rfunmartjob.game.GameListCallback;
import com.telmerel.rfunmartjob.gamelist.adapter.GameAdapter;
import com.telmerel.rfunmartjob.gamelist.adapter.GridSpacingDecoration2;
import com.telmerel.rfunmartjob.model.GameInfo;
import com.telmerel.rfunmartjob.parser.GameListParser;
import com.telmerel.rfunmartjob.presenter.GamePresenter;
import com.telmerel.rfunmartjob.home.SettingActivity;
import com.telmerel.rfunmartjob.home.SmallGames1Activity;
import com.telmerel.rfunmartjob.notify.FloatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeNewNewActivity extends FragmentActivity implements View.OnClickListener, GameListCallback {

    ImageView settingButton;




    private GamePresenter presenter;
    List<GameInfo> games;
    RecyclerView gameRecyclerView;
    GameAdapter gameAdapter;
    boolean hasMore = true; // 是否还有更多数据
    /**
     * Set before each loadPage call and cleared by both load callbacks; while it is true the
     * scroll listener requests nothing.
     */
    boolean loadRequested = false;
    /**
     * Next page index to request: it starts at 0 and rises by one per onGamesLoaded call, but not
     * on a local-cache load.
     */
    int page = 0;
    Context context;
    int cardSize; // 卡片大小
    RelativeLayout adContainer;
    ImageView backButton;
    int screenWidth,screenHeight;
    int dragOffsetX,dragOffsetY; // 拖动offset


    /**
     * Must run after initPresenter and before initGameList. It creates the list the adapter shares
     * and sets loadRequested, so no scroll can request again while page 0 is pending.
     */
    private void initData() {
        games = new ArrayList<>();
        gameAdapter = new GameAdapter(context,games);
        loadRequested = true;
        presenter.loadPage(page);

    }

    private void initPresenter() {
        presenter = new GamePresenter(this);
    }

    @Override
    public void onGamesLoaded(List<GameInfo> newGames) {
        // Example: a first reply of 40 games moves page to 1 and keeps hasMore. A reply of 25 also
        // moves page, but it ends paging, because fewer than 40 marks the last page.
        page++;
        if (newGames.size() < 40) {
            hasMore = false;
        }
        games.addAll(newGames);
        loadRequested = false;
        Logger.log("float", games.size()+"所有游戏");
        // The adapter is updated in handleMessage, on the main thread where onCreate created the
        // handler, not directly in this callback.
        homeHandler.sendEmptyMessage(111);

    }

    @Override
    public void onLocalGamesLoaded() {
        // 本地缓存数据
        games = GameListParser.parseGames(AppPrefs.getAllGames(context));
        loadRequested = false;
        homeHandler.sendEmptyMessage(111);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }




    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdResources.home_setting) {
            startActivity(new Intent(context, SettingActivity.class));
        } else if (id == IdResources.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(LayoutIds.activity_home_newnew);
        // On Lollipop and later the status bar is also made transparent. On both paths content is
        // laid out behind the bar, and adjustStatusBar then sizes a spacer view to keep content
        // below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }


        initPresenter();
        // initData starts a load whose callbacks send to homeHandler, so the handler is created
        // first.
        homeHandler = new HomeHandler();
        initData();
        adjustStatusBar();
        ScreenUtils.getStatusBarHeight(this);
        cardSize = getResources().getDimensionPixelSize(DimenRes.dp_60);
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        // Example: a 1080x1920 screen and a 180 px card give dragOffsetX = 216 - 90 = 126 and
        // dragOffsetY = 640 + 90 = 730, with integer division rounding down.
        dragOffsetX = screenWidth/5 - cardSize/2;
        dragOffsetY = screenHeight/3 + cardSize/2;
        Logger.log("tuodong",cardSize+"|||"+dragOffsetX+"|||"+dragOffsetY);
        initGameList();

        // 启动悬浮球
        if (AppPrefs.isFloatState(context)) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(new Intent(context, FloatService.class));
                    } else {
                        startService(new Intent(context, FloatService.class));
                    }
                }
            }, 500);
        }
        settingButton = findViewById(IdResources.home_setting);
        settingButton.setOnClickListener(this);
        DeviceHelper.refreshIfStale(context);
        DeviceHelper.checkDailyReset(context);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.log("backback","onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.log("HomeFragement","activityonPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initGameList() {
        gameRecyclerView = findViewById(IdResources.rv_games);
        // Three columns, with 6 dp of spacing on each side of a cell, passed to the decoration
        // under four string keys.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        gameRecyclerView.setLayoutManager(layoutManager);
        HashMap<String,Integer> map = new HashMap<>();
        int size = getResources().getDimensionPixelSize(DimenRes.dp_6);
        map.put("top_decoration",size);
        map.put("bottom_decoration",size);
        map.put("left_decoration",size);
        map.put("right_decoration",size);
        gameRecyclerView.addItemDecoration(new GridSpacingDecoration2(map));
        gameAdapter.setOnGameClickListener(new GameAdapter.OnGameClickListener() {
            @Override
            public void onGameClick(int position) {
                // position indexes the activity's games list at click time, so it must match the
                // list last given to the adapter. GameInfo travels as an extra, which requires it
                // to be Parcelable or Serializable.
                GameInfo gameInfo = games.get(position);
                Intent intent = new Intent(context, SmallGames1Activity.class);
                Log.e("liuliang", "ququququ主栈");
                intent.putExtra("isHome",true);
                intent.putExtra(IntentKeys.GAME_TAG,gameInfo);
                startActivity(intent);

            }
        });
        gameRecyclerView.setAdapter(gameAdapter);
        gameRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only once scrolling has stopped and the list cannot
                // scroll further down (direction 1), and not while a request is pending. It is never
                // requested after a short page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !gameRecyclerView.canScrollVertically(1)) {
                    if (hasMore && !loadRequested) {
                        loadRequested = true;
                        presenter.loadPage(page);
                    }
                }
            }
        });
        adContainer = findViewById(IdResources.ad_container);
        // Banner Ad
        loadAd();

        backButton = findViewById(IdResources.iv_back);
        backButton.setOnClickListener(this);
    }

    /**
     * Records a GAME_HOME request before asking for the banner, then requests one as wide as the
     * screen in dp, with height argument 60, into adContainer, which must already be found.
     * Example: a 1080 px screen at density 3 gives a width of 360.
     */
    private void loadAd() {
        AdStats.recordAd(context, AdConfig2.GAME_HOME, "", 0, AdStats.TYPE_REQUEST);
        int adWidth = ScreenUtils.px2dp(context, ScreenUtils.getScreenWidth(context));
        AdConfig2.initMaps().requestAd(context, AdConfig2.GAME_HOME, adContainer, adWidth, 60, new AdCallback() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }




    HomeHandler homeHandler;

    /**
     * Acts only on what 111, sent after each load; other messages are only logged. It reads the
     * games field at handling time, so a list replaced by onLocalGamesLoaded still reaches the
     * adapter.
     */
    private class HomeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.log("HomeFragment1","HomeHandler"+msg.what);
            if (msg.what == 111) {
                gameAdapter.setGames(games);
                gameAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets the v_statusbar spacer to the status bar height so content starts below the transparent
     * bar. The cast requires that view's parent to be a LinearLayout.
     */
    public void adjustStatusBar() {
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        View view = findViewById(IdResources.v_statusbar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = statusBarHeight;
        view.setLayoutParams(layoutParams);
    }
}
