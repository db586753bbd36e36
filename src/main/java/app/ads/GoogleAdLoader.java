/*
 * Static helpers that build and load AdMob ads. buildAdLoader, createInterstitial, createBanner
 * and createRewardedAd only construct an ad object, start its request and return it, leaving
 * display and listening to the caller. loadNativeAd, loadBanner and loadInterstitial attach their
 * own AdListener, which places or shows the ad when it arrives and passes each event to an
 * optional AdCallback and to AdStats under a location label. Native ads go from loadNativeAd's
 * loaded listener into renderNativeAd, which inflates a layout and binds the ad's assets into
 * views found through ViewIds. The class has no fields, so each call builds new objects and shares
 * nothing with earlier calls.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ids.ViewIds;
import app.ads2.AdStats;
import app.util.Logger;

import java.util.List;

/**
 * Google 广告加载工具类，封装 AdMob 的 Banner / Interstitial / NativeAd / RewardedAd 的创建与展示。
 * 所有方法均为静态实用方法，部分方法自动处理事件回调上报（AdStats）。
 */
public class GoogleAdLoader {

    /**
     * 构建 AdLoader 并发起原生大图 UnifiedNativeAd 请求。
     * 配置了 UnifiedNativeAd（大图广告）和 AdListener（事件监听）的 AdLoader。
     */
    public static AdLoader buildAdLoader(Context context, String adUnitId,
                                         UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onUnifiedNativeAdLoadedListener,
                                         AdListener adListener) {
        // 创建 AdLoader.Builder
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
        // 绑定 UnifiedNativeAd 加载成功回调
        builder.forUnifiedNativeAd(onUnifiedNativeAdLoadedListener);
        // 绑定 AdListener 广告事件监听（加载、点击、关闭等）
        builder.withAdListener(adListener);
        // 配置默认原生广告选项
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

        // 构建 AdLoader
        AdLoader aLoader =  builder.build();
        // 发起广告请求
        aLoader.loadAd(new AdRequest.Builder().build());
        // The request is already in flight when the loader is returned, so both listeners passed
        // in must be ready to receive results before this method is called.
        return aLoader;
    }

    /**
     * 创建 Google 插屏广告（Interstitial）。
     * 设置广告单元 ID 并加载广告请求。
     */
    public static InterstitialAd createInterstitial(Context context, String adUnitId){
        // The ad is only created and requested here, with no AdListener attached, so the caller
        // must set one or check isLoaded before calling show.
        InterstitialAd mInterstitialAd = new InterstitialAd(context);
        // 设置广告单元 ID
        mInterstitialAd.setAdUnitId(adUnitId);
        // 加载广告请求
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        return mInterstitialAd;
    }

    /**
     * 创建 Google Banner 广告视图。
     * 配置广告尺寸并加载广告请求。
     */
    public static PublisherAdView createBanner(Context context, String adUnitId, int width, int height){
        // The banner is returned before it has loaded and has no listener. The width and height go
        // straight into AdSize as density-independent pixels, so 320 and 50 give a 320x50 dp slot.
        PublisherAdView adView = new PublisherAdView(context);
        // 设置横幅尺寸
        adView.setAdSizes(new AdSize(width, height));
        adView.setAdUnitId(adUnitId);
        // 加载广告请求
        adView.loadAd(new PublisherAdRequest.Builder().build());
        return adView;
    }

    /**
     * 创建 Google 激励广告（RewardedAd）。
     * 设置广告单元 ID 并加载广告请求。
     */
    public static RewardedAd createRewardedAd(Context context, String adUnitId, RewardedAdLoadCallback rewardedAdLoadCallback){
        // Load results arrive only through the callback. The returned RewardedAd is ready to show
        // only after that callback reports a successful load.
        RewardedAd rewardedAd = new RewardedAd(context,adUnitId);
        // 加载激励广告
        rewardedAd.loadAd(new AdRequest.Builder().build(), rewardedAdLoadCallback);
        return rewardedAd;
    }

