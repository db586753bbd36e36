/*
 * Static helpers that build and load MoPub ads. createBannerView and createInterstitial only
 * construct an ad and start loading it for the caller to handle. loadBanner and loadInterstitial
 * attach their own listeners, which place or show the ad, notify an optional AdCallback and record
 * each event in AdStats. Native requests register view binders that map ViewIds layout ids onto ad
 * assets. requestVideoNative passes results to a NativeLoadListener that puts the ad into the
 * container, while requestStaticNative reports only through the caller's listener.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import app.ids.ViewIds;
import app.ads2.AdStats;
import app.util.Logger;

import java.util.EnumSet;

/**
 * MoPub 广告加载工具类，封装 MoPub 的 Banner / Interstitial / StaticNative / VideoNative 加载请求。
 * 所有方法均为静态实用方法，部分方法内部创建匿名监听器处理事件回调上报。
 */
public class MoPubAdLoader {

    /**
     * 原生静态图片广告
     */
    public static void requestStaticNative(Context context, String adUnitId, int layoutId, MoPubNative.MoPubNativeNetworkListener nativeNetworkListener) {
        // Load results go only to the caller's listener, and this method does not attach the ad to
        // any view.
        MoPubNative moPubNative = new MoPubNative(context, adUnitId, nativeNetworkListener);

        // 2. 根据 ViewBinder 注册带渲染逻辑和对应 UI 控件的 ad 渲染器
        final ViewBinder viewBinder = new ViewBinder.Builder(layoutId)
                .mainImageId(ViewIds.ad_cover_image)
                .iconImageId(ViewIds.ad_icon)
                .titleId(ViewIds.native_ad_title)
                .textId(ViewIds.native_ad_body)
                .privacyInformationIconImageId(ViewIds.ad_choices_container)
                .callToActionId(ViewIds.native_ad_call_to_action)
                .build();
        MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(viewBinder);

        moPubNative.registerAdRenderer(adRenderer);

        // 3. 设置所需的 native 素材
        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.STAR_RATING);

        final RequestParameters requestParameters =
                new RequestParameters.Builder()
                        .keywords("")
                        .desiredAssets(desiredAssets)
                        .build();

