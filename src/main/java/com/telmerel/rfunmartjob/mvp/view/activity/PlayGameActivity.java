/*
 * Runs a game screen shown over the lock screen. onCreate works out the landscape and portrait
 * frame sizes from the screen metrics and picks a game from the stored preferences. It then asks
 * the presenter for the game list and wires two grid lists, two slide-to-unlock views and the ad
 * containers. showGame loads the chosen game's URL into the single GameWebView and sizes its
 * container for the game's orientation. The first touch on the game starts a timed chain through
 * UiHandler: a banner request, then a stop-ad preload with the red dot at 15 seconds, then a
 * dialog ad at 20 seconds. Unlocking finishes the activity and reports play time only if the game
 * was touched.
 */
package com.telmerel.rfunmartjob.mvp.view.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdCallback;
import app.ads.AdConfig2;
import app.lib.guide.GuideBuilder;
import app.lib.guide.controller.GuideController;
import app.lib.guide.highlight.GuideHighlight;
import app.lib.guide.highlight.GuideHighlightConfig;
import app.ads2.AdStats;
import app.util.Config;
import app.util.Logger;
import app.util.ScreenUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.DateUtils;
import com.telmerel.rfunmartjob.DimenRes;
import com.telmerel.rfunmartjob.GameWebView;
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
import com.telmerel.rfunmartjob.mvp.view.rfunview.RfunSlideToUnlockShuView;
import com.telmerel.rfunmartjob.mvp.view.rfunview.RfunSlideToUnlockView;
import com.telmerel.rfunmartjob.notify.NotifyManager;
import com.telmerel.rfunmartjob.stats.StatsReporter;
import com.telmerel.rfunmartjob.subsist.job.JobScheduler2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class PlayGameActivity extends Activity implements View.OnClickListener,  GameListCallback {
    ImageView settingButton;
    GameAdapter landscapeAdapter;
    RelativeLayout adDialog;
    RelativeLayout dialogAdContainer;
    ImageView adCloseButton;
    ImageView redDot;
    int screenWidth;
    int screenHeight;
    /**
     * One-shot gate for the ad chain. onCreate and showGame set it to true, and the first touch
     * clears it, so each shown game starts the timers at most once.
     */
    boolean touchEnabled;
    /**
     * Frame sizes and margins in pixels, computed once in initSizesAndGames and shared by the web
     * view container and the two game lists so that each list covers the same area as the game it
     * replaces.
     */
    int landscapeWidth;
    int landscapeHeight;
    int portraitWidth;
    int portraitHeight;
    int landscapeTopMargin;
    int landscapeLeftMargin;
    int portraitTopMargin;
    int statusBarHeight;
    /**
     * Created on the main thread in onCreate, so every message it handles runs on the UI thread
     * even when it is sent from elsewhere.
     */
    UiHandler handler;
    RfunSlideToUnlockView slideToUnlockView;
    RfunSlideToUnlockShuView slideToUnlockShuView;
    ImageView moreButton;
    RecyclerView landscapeGamesList;
    RecyclerView portraitGamesList;
    GameAdapter portraitAdapter;
    Context context;
    /**
     * Backs landscapeAdapter. The click handlers of both lists index into this list, so it must
     * keep the same order as gamesCopy.
     */
    List<GameInfo> games;
    /**
     * Backs portraitAdapter. It is always refilled from games right after games changes, so the
     * two adapters show the same items.
     */
    List<GameInfo> gamesCopy;
    /**
     * A single instance, created in onCreate and re-added to webviewContainer on every showGame.
     */
    GameWebView gameWebView;
    FrameLayout webviewContainer;
    RelativeLayout webviewContainerContainer;
    ImageView fullscreenGameButton;
    /**
     * Id read from preferences as the game to show first. A stored 0 is treated as unset.
     */
    private int defaultGameId;
    GameInfo selectedGame;
    /**
     * The layout params object of webviewContainerContainer, captured once in onCreate. showGame
     * mutates it in place and sets it again to trigger a new layout.
     */
    private RelativeLayout.LayoutParams webviewLayoutParams;
    RelativeLayout adContainer;
    RelativeLayout adContainerShuWai;
    RelativeLayout adContainerShuNei;
    private GamePresenter presenter;
    private long gameStartTime; // 游戏开始时间，单位毫秒
    /**
     * Milliseconds between the first touch and the unlock, filled only in the unlock callbacks.
     */
    private long gameDuration;

    private FirebaseAnalytics analytics;

    private ImageView closeAdHengButton;
    private ImageView closeAdShuButton;
    /**
     * Its onShowGame callback re-runs showGame, and its onHideAds callback hides all three banner
     * containers. It is released in onDestroy.
     */
    NotifyManager screenNotifier;

    /**
     * 唤醒手机屏幕并解锁
     */
    public static void unlockAndWakeScreen(Context context) {
        //解锁
        KeyguardManager km = (KeyguardManager) context.getSystemService(context.KEYGUARD_SERVICE);
        // Disabling the keyguard through a KeyguardLock lets the screen behind this activity open
        // without the system lock. The method is static so the unlock callbacks and click handlers
        // can call it with only a context.
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        kl.disableKeyguard();
        //获取电源管理器对象
        PowerManager pm = (PowerManager) context.getSystemService(context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time. The lock is released right
        // away, so it wakes the screen without keeping it on.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
        //点亮屏幕
        wl.acquire();
        //释放
        wl.release();

    }

    /**
     * Shows the dialog ad for the M_GAME_STOP slot in dialogAdContainer. The overlay becomes
     * visible only once the ad has loaded, so a failed load leaves nothing on screen.
     */
    private void showDialogAd(boolean needLoadCache) {
        // The width and height are dp values, converted from dimension resources, and are used
        // only for the optional follow-up preload.
        final int width = ScreenUtils.px2dp(context, context.getResources().getDimensionPixelSize(DimenRes.dp_300));
        final int height = ScreenUtils.px2dp(context, context.getResources().getDimensionPixelSize(DimenRes.dp_240));
        // A request stat is recorded before the show call, so requests are counted whether or not
        // an ad arrives.
        AdStats.recordAd(context, AdConfig2.M_GAME_STOP, "", 0, AdStats.TYPE_REQUEST);
        AdConfig2.initMaps().showAd(context, AdConfig2.M_GAME_STOP, dialogAdContainer, new AdCallback() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adDialog.setVisibility(View.VISIBLE);
                // The cached ad is cleared once it has been used. A new one is preloaded only when
                // needLoadCache is set. Message 333 passes false.
                AdConfig2.initMaps().putAdCache(AdConfig2.M_GAME_STOP, null);
                if (needLoadCache) {
                    AdConfig2.initMaps().preRequestAd(context, AdConfig2.M_GAME_STOP, width, height, new AdCallback() {
                        @Override
                        public void onAdPreloaded() {
                            super.onAdPreloaded();
                        }
                    });
                }
                // Drops any still-queued message 333 so a pending timer cannot open a second
                // dialog after this one has loaded.
                handler.removeMessages(333);
            }
        });
    }
    /**
     * Fills every size field and picks selectedGame. It must run before the lists and the web view
     * are laid out in onCreate.
     */
    private void initSizesAndGames() {
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        landscapeWidth = screenWidth;
        // For example, on a 1080x2340 screen landscapeHeight is 1080*9/16 = 607 with integer
        // division, portraitHeight is 2340*7/10 = 1638 and portraitWidth is 1638*9/16 = 921.
        landscapeHeight = landscapeWidth * 9 / 16;
        portraitHeight = screenHeight * 7 / 10;
        portraitWidth = portraitHeight * 9 / 16;
        // This centres the landscape frame vertically. With the numbers above it gives 1170 - 303
        // = 867.
        landscapeTopMargin = screenHeight / 2 - landscapeHeight / 2;
        Logger.log("floatService", "hengtop||" + landscapeTopMargin);
        // With a 72 px status bar and dp_370 at 1110 px, realHeight is 2340 - 72 - 1110 = 1158.
        int realHeight = screenHeight - statusBarHeight - getResources().getDimensionPixelSize(DimenRes.dp_370);
        Logger.log("floatService", "aa||" + realHeight);
        // The margin is only ever raised, never lowered. In the example 867 < 1158, so the
        // landscape frame starts at 1158, which keeps it no higher than dp_370 above the bottom.
        if (landscapeTopMargin < realHeight) {
            landscapeTopMargin = realHeight;
        }
        // This is always 0, because landscapeWidth equals screenWidth.
        landscapeLeftMargin = screenWidth / 2 - landscapeWidth / 2;
        // This puts the portrait frame at the bottom of the area below the status bar. In the
        // example it gives 2340 - 1638 - 72 = 630.
        portraitTopMargin = screenHeight - portraitHeight - statusBarHeight;
        Logger.log("floatService", "hengtop||" + landscapeTopMargin);
        defaultGameId = AppPrefs.getLockRandomGameId(Config.appContext);
        // 0 is read as "no game stored yet" and falls back to 55. After the first showGame a real
        // id is stored.
        if (defaultGameId == 0) {
            defaultGameId = 55;
        }
        games = GameListParser.parseGames(AppPrefs.getAllGames(context));
        // A separate list instance, so the portrait adapter does not share the list object that
        // landscapeAdapter holds.
        gamesCopy = new ArrayList<>();
        gamesCopy.clear();
        gamesCopy.addAll(games);
        // If more than one game has the default id, the last match wins. With the random lock game
        // switch on, the default id is not used.
        for (GameInfo game : games) {
            if (!AppPrefs.isLockRandomGame(context) && defaultGameId == game.getId()) {
                selectedGame = game;
            }
        }
        // If the default id matches no game, a random game is picked. If the list is empty,
        // selectedGame stays null. showGame then skips the layout and the ad branch, and no game
        // is there to be touched.
        if (selectedGame == null) {
            Random random = new Random();
            int gameCount = games.size();
            if (gameCount >= 1) {
                int index = random.nextInt(gameCount);
                selectedGame = games.get(index);
            }
        }
    }

    /**
     * Requests page 0. createPresenter must run first, since presenter stays null until then.
     * Results arrive through onGamesLoaded or onLocalGamesLoaded.
     */
    private void loadGames() {
        presenter.loadPage(0);
    }

    private void createPresenter() {
        presenter = new GamePresenter(this);

    }

    /**
     * Requests the M_GAME banner into adContainer. The two portrait containers are hidden first,
     * so only the landscape banner can appear.
     */
    private void showLandscapeAd() {
        AdStats.recordAd(context, AdConfig2.M_GAME, "", 0, AdStats.TYPE_REQUEST);
        adContainerShuWai.setVisibility(View.GONE);
        adContainerShuNei.setVisibility(View.GONE);
        final int width = ScreenUtils.px2dp(context, portraitWidth);
        // The delay is 10 seconds plus the slot's intervalTime in seconds. intervalTime 5 gives
        // 15000 ms and -10 gives 0. A lower value gives a negative delay, which Handler treats as
        // zero.
        int time = 10000 + AdConfig2.initMaps().getAdConfig(AdConfig2.M_GAME).intervalTime * 1000;
        Logger.log("floatService", "showAD||" + time);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //广告加载队列
                AdConfig2.initMaps().requestAd(context, AdConfig2.M_GAME, adContainer, width, 60, new AdCallback() {
                    @Override
                    public void onAdShown() {
                        super.onAdShown();
                        adContainer.setVisibility(View.VISIBLE);
                    }
                });
            }

        }, time);

    }

    /**
     * Builds a two-step highlight guide. Highlights are added in order, so the full-screen game
     * button is shown before the more button. Both views must already be found, which is why
     * onCreate calls this last.
     */
    private void initGuide() {

        final GuideController controller = GuideBuilder.create(this);
        controller.setTag("guide_mGAME");
        controller.setCancelable(false);

        GuideHighlight guide1 = GuideHighlight.newInstance();

        guide1.add(fullscreenGameButton, new GuideHighlightConfig(LayoutIds.guide_mgame
                , Gravity.BOTTOM));

        controller.addHighlight(guide1);

        GuideHighlight guide2 = GuideHighlight.newInstance();

        guide2.add(moreButton, new GuideHighlightConfig(LayoutIds.guide_mgame1
                , Gravity.BOTTOM));

        controller.addHighlight(guide2);
        controller.show();
    }

    /**
     * Same delayed banner flow as showLandscapeAd, but for the M_GAME_50 slot into
     * adContainerShuNei, with the other two containers hidden.
     */
    private void showPortraitInnerAd() {
        AdStats.recordAd(context, AdConfig2.M_GAME_50, "", 0, AdStats.TYPE_REQUEST);
        adContainerShuWai.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
        final int width = ScreenUtils.px2dp(context, portraitWidth);
        // The delay is worked out as in showLandscapeAd but uses the M_GAME_50 intervalTime. For
        // example, 0 gives 10000 ms.
        int time = 10000 + AdConfig2.initMaps().getAdConfig(AdConfig2.M_GAME_50).intervalTime * 1000;
        Logger.log("floatService", "showNeiShuAD||" + time);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //广告加载队列
                AdConfig2.initMaps().requestAd(context, AdConfig2.M_GAME_50, adContainerShuNei, width, 60, new AdCallback() {
                    @Override
                    public void onAdShown() {
                        super.onAdShown();
                        adContainerShuNei.setVisibility(View.VISIBLE);

                    }
                });
            }

        }, time);

    }

    /**
     * Same flow as showPortraitInnerAd, but into adContainerShuWai, with the inner and landscape
     * containers hidden.
     */
    private void showPortraitOuterAd() {
        AdStats.recordAd(context, AdConfig2.M_GAME_50, "", 0, AdStats.TYPE_REQUEST);
        adContainerShuNei.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
        final int width = ScreenUtils.px2dp(context, portraitWidth);
        int time = 10000 + AdConfig2.initMaps().getAdConfig(AdConfig2.M_GAME_50).intervalTime * 1000;
        Logger.log("floatService", "showWaiShuAD||" + time);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //广告加载队列
                AdConfig2.initMaps().requestAd(context, AdConfig2.M_GAME_50, adContainerShuWai, width, 60, new AdCallback() {
                    @Override
                    public void onAdShown() {
                        super.onAdShown();
                        adContainerShuWai.setVisibility(View.VISIBLE);
                    }
                });
            }

        }, time);

    }

    /**
     * When games exists it is refilled in place rather than reassigned, so landscapeAdapter, which
     * holds that same list object, sees the new items. gamesCopy is then refilled to match.
     */
    @Override
    public void onGamesLoaded(List<GameInfo> gameList) {
        if (games != null) {
            games.clear();
            games.addAll(gameList);

            if (gamesCopy != null) {
                gamesCopy.clear();
                gamesCopy.addAll(games);
            }
        } else {

            // Only here is games replaced by the incoming list object itself.
            games = gameList;

            if (gamesCopy != null) {
                gamesCopy.clear();
                gamesCopy.addAll(games);
            }
        }
        // Adapter refreshes go through message 111, so they run on the UI thread whichever thread
        // delivered this callback.
        handler.sendEmptyMessage(111);
    }

    /**
     * Hides the navigation bar with immersive mode through the window attributes. onCreate then
     * sets further layout flags on the decor view.
     */
    protected void hideBottomUiMenu() {
        Logger.log("smallgamesActivity", "hideBottomUIMenu");
        //隐藏虚拟按键
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);
    }

    /**
     * Shows selectedGame in the shared web view, sized for its orientation, and arms the
     * touch-triggered ad chain. It is called on first display through NotifyManager and after a
     * game is picked from either list.
     */
    public void showGame() {

        if (selectedGame != null) {

            // The stored id becomes defaultGameId the next time initSizesAndGames runs, unless
            // random lock games are switched on.
            AppPrefs.setLockRandomGameId(context, selectedGame.getId());
        }
        // Reset so that unlocking before any touch reports no duration for the newly shown game.
        gameStartTime = 0;
        final int width = ScreenUtils.px2dp(context, context.getResources().getDimensionPixelSize(DimenRes.dp_300));
        final int height = ScreenUtils.px2dp(context, context.getResources().getDimensionPixelSize(DimenRes.dp_260));

        Logger.log("floatService", "logEvent11111");
        //游戏日志
        analytics.logEvent("lock_game_play", null);

        //获取当前时间
        String today = DateUtils.formatDate(new Date());
        long now = System.currentTimeMillis();

        // Logs the daily event at most once per formatted date. The stored date is compared with
        // today's, and on a mismatch the event is logged and today's date is stored.
        if (!AppPrefs.getDayLockGame(context).equals(today)) {
            Logger.log("floatService", "logEvent2222");
            analytics.logEvent("day_lock_game_play", null);
            AppPrefs.setDayLockGame(context, today);

        }
        // Re-arms the touch gate so the newly shown game starts its own ad chain on its first
        // touch.
        touchEnabled = true;

        if (selectedGame != null) {
            Picasso.get().load(selectedGame.getImage()).into(moreButton);
            // Only getIsHorizontal() == 1 counts as landscape. Any other value takes the portrait
            // branch.
            if (selectedGame.getIsHorizontal() == 1) {
                adContainerShuWai.setVisibility(View.GONE);
                adContainerShuNei.setVisibility(View.GONE);
                // Read by the more button to decide which game list to open.
                orientationMode = 0;
                gameWebView.loadUrl(selectedGame.getUrl());
                // The same GameWebView is added again on every call. Removing it first detaches it
                // from its previous parent, since adding a view that still has a parent throws
                // IllegalStateException.
                webviewContainer.removeAllViews();
                webviewLayoutParams.width = landscapeWidth;
                webviewLayoutParams.height = landscapeHeight;
                webviewLayoutParams.leftMargin = landscapeLeftMargin;
                webviewLayoutParams.topMargin = landscapeTopMargin;
                // The shared params object was mutated above, and setting it again makes the
                // container take the new size and margins.
                webviewContainerContainer.setLayoutParams(webviewLayoutParams);
                webviewContainer.addView(gameWebView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                slideToUnlockView.setVisibility(View.VISIBLE);
                slideToUnlockShuView.setVisibility(View.GONE);
                webviewContainerContainer.setVisibility(View.VISIBLE);

                Logger.log("floatService", "横屏");

            } else {
                adContainer.setVisibility(View.GONE);
                Logger.log("floatService", "showGame.getExtra1()" + selectedGame.getExtra1() + "||showGame.getBottom_ad()" + selectedGame.getButtomAd());
                orientationMode = 1;
                gameWebView.loadUrl(selectedGame.getUrl());
                webviewContainer.removeAllViews();
                webviewLayoutParams.width = portraitWidth;
                webviewLayoutParams.height = portraitHeight;
                webviewLayoutParams.leftMargin = 0;
                webviewLayoutParams.topMargin = portraitTopMargin;
                webviewContainerContainer.setLayoutParams(webviewLayoutParams);
                // When getExtra1() is 1, the outer portrait container is shown at once. The ad
                // itself is requested only after the first touch.
                if (selectedGame.getExtra1() == 1) {
                    adContainerShuWai.setVisibility(View.VISIBLE);
                } else {
                    adContainerShuWai.setVisibility(View.GONE);
                }
                webviewContainer.addView(gameWebView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                slideToUnlockView.setVisibility(View.GONE);
                slideToUnlockShuView.setVisibility(View.VISIBLE);
                webviewContainerContainer.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.GONE);

                Logger.log("floatService", "竖屏");
            }
        }
        // The listener is replaced on every showGame, so only the current game's touch starts the
        // chain.
        gameWebView.setOnTouchScreenListener(new GameWebView.TouchScreenListener() {
            @Override
            public void onTouchScreen() {
                Logger.log("floatService", "ontouch" + touchEnabled);

                if (touchEnabled) {
                    touchEnabled = false;
                    Logger.log("floatService", "ontouch" + selectedGame.getIsHorizontal() + selectedGame.getExtra1() + selectedGame.getButtomAd());
                    // The banner is chosen in priority order: landscape first, then outer portrait
                    // if extra1 is 1, then inner portrait if the bottom-ad flag is 1. If none
                    // applies, no banner is requested, but both timers below still run.
                    if (selectedGame.getIsHorizontal() == 1) {
                        showLandscapeAd();
                    } else if (selectedGame.getExtra1() == 1) {
                        showPortraitOuterAd();
                    } else if (selectedGame.getButtomAd() == 1) {
                        showPortraitInnerAd();
                    }
                    // Message 222 at 15 seconds preloads the stop ad and shows the red dot.
                    // Message 333 at 20 seconds opens the dialog ad.
                    handler.sendEmptyMessageDelayed(222, 15000);
                    //弹窗广告
                    handler.sendEmptyMessageDelayed(333, 20000);
                    // Play time is measured from this first touch, not from when the game was
                    // loaded.
                    gameStartTime = System.currentTimeMillis();

                }
            }
        });

        // When both slots have intervalTime of at least -10, ads wait for the first touch.
        // Otherwise, if a game is selected, the banner is requested right away and the touch gate
        // is cleared, so touches start no timers and no duration is reported. For example, M_GAME
        // intervalTime -20 gives a delay of -10000, which is treated as zero.
        if (AdConfig2.initMaps().getAdConfig(AdConfig2.M_GAME).intervalTime >= -10 && AdConfig2.initMaps().getAdConfig(AdConfig2.M_GAME_50).intervalTime >= -10) {
            Logger.log("floatService", "正常形态");
        } else if (selectedGame != null) {
            Logger.log("floatService", "非正常形态");
            touchEnabled = false;
            if (selectedGame.getIsHorizontal() == 1) {
                showLandscapeAd();
            } else if (selectedGame.getExtra1() == 1) {
                showPortraitOuterAd();
            } else if (selectedGame.getButtomAd() == 1) {
                showPortraitInnerAd();
            }
        }
    }

    /**
     * Reloads the list from the game data kept in preferences, using the same in-place refill as
     * onGamesLoaded so both adapters keep their list objects.
     */
    @Override
    public void onLocalGamesLoaded() {
        if (games != null) {
            games.clear();
            games.addAll(GameListParser.parseGames(AppPrefs.getAllGames(context)));

            if (gamesCopy != null) {
                gamesCopy.clear();
                gamesCopy.addAll(games);
            }
        } else {

            games = GameListParser.parseGames(AppPrefs.getAllGames(context));

            if (gamesCopy != null) {
                gamesCopy.clear();
                gamesCopy.addAll(games);
            }
        }
        handler.sendEmptyMessage(111);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.log("floatService", "lock||onAttachedToWindow");
    }

    /**
     * Dispatches the fixed message codes used in this activity: 111 refreshes both adapters, 222
     * is the stop-ad preload plus the red dot, and 333 opens the dialog ad.
     */
    private class UiHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.log("HomeFragment1", "HomeHandler" + msg.what);
            switch (msg.what) {
                case 111:
                    landscapeAdapter.notifyDataSetChanged();
                    portraitAdapter.notifyDataSetChanged();
                    break;
                case 222:
                    final int width = ScreenUtils.px2dp(context, context.getResources().getDimensionPixelSize(DimenRes.dp_300));
                    final int height = ScreenUtils.px2dp(context, context.getResources().getDimensionPixelSize(DimenRes.dp_260));
                    // The preload is skipped when an M_GAME_STOP ad is already cached, so the
                    // dialog at 20 seconds can use the cache.
                    if (!AdConfig2.initMaps().hasAd(AdConfig2.M_GAME_STOP)) {
                        AdConfig2.initMaps().preRequestAd(context, AdConfig2.M_GAME_STOP, width, height, new AdCallback() {
                            @Override
                            public void onAdPreloaded() {
                                super.onAdPreloaded();
                                Logger.log("floatservice", "mGame预加载成功");
                            }
                        });
                    }
                    redDot.setVisibility(View.VISIBLE);
                    break;
                case 333:
                    // false means a used dialog ad is not replaced by a new preload.
                    showDialogAd(false);
                    break;

            }

        }
    }

    /**
     * Before any game is shown it stays 0, so the more button opens the landscape list.
     */
    int orientationMode = 0; // 0 means landscape , 1 means portrait

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("floatService", "lock_oncreat");
        context = this;
        setContentView(LayoutIds.activity_lockscreen);
        // The handler is created before loadGames, so the callbacks can post message 111. When
        // sent from this thread, that message is handled only after onCreate returns, by which
        // point both adapters exist.
        handler = new UiHandler();
        touchEnabled = true;

        Window window = getWindow();
        createPresenter();
        analytics = FirebaseAnalytics.getInstance(this);

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // These flags let the activity appear above the lock screen and dismiss the keyguard when
        // shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        redDot = findViewById(IdResources.iv_red);

        initSizesAndGames();

        loadGames();

        hideBottomUiMenu();

        // Both branches lay content out behind the status bar. Only the API 21 branch sets a
        // transparent status bar colour, since setStatusBarColor exists only from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else {

            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
        fullscreenGameButton = findViewById(IdResources.game_quanping);
        fullscreenGameButton.setOnClickListener(this);
        RelativeLayout rlWebview = findViewById(IdResources.rl_webview);
        webviewContainer = findViewById(IdResources.webview_container);
        webviewContainerContainer = findViewById(IdResources.webview_container_container);
        // The cast assumes the container's parent is a RelativeLayout. The params object kept here
        // is reused by every showGame.
        webviewLayoutParams = (RelativeLayout.LayoutParams) webviewContainerContainer.getLayoutParams();


        LinearLayout.LayoutParams wlLayoutParams = (LinearLayout.LayoutParams) webviewContainer.getLayoutParams();
        slideToUnlockView = findViewById(IdResources.slide_to_unlock);

        // The game web view is built in code and is only added to the layout by showGame.
        gameWebView = new GameWebView(this, null);
        slideToUnlockView.setCallback(new RfunSlideToUnlockView.SlideCallback() {
            @Override
            public void onProgress(int slidDistance) {
            }

            @Override
            public void onUnlock() {
                // Unlocking finishes the activity, wakes the screen and lifts the keyguard. A
                // duration is reported only if the game was touched. For example, id 55 played for
                // 30000 ms is reported as "game55" with 30000.
                finish();
                unlockAndWakeScreen(context);
                if(gameStartTime!=0) {
                    gameDuration = System.currentTimeMillis() - gameStartTime;
                    StatsReporter.reportDuration(context, "game" + selectedGame.getId(), gameDuration);
                }
            }
        });

        slideToUnlockShuView = findViewById(IdResources.slide_to_unlock_shu);
        slideToUnlockShuView.setCallback(new RfunSlideToUnlockShuView.ShuSlideCallback() {
            @Override
            public void onSlideChanged(int slidDistance) {
            }

            @Override
            public void onUnlocked() {
                // The portrait slide view does the same as the landscape one, so either
                // orientation can unlock.
                finish();
                unlockAndWakeScreen(context);
                if(gameStartTime!=0){
                    gameDuration = System.currentTimeMillis() - gameStartTime;
                    StatsReporter.reportDuration(context, "game" + selectedGame.getId(), gameDuration);
                }
            }
        });

        moreButton = findViewById(IdResources.iv_more);
        moreButton.setOnClickListener(this);

        landscapeGamesList = findViewById(IdResources.rv_lock_games);
        portraitGamesList = findViewById(IdResources.rv_lock_games_shu);
        settingButton = findViewById(IdResources.lock_setting);
        settingButton.setOnClickListener(this);


        // Each adapter gets its own list, games or gamesCopy, both with the same content.
        landscapeAdapter = new GameAdapter(context, games);
        portraitAdapter = new GameAdapter(context, gamesCopy);

        // The portrait list uses 4 columns with dp_2 spacing on every side. The spacing values are
        // passed to the decoration by key.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        portraitGamesList.setLayoutManager(layoutManager);

        // 创建HashMap对象并设置边距信息
        HashMap<String, Integer> hash = new HashMap<>();
        hash.put("top_decoration", getResources().getDimensionPixelSize(DimenRes.dp_2));
        hash.put("bottom_decoration", getResources().getDimensionPixelSize(DimenRes.dp_2));
        hash.put("left_decoration", getResources().getDimensionPixelSize(DimenRes.dp_2));
        hash.put("right_decoration", getResources().getDimensionPixelSize(DimenRes.dp_2));