    /**
     * 渲染 Google 原生大图广告（UnifiedNativeAd）。
     * 将广告素材绑定到自定义布局中的各个预定义 View ID 上。
     */
    public static void renderNativeAd(Context mContext, int layoutId, ViewGroup container, UnifiedNativeAd unifiedNativeAd) {
        // 加载自定义原生广告布局
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(mContext).inflate(layoutId, null);

        // 获取视频控制器
        VideoController videoController = unifiedNativeAd.getVideoController();
        // Either lookup returns null when the inflated layout lacks that id. The branches below
        // null-check both views before changing their visibility or drawable.
        MediaView mediaView = adView.findViewById(ViewIds.ad_media);
        ImageView imageView = adView.findViewById(ViewIds.ad_image);

        // 处理视频广告：有视频则显示 MediaView，否则显示图片
        if (videoController.hasVideoContent()) {
            if (mediaView != null){
                adView.setMediaView(mediaView);
            }
            if (imageView != null){
                imageView.setVisibility(View.GONE);
            }
        } else {
            adView.setImageView(imageView);
            if (mediaView != null){
                mediaView.setVisibility(View.GONE);
            }
            // 设置大图图片
            List<NativeAd.Image> images = unifiedNativeAd.getImages();
            Logger.log("adadad", "google原生大图images"+images);
            if (images !=null && images.size()>0){
                if (imageView != null){
                    imageView.setImageDrawable(images.get(0).getDrawable());
                }
            }
        }

        // 视频播放生命周期回调
        // This callback only forwards to the superclass, so registering it does not change
        // playback.
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // 设置各文本/按钮/图标 View 的引用
        adView.setHeadlineView(adView.findViewById(ViewIds.ad_headline));
        adView.setBodyView(adView.findViewById(ViewIds.ad_body));
        adView.setCallToActionView(adView.findViewById(ViewIds.ad_call_to_action));
        adView.setIconView(adView.findViewById(ViewIds.ad_app_icon));
        Logger.log("adadad", "google标题"+unifiedNativeAd.getHeadline());
        // 填充文本内容到各视图
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        // An optional asset that is missing collapses its view with GONE instead of showing empty
        // text. The VISIBLE branch brings back a view that the layout may have hidden.
        if (unifiedNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }

        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }

        // A missing icon is hidden the same way. When an icon is present, its drawable is copied
        // into the view and the view is made visible.
        if (unifiedNativeAd.getIcon() == null) {
            Logger.log("adadad", "google原生icon");
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // 设置 UnifiedNativeAd 引用（用于展示和点击上报）
        adView.setNativeAd(unifiedNativeAd);

        // 将构建好的广告视图添加到容器中
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // setNativeAd runs only after every asset view is registered. The finished view then
        // replaces anything already in the container, so a container holds one native ad at a
        // time.
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        container.addView(adView,params);
    }

