/*
 * Runs a web game inside a WebView and keeps rotating bottom banner ads around it. onCreate builds
 * the views, pre-requests the stop-dialog ad and registers a finish broadcast receiver. onResume
 * then reads the GameInfo from the current intent, locks orientation, may show a stop or
 * interstitial dialog, and starts the banner cycle. It then either resumes the existing WebView
 * for the same game or loads a new one through loadGame. The banner cycle runs through handler
 * message 1111, which each ad callback posts again. Leaving by back key or home button may first
 * show a full-screen ad.
 */
package com.telmerel.rfunmartjob.home;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.web.bridge.WebViewBridge;
import app.web.bridge.WebViewBridgeClient;
import app.ads.AdConfig2;
import app.ads.AdCallback;
import app.ads.FacebookAds;
import app.ads2.AdStats;
import app.util.Logger;
import app.util.ScreenUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.IntentKeys;
import com.telmerel.rfunmartjob.DimenRes;
import com.telmerel.rfunmartjob.GameWebView;
import com.telmerel.rfunmartjob.IdResources;
import com.telmerel.rfunmartjob.LayoutIds;
import com.telmerel.rfunmartjob.app.RfunMartApp;
import com.telmerel.rfunmartjob.model.GameInfo;
import com.telmerel.rfunmartjob.home.view.AdGameDialog;
import com.telmerel.rfunmartjob.home.view.RfunProgressBar;
import com.telmerel.rfunmartjob.home.view.GameStopDialog;
import com.telmerel.rfunmartjob.mvp.view.activity.HomeNewNewActivity;
import com.telmerel.rfunmartjob.stats.StatsReporter;
import com.squareup.picasso.Picasso;

import java.io.IOException;

/**
 * 小游戏
 */