        // 5. 发起广告请求（未使用上面的请求参数）
        moPubNative.makeRequest();
    }

    public static MoPubView createBannerView(Context context, String adUnitId) {
        MoPubView adView = new MoPubView(context);
        // Auto-refresh is turned off before loadAd, so the banner keeps a single ad until the
        // caller reloads it.
        adView.setAutorefreshEnabled(false);
        adView.setAdUnitId(adUnitId);
        adView.loadAd();
        return adView;
    }

    public static MoPubInterstitial createInterstitial(Context context, String adUnitId) {
        // Because of this cast, context must be an Activity; any other Context throws
        // ClassCastException here.
        MoPubInterstitial mInterstitial = new MoPubInterstitial((Activity) context,adUnitId);
        mInterstitial.load();
        return mInterstitial;
    }

    /**
     * 原生视频广告
     */
    public static void requestVideoNative(Context mContext,String location,final String adUnitId, final int layoutId, final RelativeLayout adContainer, final AdCallback callback) {
        // This NativeLoadListener constructor sets mediation to false. On load it adds the ad view
        // to adContainer and registers a NativeEventListener, so impressions and clicks report
        // under location and adUnitId.
        final MoPubNative moPubNative = new MoPubNative(mContext,adUnitId,new NativeLoadListener(mContext,callback,location,adUnitId,adContainer));

        // 2. 根据 ViewBinder 注册带渲染逻辑和对应 UI 控件的 ad 渲染器
        MediaViewBinder mediaViewBinder = new MediaViewBinder.Builder(layoutId)
                .mediaLayoutId(ViewIds.ad_media)
                .iconImageId(ViewIds.ad_icon)
                .titleId(ViewIds.native_ad_title)
                .textId(ViewIds.native_ad_body)
                .privacyInformationIconImageId(ViewIds.ad_choices_container)
                .callToActionId(ViewIds.native_ad_call_to_action)
                .build();
        // Two renderers are registered, video first and static second, so the SDK can use
        // whichever one supports the returned ad in the same layout. Both binders share the icon,
        // title, body, privacy and call-to-action ids and differ only in the media area: ad_media
        // for video and ad_cover_image for images.
        MoPubVideoNativeAdRenderer moPubVideoNativeAdRenderer = new MoPubVideoNativeAdRenderer(mediaViewBinder);
        moPubNative.registerAdRenderer(moPubVideoNativeAdRenderer);

        final ViewBinder viewBinder = new ViewBinder.Builder(layoutId)
                .mainImageId(ViewIds.ad_cover_image)
                .iconImageId(ViewIds.ad_icon)
                .titleId(ViewIds.native_ad_title)
                .textId(ViewIds.native_ad_body)
                .privacyInformationIconImageId(ViewIds.ad_choices_container)
                .callToActionId(ViewIds.native_ad_call_to_action)
                .build();
        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);

        EnumSet<RequestParameters.NativeAdAsset> nativeAdAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.STAR_RATING);

        RequestParameters requestParameters = new RequestParameters.Builder().desiredAssets(nativeAdAssets)
                .build();

        // The desired asset set is sent with this request.
        moPubNative.makeRequest(requestParameters);
    }


    /**
     * 加载并展示 MoPub 网络 Banner 广告。
     * 设置 BannerAdListener 监听加载/点击/展开/失败事件，成功后添加到容器中。
     */
    public static void loadBanner(Context mContext, final String location, final String adUnitId, final RelativeLayout adContainer, final AdCallback callback) {
        final MoPubView adView = new MoPubView(mContext);
        adView.setAdUnitId(adUnitId);
        // Auto-refresh is off, so each call loads one banner, and the view joins the container
        // only in onBannerLoaded.
        adView.setAutorefreshEnabled(false);

        // Set banner ad event listener
        adView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                adContainer.setVisibility(View.VISIBLE);
                adContainer.removeAllViews();
                // The loaded banner replaces anything already in the container.
                adContainer.addView(banner, params);
                if (callback!= null)callback.onAdLoaded();
                AdStats.recordAd(mContext, location, adUnitId, AdStats.ACTION_SHOW, AdStats.TYPE_MOPUB_BANNER);
                Logger.log("rfunad", location+"mopub的Banner||成功");
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                if (callback!= null)callback.onAdClicked();
                AdStats.recordAd(mContext, location, adUnitId, AdStats.ACTION_CLICK,AdStats.TYPE_MOPUB_BANNER);
                // After the click is reported, this banner view is destroyed, so it must not be
                // reused afterwards.
                adView.destroy();
                Logger.log("rfunad", location+"mopub的Banner||点击");
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
                // Expansion is what counts as an impression here. A banner that loads but never
                // expands is recorded as ACTION_SHOW with no ACTION_IMPRESSION entry.
                if (callback!= null)callback.onAdShown();
                AdStats.recordAd(mContext, location, adUnitId, AdStats.ACTION_IMPRESSION,AdStats.TYPE_MOPUB_BANNER);
                Logger.log("rfunad", location+"mopub的Banner||展示");
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                // On failure the view is destroyed and is never added to the container.
                adView.destroy();
                if (callback!= null)callback.onAdFailed();
                Logger.log("rfunad", location+"mopub的Banner||失败"+errorCode);

            }
        });
        adView.loadAd();
    }

    /**
     * 加载并展示 MoPub 网络 Interstitial（插屏）广告。
     * 设置 InterstitialAdListener 监听加载/点击/关闭/失败事件，成功后自动展示。
     */
    public static void loadInterstitial(Context mContext, final String location, final String adUnitId, final AdCallback callback) {
        final MoPubInterstitial mInterstitial = new MoPubInterstitial((Activity) mContext,adUnitId);

        // Set interstitial ad event listener
        mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                // The ad is shown only when isReady reports true, but onAdLoaded and ACTION_SHOW
                // are reported either way.
                if (interstitial.isReady()) {
                    interstitial.show();
                }
                if (callback!= null)callback.onAdLoaded();
                AdStats.recordAd(mContext, location, adUnitId, AdStats.ACTION_SHOW,AdStats.TYPE_MOPUB_INTERSTITIAL);
                Logger.log("rfunad", location+"mopub的Inter||成功");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                // The interstitial is destroyed both here and on dismissal, so each
                // MoPubInterstitial serves at most one load and one showing.
                interstitial.destroy();
                if (callback!= null)callback.onAdFailed();
                Logger.log("rfunad", location+"mopub的Inter||失败"+errorCode);
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                if (callback!= null)callback.onAdShown();
                AdStats.recordAd(mContext, location, adUnitId, AdStats.ACTION_IMPRESSION,AdStats.TYPE_MOPUB_INTERSTITIAL);
                Logger.log("rfunad", location+"mopub的Inter||展示");
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                if (callback!= null)callback.onAdClicked();
                AdStats.recordAd(mContext, location, adUnitId, AdStats.ACTION_CLICK,AdStats.TYPE_MOPUB_INTERSTITIAL);
                Logger.log("rfunad", location+"mopub的Inter||点击");
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                interstitial.destroy();
                if (callback!= null)callback.onAdClosed();
                Logger.log("rfunad", location+"mopub的Inter||关闭");
            }
        });

        // Request an interstitial ad
        mInterstitial.load();
    }
}