    /**
     * 加载 Google 原生大图广告（UnifiedNativeAd）。
     * 使用 AdLoader.Builder 监听加载成功回调，成功后渲染（带调试用测试设备 ID）。
     */
    public static void loadNativeAd(Context mContext, String location, String adUnitId, int layoutID, RelativeLayout adContainer, AdCallback callback) {
        // 使用 AdLoader.Builder 构建并加载原生广告
        AdLoader.Builder builder = new AdLoader.Builder(mContext, adUnitId);

        // 设置 UnifiedNativeAd 加载成功回调
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            // This runs on a successful load and renders straight into adContainer, so the caller
            // never receives the UnifiedNativeAd object itself.
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // 加载成功后渲染原生广告到容器中
                GoogleAdLoader.renderNativeAd(mContext,layoutID,adContainer,unifiedNativeAd);
            }
        });
        // 设置 AdListener 广告事件监听（加载、点击等）
        builder.withAdListener(new AdListener() {
            // Each override calls super and then forwards to the callback only if one was passed.
            // AdStats records clicks, impressions and loads for this format, but not closes or
            // failures.
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Logger.log("rfunad", location+"google的native||关闭");
                if (callback!= null)callback.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (callback!= null)callback.onAdClicked();
                Logger.log("rfunad", location+"google的native||点击");
                AdStats.recordAd(mContext, location, adUnitId, AdStats.ACTION_CLICK,AdStats.TYPE_GOOGLE_NATIVE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Logger.log("rfunad", location+"google的native||失败"+errorCode);
                if (callback!= null)callback.onAdFailed();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (callback!= null)callback.onAdShown();
                Logger.log("rfunad", location+"google的native||展示");
                AdStats.recordAd(mContext, location, adUnitId, AdStats.ACTION_IMPRESSION,AdStats.TYPE_GOOGLE_NATIVE);
            }

            // A load is recorded as ACTION_SHOW, while the SDK's later onAdImpression is recorded
            // as ACTION_IMPRESSION. A native ad that loads but is never seen therefore has a show
            // entry and no impression entry.
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (callback!= null)callback.onAdLoaded();
                Logger.log("rfunad", location+"google的native||成功");
                AdStats.recordAd(mContext, location, adUnitId, AdStats.ACTION_SHOW,AdStats.TYPE_GOOGLE_NATIVE);
            }
        });

        // 配置默认原生广告选项
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

        // 构建 AdLoader 并发起广告请求
        AdLoader adLoader = builder.build();
        // 使用 Builder 设置测试设备 ID
        AdRequest.Builder myBuilder = new AdRequest.Builder();
        // Unlike buildAdLoader, this request adds a fixed test device ID before it is sent.
        myBuilder.addTestDevice("92A668937C4EC1E6D574A3A131AABF68");
        adLoader.loadAd(myBuilder.build());
    }

    /**
     * 加载 Google Banner 广告（使用传入的宽高尺寸）。
     * 广告加载成功后填充到容器中并上报事件。
     */
    public static void loadBanner(Context mContext, String location, String adUnitId,RelativeLayout adContainer,int width,int height, AdCallback callback) {
        // The banner is built here but is added to the container only in onAdLoaded, so a failed
        // request leaves the container as it was.
        PublisherAdView adView = new PublisherAdView(mContext);
        adView.setAdSizes(new AdSize(width,height));
        adView.setAdUnitId(adUnitId);


        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().addTestDevice("92A668937C4EC1E6D574A3A131AABF68").build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Logger.log("rfunad", location+"google的banner失败"+errorCode);
                if (callback!= null)callback.onAdFailed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Logger.log("rfunad", location+"google的banner||fill");
                // On load the banner replaces the container's content. The callback then gets
                // onAdLoaded and onAdShown back to back, and ACTION_SHOW and ACTION_IMPRESSION are
                // both recorded at once.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                adContainer.setVisibility(View.VISIBLE);
                adContainer.removeAllViews();
                adContainer.addView(adView, params);
                if (callback!= null)callback.onAdLoaded();
                AdStats.recordAd(mContext, location, adUnitId, AdStats.ACTION_SHOW,AdStats.TYPE_GOOGLE_BANNER);
                if (callback!= null)callback.onAdShown();
                AdStats.recordAd(mContext, location, adUnitId, AdStats.ACTION_IMPRESSION,AdStats.TYPE_GOOGLE_BANNER);
            }

            @Override
            public void onAdOpened() {
                Logger.log("rfunad", location+"google的banner||show");
                super.onAdOpened();
                if (callback!= null)callback.onAdClicked();
                AdStats.recordAd(mContext, location, adUnitId, AdStats.ACTION_CLICK,AdStats.TYPE_GOOGLE_BANNER);
            }


        });
        // The listener is set before loadAd, so every event from this request reaches it.
        adView.loadAd(adRequest);
    }

    /**
     * 加载并展示 Google 插屏广告（Interstitial）。
     * 设置全屏回调监听，成功后展示广告并上报展示/点击事件。
     */
    public static void loadInterstitial(Context mContext, String location, String adUnitId, AdCallback callback) {

        // A new InterstitialAd is made on each call and shows itself as soon as it loads. Nothing
        // is returned, so the caller cannot show it later or reuse it.
        InterstitialAd mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(adUnitId);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (callback!= null)callback.onAdClosed();
                Logger.log("rfunad", location+"google的Inter||关闭");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Logger.log("rfunad", location+"google的Inter||失败");
                if (callback!= null)callback.onAdFailed();
            }

            // Leaving the app is what counts as a click for this interstitial. It fires
            // onAdClicked and records ACTION_CLICK.
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Logger.log("rfunad", location+"google的Inter||点击");
                if (callback!= null)callback.onAdClicked();
                AdStats.recordAd(mContext, location, adUnitId, AdStats.ACTION_CLICK,AdStats.TYPE_GOOGLE_INTERSTITIAL);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Logger.log("rfunad", location+"google的Inter||成功");
                // show() is called before the callback and the stats, so the caller's onAdLoaded
                // arrives after the ad has been asked to appear. The impression is counted later,
                // in onAdOpened.
                mInterstitialAd.show();
                if (callback!= null)callback.onAdLoaded();
                AdStats.recordAd(mContext, location, adUnitId, AdStats.ACTION_SHOW,AdStats.TYPE_GOOGLE_INTERSTITIAL);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Logger.log("rfunad", location+"google的Inter||展示");
                if (callback!= null)callback.onAdShown();
                AdStats.recordAd(mContext, location, adUnitId, AdStats.ACTION_IMPRESSION,AdStats.TYPE_GOOGLE_INTERSTITIAL);
            }
        });


        AdRequest.Builder myBuilder = new AdRequest.Builder();
        myBuilder.addTestDevice("92A668937C4EC1E6D574A3A131AABF68");
        mInterstitialAd.loadAd(myBuilder.build());
    }
}