// 将HashMap对象作为参数传递给GridSpacingDecoration对象的构造函数中
        portraitGamesList.addItemDecoration(new GridSpacingDecoration2(hash));
        portraitGamesList.setAdapter(portraitAdapter);
        portraitAdapter.setOnGameClickListener(new GameAdapter.OnGameClickListener() {
            @Override
            public void onGameClick(int position) {

                portraitGamesList.setVisibility(View.GONE);
                // The position is looked up in games although this adapter shows gamesCopy. The
                // two lists hold the same items in the same order, so the pick matches the tapped
                // tile.
                GameInfo selectedGameInfo = games.get(position);
                Log.e("locklock", "game横屏" + selectedGameInfo.isHorizontal);
                selectedGame = selectedGameInfo;
                showGame();
            }
        });
        // Both lists start hidden. Only the more button opens them.
        portraitGamesList.setVisibility(View.GONE);
        // The portrait list is given the same size and position as the portrait game frame, so it
        // replaces the game in place.
        RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) portraitGamesList.getLayoutParams();
        rlLayoutParams.width = portraitWidth;
        rlLayoutParams.height = portraitHeight;
        rlLayoutParams.leftMargin = 0;
        rlLayoutParams.topMargin = portraitTopMargin;
        portraitGamesList.setLayoutParams(rlLayoutParams);

        // The landscape list uses 6 columns with dp_6 spacing, and is sized to the landscape game
        // frame below.
        GridLayoutManager layoutManagerHP = new GridLayoutManager(context, 6);
        landscapeGamesList.setLayoutManager(layoutManagerHP);
        // 创建HashMap对象并设置边距信息
        HashMap<String, Integer> hashHP = new HashMap<>();
        hashHP.put("top_decoration", getResources().getDimensionPixelSize(DimenRes.dp_6));
        hashHP.put("bottom_decoration", getResources().getDimensionPixelSize(DimenRes.dp_6));
        hashHP.put("left_decoration", getResources().getDimensionPixelSize(DimenRes.dp_6));
        hashHP.put("right_decoration", getResources().getDimensionPixelSize(DimenRes.dp_6));