public class SmallGames1Activity extends Activity implements View.OnClickListener {
    /**
     * The one WebView for the game, first created in onCreate but attached to the layout only by
     * loadGame. onResume destroys and replaces it when a different game id arrives.
     */
    private GameWebView gameWebView;
    private ViewGroup webContainer;
    private ImageView homeButton;
    private Bitmap taskIcon;
    private String gameUrl = "";
    /**
     * Id of the game last passed to loadGame. onResume compares it with the incoming id to choose
     * between resuming the page and reloading; it starts at 0.
     */
    private int currentGameId;
    private FinishGameReceiver finishReceiver;
    private Context context;
    /**
     * Time from the last onResume to onPause, reported per game id by onPause.
     */
    private long sessionMillis;
    private long resumeMillis;
    /**
     * Flips between 0 and 1 on every message 1111. Both banner methods request position GAME when
     * it is 0 and GAME2 when it is 1, so successive ticks alternate the two slots.
     */
    int bannerToggle = 0;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1111) {
                if (bannerToggle == 0) {
                    bannerToggle = 1;
                } else {
                    bannerToggle = 0;
                }
                if (paused) {
                    return;
                }
                if (bottomAdShowing){
                    return;
                }
                if (gameInfo.getExtra1() == 1) {
                    if (gameInfo.isHorizontal == 0) {
                        showBannerBottomAd();
                    }
                } else {
                    if (gameInfo.getButtomAd() == 1) {
                        showGameBottomAd();
                    } else {
                        handler.removeMessages(1111);
                    }
                }


            }
        }
    };

    RelativeLayout gameAdContainer;
    RelativeLayout bannerAdContainer;
    private FirebaseAnalytics firebaseAnalytics;

    RfunProgressBar progressBar;
     /**
      * Screen width and height converted to dp in onCreate, e.g. 1080 px at density 3 gives 360.
      * They size the full-screen and rewarded pre-requests.
      */
     int adWidth;
     int adHeight;

    /**
     * Runs from onResume after the WebView is set. The game icon is fetched on a background thread
     * because Picasso's blocking get must not run on the main thread, and it becomes the
     * recents-screen task icon. The method then registers the page's bridge handlers, attaches the
     * WebView, installs the clients and loads the url.
     */
    private void loadGame(int gameId, int isHorizontal, final String url) {
        new Thread() {
            @Override
            public void run() {
                try {
                    taskIcon = Picasso.get().load(gameInfo.getImage()).get();
                    setTaskDescription(new ActivityManager.TaskDescription(gameInfo.name, taskIcon));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
        // Recorded so that a later onResume with the same id resumes this page instead of
        // reloading it.
        currentGameId = gameId;
        webContainer = findViewById(IdResources.webview_container);
        gameWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);//设置为硬件渲染模式
        // The page asks for an ad at its own pause points; this shows the interstitial dialog when
        // the GAME_STOP slot allows.
        gameWebView.registerHandler("showAdv", new WebViewBridge.MessageHandler() {
            @Override
            public void handle(Object data, WebViewBridge.ResponseCallback responder) {
                Logger.log("smallgamesActivity", "暂停"+data);

                showGameInterstitialAd();
            }
        });
        // Restarts the game by reloading the url captured when loadGame was called, user id
        // included.
        gameWebView.registerHandler("try", new WebViewBridge.MessageHandler() {
            @Override
            public void handle(Object data, WebViewBridge.ResponseCallback responder) {
                Logger.log("showCoupon", "try");
                gameWebView.loadUrl(url);
            }
        });
        gameWebView.registerHandler("exit", new WebViewBridge.MessageHandler() {
            @Override
            public void handle(Object data, WebViewBridge.ResponseCallback responder) {
                Logger.log("showCoupon", "exit");
                finish();

            }
        });

        // Only game 32 gets a rewarded ad. It is pre-requested now and again after every outcome,
        // so the next request from the page can find a cached ad.
        if (gameId == 32) {//奖励视频加载
            loadRewardAd();
            gameWebView.registerHandler("showRewardAd", new WebViewBridge.MessageHandler() {
                @Override
                public void handle(final Object data, WebViewBridge.ResponseCallback responder) {

                    Logger.log("showCoupon", "showRewardAd");
                    // The outcome goes back to the page as a call to rewardtrue or rewardfalse,
                    // and the page decides what to grant.
                    AdConfig2.initMaps().showRewardedVideo(context, AdConfig2.GAME_REWARD, new AdCallback() {
                        @Override
                        public void onAdFailed() {
                            super.onAdFailed();
                            //激励视频没有加载成功
                            Logger.log("adlog", "激励视频加载失败");
                            gameWebView.callHandler("rewardfalse");
                            loadRewardAd();
                        }

                        @Override
                        public void onAdFinished() {
                            super.onAdFinished();
                            Logger.log("adlog", "激励视频加载成功");
                            gameWebView.callHandler("rewardtrue");
                            loadRewardAd();
                        }
                    });
                }
            });
        }
        homeButton = findViewById(IdResources.iv_back_home);
        homeButton.setOnClickListener(this);
        // Emptying the container first makes this call repeatable: a WebView may have only one
        // parent, and a WebView replaced for another game must not stay attached.
        webContainer.removeAllViews();
        webContainer.addView(gameWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Logger.log("showCoupon", "加载的游戏" + url);
        // Page progress from 0 to 100 fills the progress bar, which GameWebViewClient shows and
        // hides.
        gameWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger.log("showCoupon","newProgress"+newProgress);
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        gameWebView.setWebViewClient(new GameWebViewClient(gameWebView));
        gameWebView.loadUrl(url);
    }

    /**
     * Requests the GAME_FULL ad only when none is cached, so reopening games from home does not
     * stack requests. The back key and home button show this ad, and they clear the cache after it
     * finishes so that the next call requests a fresh one.
     */
    private void preloadFullAd(){

        if (!AdConfig2.initMaps().hasAd(AdConfig2.GAME_FULL)){

            AdConfig2.initMaps().preRequestAd(this, AdConfig2.GAME_FULL, adWidth, adHeight, new AdCallback() {
                @Override
                public void onAdPreloaded() {
                    super.onAdPreloaded();
                }
            });
        }
    }

    /**
     * Pre-requests the GAME_REWARD slot through AdConfig2 at screen size. It also creates an
     * Audience Network rewarded video ad with a listener that only logs a successful load.
     */
    private void loadRewardAd() {
        AdConfig2.initMaps().preRequestAd(context, AdConfig2.GAME_REWARD, adWidth, adHeight, null);
        RewardedVideoAd rewardedVideoAd = FacebookAds.createRewardedVideoAd(context, "");
        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger.log("showCoupon", "激励视频加载成功");

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }

            @Override
            public void onRewardedVideoClosed() {

            }
        });
    }

    /**
     * Shows the progress bar from page start to page finish and routes url loading through the
     * bridge client. It is built around the same GameWebView, which acts as the bridge.
     */
    private class GameWebViewClient extends WebViewBridgeClient {

        public GameWebViewClient(WebViewBridge webViewBridge) {
            super(webViewBridge);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.log("mywebview", "shouldOverrideUrlLoading1111||" + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            Logger.log("showCoupon", "onReceivedError" + webResourceError.toString());
            // An error of the page itself swaps it for the bundled local asset page; one of a
            // subresource, such as an image, leaves the game running.
            if (webResourceRequest.isForMainFrame()) {
                gameWebView.loadUrl("file:///android_asset/index.html");
            }
        }
    }

    /**
     * Pairs with the unregister in onDestroy; both use the finishReceiver created in onCreate.
     */
    private void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("rfun_finish_game");
        registerReceiver(finishReceiver, filter);
    }

    /**
     * Closes the game when any broadcast with action rfun_finish_game arrives while the activity
     * exists.
     */
    private class FinishGameReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("rfun_finish_game".equals(intent.getAction())) {
                finish();
            }
        }
    }

    /**
     * Called from the page's showAdv handler and from onResume. It counts a request for GAME_STOP
     * before deciding, so the stat grows even when no dialog appears.
     */
    private void showGameInterstitialAd() {

        AdStats.recordAd(context,AdConfig2.GAME_STOP,"",0,AdStats.TYPE_REQUEST);

        // Dialog size is a 300 by 260 dp resource turned to pixels and back to dp. At density 3,
        // 900 px becomes 300.
        int dialogAdWidth = ScreenUtils.px2dp(context, context.getResources().getDimensionPixelSize(DimenRes.dp_300));
        int dialogAdHeight = ScreenUtils.px2dp(context, context.getResources().getDimensionPixelSize(DimenRes.dp_260));

        boolean reloadDue = AdConfig2.initMaps().isReloadDue(AdConfig2.GAME_STOP);
        boolean hasCachedAd = AdConfig2.initMaps().hasAd(AdConfig2.GAME_STOP);

        Logger.log("adadad", reloadDue + "||" + hasCachedAd);
        // The dialog appears only when the slot is due and a cached ad exists. Because hasCachedAd is
        // already true inside this branch, the inner pre-request never runs.
        if (reloadDue && hasCachedAd) {
            new AdGameDialog(context).show();
            if (!hasCachedAd) {
                AdConfig2.initMaps().preRequestAd(context, AdConfig2.GAME_STOP, dialogAdWidth, dialogAdHeight, null);
            }
        }
    }

    //隐藏虚拟按键
    protected void hideSystemUi() {
        // Runs in onCreate and again in every onResume, because the system can restore the bars
        // while the activity is in the background.
        Logger.log("smallgamesActivity", "hideBottomUIMenu");
        // On API 12–18 the navigation and status bars are hidden until the next touch. From API 19
        // on, immersive sticky mode hides them and lets them reappear briefly on a swipe.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Set in onPause and cleared in onResume; the handler drops ticks while it is true.
     */
    boolean paused;
    private LinearLayout pushLayout;

    /**
     * True from the moment a banner request starts until its callback runs. The handler and
     * onResume check it so that only one request is pending at a time.
     */
    boolean bottomAdShowing;

    /**
     * Fills gameAdContainer with a banner the width of the screen in dp and 70 dp high, for
     * example 360 by 70 on a 1080 px screen at density 3. A shown ad makes the container visible
     * and schedules the next rotation in 30 s. A failure retries after 15 s, so the cycle
     * continues either way.
     */
    public void showGameBottomAd() {
        bottomAdShowing = true;
        Logger.log("smallgamesActivity", "showBottomAd");
        int bannerWidth = 0;
        bannerWidth = ScreenUtils.px2dp(context, ScreenUtils.getScreenWidth(context));
        String adPosition = AdConfig2.GAME;
        if (bannerToggle == 0) {

            adPosition = AdConfig2.GAME;
        } else {
            adPosition = AdConfig2.GAME2;
        }
        AdStats.recordAd(context,adPosition,"",0,AdStats.TYPE_REQUEST);

        AdConfig2.initMaps().requestAd(context, adPosition, gameAdContainer, bannerWidth, 70, new AdCallback() {
            @Override
            public void onAdShown() {
                super.onAdShown();
                gameAdContainer.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(1111, 30000);
                Logger.log("smallgamesActivity", "Handler120");
                bottomAdShowing = false;
            }

            @Override
            public void onAdFailed() {
                super.onAdFailed();
                handler.sendEmptyMessageDelayed(1111, 15000);
                Logger.log("smallgamesActivity", "Handler15");
                bottomAdShowing = false;
            }
        });
    }

    /**
     * Same cycle as showGameBottomAd but into bannerAdContainer, for games flagged extra1. It
     * never changes the container's visibility.
     */
    public void showBannerBottomAd() {


        bottomAdShowing = true;
        Logger.log("smallgamesActivity", "showBottomAd");
        int bannerWidth = 0;
        bannerWidth = ScreenUtils.px2dp(context, ScreenUtils.getScreenWidth(context));
        String adPosition = AdConfig2.GAME;
        if (bannerToggle == 0) {

            adPosition = AdConfig2.GAME;
        } else {
            adPosition = AdConfig2.GAME2;
        }

        AdStats.recordAd(context,adPosition,"",0,AdStats.TYPE_REQUEST);

        AdConfig2.initMaps().requestAd(context, adPosition, bannerAdContainer, bannerWidth, 70, new AdCallback() {
            @Override
            public void onAdShown() {
                super.onAdShown();
                handler.sendEmptyMessageDelayed(1111, 30000);
                Logger.log("smallgamesActivity", "Handler120");
                bottomAdShowing = false;

            }

            @Override
            public void onAdFailed() {
                super.onAdFailed();
                handler.sendEmptyMessageDelayed(1111, 15000);
                Logger.log("smallgamesActivity", "Handler15");
                bottomAdShowing = false;
            }
        });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdResources.iv_back_home) {

            if (fromHome){
                AdStats.recordAd(context,AdConfig2.GAME_FULL,"",0,AdStats.TYPE_REQUEST);

                AdConfig2.initMaps().showInterstitialAd(context, AdConfig2.GAME_FULL, new AdCallback() {
                    @Override
                    public void onAdFinished() {
                        super.onAdFinished();

                        //获取到广告视频加载完成接口回调
                        AdConfig2.initMaps().putAdCache(AdConfig2.GAME_FULL, null);

                    }
                });
            }

            finish();
            if (!fromHome){
                startActivity(new Intent(context, HomeNewNewActivity.class));
            }
            Logger.log("gamelog11111111111111111", "iv_back_home");
        }
    }


    /**
     * Read once from the isHome extra in onCreate; onNewIntent does not refresh it.
     */
    private boolean fromHome;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RfunMartApp.getInstance().getHandler();
        Logger.log("gamelog11111111111111111", "oncreat");
        context = this;
        adWidth = ScreenUtils.px2dp(context, ScreenUtils.getScreenWidth(context));
        adHeight =  ScreenUtils.px2dp( context, ScreenUtils.getScreenHeight(context));

        if (AppPrefs.isFirstOpenGame(context)) {
            Logger.log("gamelog", "readFirstOpenGame");
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // 设置统计事件的事件名和参数
            firebaseAnalytics.logEvent("first_game_play", null);
            AppPrefs.setFirstOpenGame(context, false);
        }

        setContentView(LayoutIds.activity_smallgames);
        gameWebView = new GameWebView(this, null);
        pushLayout = findViewById(IdResources.smallgame_tuisong);
        TextView pushText = findViewById(IdResources.tuisong_body);

        gameAdContainer = findViewById(IdResources.game_ad_container);
        bannerAdContainer = findViewById(IdResources.ad_container_banner);
        progressBar = findViewById(IdResources.progress);

        // Registered here and released in onDestroy, so the receiver lives for the whole activity.
        finishReceiver = new FinishGameReceiver();
        registerFinishReceiver();
        hideSystemUi();

        int dialogAdWidth = ScreenUtils.px2dp(context, context.getResources().getDimensionPixelSize(DimenRes.dp_300));
        int dialogAdHeight = ScreenUtils.px2dp(context, context.getResources().getDimensionPixelSize(DimenRes.dp_260));

        if (!AdConfig2.initMaps().hasAd(AdConfig2.GAME_STOP)) {
            AdConfig2.initMaps().preRequestAd(context, AdConfig2.GAME_STOP, dialogAdWidth, dialogAdHeight, null);
        }

        fromHome = getIntent().getBooleanExtra("isHome", false);
        if (fromHome){
            preloadFullAd();
        }
    }

    private GameInfo gameInfo;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's page and engine after the activity is gone; the receiver is
        // unregistered next.
        if (gameWebView != null) {
            gameWebView.destroy();
        }
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (fromHome){
                AdStats.recordAd(context,AdConfig2.GAME_FULL,"",0,AdStats.TYPE_REQUEST);

                AdConfig2.initMaps().showInterstitialAd(context, AdConfig2.GAME_FULL, new AdCallback() {
                    @Override
                    public void onAdFinished() {
                        super.onAdFinished();

                        //获取到广告视频加载完成接口回调
                        AdConfig2.initMaps().putAdCache(AdConfig2.GAME_FULL, null);

                    }
                });
            }

            finish();
            if (!fromHome){
                startActivity(new Intent(context, HomeNewNewActivity.class));
            }
            Logger.log("gamelog11111111111111111", "KEYCODE_BACK");
            // Returning true consumes the key, so the default back handling does not run after
            // this own finish.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the following onResume read the new GameInfo and decide
        // by id whether to reload.
        setIntent(intent);
        Logger.log("gamelog11111111111111111", "onNewIntent");

    }



    @Override
    protected void onPause() {
        super.onPause();
        // Blocks handler ticks that are already in the queue. The duration below uses the time
        // stamp from the last onResume.
        paused = true;
        Logger.log("gamelog11111111111111111", "小游戏onPause");

        long millis = System.currentTimeMillis();
        sessionMillis = millis - resumeMillis;
        StatsReporter.reportDuration(context, "game" + gameInfo.getId(), sessionMillis);
        // Cancels the pending rotation. A banner request still in flight can post a new tick from
        // its callback, but the paused flag makes that tick return early.
        handler.removeMessages(1111);
        gameWebView.onPause();
        // onResume sets the orientation again from the game's flag.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        hideSystemUi();
        resumeMillis = System.currentTimeMillis();
        Logger.log("gamelog11111111111111111", "小游戏onResume");
        // Without a GameInfo extra, the one from the previous resume stays in use.
        GameInfo gameInfoNew = (GameInfo) getIntent().getSerializableExtra(IntentKeys.GAME_TAG);
        if (gameInfoNew != null) {
            gameInfo = gameInfoNew;
        }
        int gameId = gameInfo.getId();
        int isHorizontal = gameInfo.getIsHorizontal();
        Logger.log("gamelog", "是否横屏||" + isHorizontal);
        // A landscape game hides both ad containers and stretches the push layout to the full
        // screen width.
        if (isHorizontal == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
            pushLayout.setLayoutParams(param);
            gameAdContainer.setVisibility(View.GONE);
            bannerAdContainer.setVisibility(View.GONE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // An entry from the lock screen uses the M_GAME_STOP slot and GameStopDialog in place of
        // the normal interstitial. Either way a dialog appears only when the slot is due and has a
        // cached ad.
        boolean fromLock = getIntent().getBooleanExtra("isLock", false);
        if (fromLock) {
            //锁屏进入
            boolean reloadDue = AdConfig2.initMaps().isReloadDue(AdConfig2.M_GAME_STOP);
            boolean hasCachedAd = AdConfig2.initMaps().hasAd(AdConfig2.M_GAME_STOP);
            int orientation = getResources().getConfiguration().orientation;
            Logger.log("locklock", reloadDue + "||" + hasCachedAd);
            if ((orientation == ORIENTATION_LANDSCAPE && isHorizontal == 1)) {
                if (reloadDue && hasCachedAd) {
                    new GameStopDialog(context).show();
                }
            } else if (isHorizontal == 0
                    && reloadDue
                    && hasCachedAd
                    ) {
                new GameStopDialog(context).show();
            }
        } else {
            // The configuration may not yet reflect the orientation just requested. A landscape
            // game seen while still portrait therefore skips the interstitial on this pass.
            if ((getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE && isHorizontal == 1) || isHorizontal == 0) {
                showGameInterstitialAd();
            }

        }

        // Extra1 games use only the banner container, and only when portrait. The other games use
        // the game container if their buttomAd flag is 1.
        if (gameInfo.getExtra1() == 1) {

            // As below, no new request while one is pending.
            if (isHorizontal == 0 && !bottomAdShowing) {
                showBannerBottomAd();
            }
            gameAdContainer.setVisibility(View.GONE);
        } else {

            if (gameInfo.getButtomAd() == 1) {
                if (!bottomAdShowing){
                    showGameBottomAd();
                }

            } else {
                handler.removeMessages(1);
            }
        }

        // The game url is expected to carry a query string already, so a url ending in ?id=5
        // becomes ?id=5&user_id= followed by the stored user id.
        String newUrl = gameInfo.url + "&user_id=" + AppPrefs.getUserId(this);
        Logger.log("gamelog", "mGameUrl||" + gameUrl + "||newUrl||" + newUrl);

        // Stores this game's id under the second-open preference, overwriting any earlier value.
        AppPrefs.setSecondOpenGame(this,gameInfo.getId());

        // A game loads only when the current orientation matches its flag. With the same id the
        // existing page is resumed and the method returns. With a new id the old WebView is
        // destroyed and a fresh one falls through to loadGame. On a mismatch nothing loads until a
        // later resume sees the matching orientation.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == ORIENTATION_LANDSCAPE && isHorizontal == 1) {

            if (currentGameId == gameId) {
                if (gameWebView != null) {
                    gameWebView.onResume();
                } else {
                    gameWebView = new GameWebView(this, null);
                    loadGame(gameId, isHorizontal, newUrl);
                }
                Logger.log("gamelog", "打开了上一个游戏");
                return;

            } else {
                if (gameWebView != null) {
                    gameWebView.destroy();
                    gameWebView = new GameWebView(this, null);
                }
            }
        } else if (orientation == ORIENTATION_PORTRAIT && isHorizontal == 0) {

            if (currentGameId == gameId) {
                if (gameWebView != null) {
                    gameWebView.onResume();
                } else {
                    gameWebView = new GameWebView(this, null);
                    loadGame(gameId, isHorizontal, newUrl);
                }
                Logger.log("gamelog", "打开了上一个游戏");
                return;

            } else {
                if (gameWebView != null) {
                    gameWebView.destroy();
                    gameWebView = new GameWebView(this, null);
                }
            }
        } else {
            return;
        }




        // Reached only for a new game id whose orientation already matches.
        loadGame(gameId, isHorizontal, newUrl);
    }
}