// 将HashMap对象作为参数传递给GridSpacingDecoration对象的构造函数中
        landscapeGamesList.addItemDecoration(new GridSpacingDecoration2(hashHP));
        landscapeGamesList.setAdapter(landscapeAdapter);
        landscapeAdapter.setOnGameClickListener(new GameAdapter.OnGameClickListener() {
            @Override
            public void onGameClick(int position) {

                landscapeGamesList.setVisibility(View.GONE);
                GameInfo selectedGameInfo = games.get(position);
                Log.e("locklock", "game横屏" + selectedGameInfo.isHorizontal);
                selectedGame = selectedGameInfo;
                showGame();
            }
        });
        landscapeGamesList.setVisibility(View.GONE);
        RelativeLayout.LayoutParams rlHPLayoutParams = (RelativeLayout.LayoutParams) landscapeGamesList.getLayoutParams();
        rlHPLayoutParams.width = landscapeWidth;
        rlHPLayoutParams.height = landscapeHeight;
        rlHPLayoutParams.leftMargin = landscapeLeftMargin;
        rlHPLayoutParams.topMargin = landscapeTopMargin;
        landscapeGamesList.setLayoutParams(rlHPLayoutParams);
        adContainer = findViewById(IdResources.ad_container);
        adContainerShuWai = findViewById(IdResources.ad_container_shu_wai);
        adContainerShuNei = findViewById(IdResources.ad_container_shu_nei);
        RelativeLayout rlAdContainerHP = findViewById(IdResources.rl_ad_container_gameheng);
        closeAdHengButton = findViewById(IdResources.iv_close_ad_gameheng);
        closeAdHengButton.setOnClickListener(this);

        closeAdShuButton = findViewById(IdResources.iv_close_ad_gameshu);
        closeAdShuButton.setOnClickListener(this);
        RelativeLayout rlAdContainerShu = findViewById(IdResources.rl_ad_container_gameshu);
        screenNotifier = new NotifyManager(this);
        screenNotifier.setCallback(new NotifyManager.NotifyCallback() {
            @Override
            public void onShowGame() {
                showGame();

            }

            @Override
            public void onHideAds() {
                adContainer.setVisibility(View.GONE);
                adContainerShuNei.setVisibility(View.GONE);
                adContainerShuWai.setVisibility(View.GONE);
            }
        });
        adDialog = findViewById(IdResources.rl_ad);

        dialogAdContainer = findViewById(IdResources.dialog_ad_container);
        adCloseButton = findViewById(IdResources.ad_close);
        adCloseButton.setOnClickListener(this);
        //过滤创建job对象的代码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Scans pending jobs for JobScheduler2.JOB_ID, so a job is scheduled only when none
            // with that id is pending already.
            boolean hasBeenScheduled = false;
            JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            List<JobInfo> jobs = scheduler.getAllPendingJobs();

            for (JobInfo job : jobs) {
                int id = job.getId();
                if (id == JobScheduler2.JOB_ID) {
                    hasBeenScheduled = true;
                    break;
                }
            }

            Logger.log("HomeFragment1", "JobScheduler" + hasBeenScheduled);

            if (!hasBeenScheduled) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    JobScheduler2.getInstance(Config.appContext).schedule();
                }
            }
        }

        /**
         * 首次引导
         */
        initGuide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the NotifyManager created in onCreate.
        screenNotifier.release();
        // Pending dialog-ad messages and banner requests are removed so they cannot run after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        Logger.log("floatService", "lock_onDestroy");
    }

    @Override
    public void onClick(View v) {
        // Handles the more, settings, full-screen and dialog-close buttons. Other ids are ignored.
        switch (v.getId()) {
            // A toggle. If either list is open, it is hidden and the game is shown again.
            // Otherwise the list for orientationMode opens in place of the game. For example, with
            // mode 1 and no list open, the portrait list is shown. The landscape banner is hidden
            // on every press.
            case IdResources.iv_more: {
                adContainer.setVisibility(View.GONE);
                if (landscapeGamesList.getVisibility() != View.GONE) {
                    landscapeGamesList.setVisibility(View.GONE);
                    webviewContainerContainer.setVisibility(View.VISIBLE);

                } else if (portraitGamesList.getVisibility() != View.GONE) {

                    portraitGamesList.setVisibility(View.GONE);
                    webviewContainerContainer.setVisibility(View.VISIBLE);
                } else {
                    if (orientationMode == 0) {
                        landscapeGamesList.setVisibility(View.VISIBLE);
                        webviewContainerContainer.setVisibility(View.GONE);
                    }
                    if (orientationMode == 1) {
                        portraitGamesList.setVisibility(View.VISIBLE);
                        webviewContainerContainer.setVisibility(View.GONE);
                    }
                }
            }
            break;
            // Lifts the lock, opens settings and finishes, so the lock screen does not stay behind
            // the settings screen.
            case IdResources.lock_setting: {
                unlockAndWakeScreen(context);
                Intent intent = new Intent(context, SettingActivity.class);
                startActivity(intent);
                finish();

            }
            break;
            // Opens the full-screen game with selectedGame and an isLock flag. This activity is
            // not finished and stays underneath.
            case IdResources.game_quanping: {
                unlockAndWakeScreen(context);
                Intent intent = new Intent(context, SmallGames1Activity.class);
                intent.putExtra(IntentKeys.GAME_TAG, selectedGame);
                intent.putExtra("isLock", true);
                startActivity(intent);
            }
            break;

            case IdResources.ad_close: {
                adDialog.setVisibility(View.GONE);
            }
            break;


            default: {
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the activity is finished only by the two unlock callbacks and the
        // settings button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
