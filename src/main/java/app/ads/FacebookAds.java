/*
 * Wraps the ads SDK so the app can request banner, interstitial, native, native banner and
 * rewarded video units from one place. The create and preload helpers build an ad object, start
 * its load and return it at once, leaving any listener, binding or showing to the caller. The load
 * helpers instead attach a listener that forwards each event to an optional AdCallback, records it
 * through AdStats.recordAd with an action and a type constant, and logs it under one tag. For the
 * native formats, a successful load inflates the caller's layout inside a new NativeAdLayout,
 * fills it through bindNativeAdView or bindNativeBannerAdView, and swaps it into the container.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;

import app.ads2.AdStats;
import app.ids.ViewIds;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and no fields, so calls share no state and each call owns the ad
 * object it creates.
 */
public class FacebookAds {


    /**
     * Builds a banner sized through AdSize(w,h), so a call with 320 and 50 asks for a 320 by 50
     * unit, and starts its load with no listener. The caller learns of results only through what
     * it sets on the returned AdView, unlike loadBannerAd, which also places the view.
     */
    public static AdView createBannerView(Context context,String unitId,int w,int h){
        AdSize adSize = new AdSize(w,h);
        AdView adView = new AdView(context,unitId, adSize);
        adView.loadAd();
        return adView;
    }



    /**
     * Returns an interstitial whose load has started; unlike loadInterstitialAd, nothing here
     * shows it, so the caller decides when to call show.
     */
    public static InterstitialAd createInterstitialAd(Context context,String unitId) {
        InterstitialAd  interstitialAd = new InterstitialAd(context, unitId);
        interstitialAd.loadAd();
        return interstitialAd;
    }


    /**
     * Fills an already inflated native layout from nativeAd and registers it for clicks. View IDs
     * come from ViewIds; title, body, social context and call-to-action are each optional and
     * skipped when the layout lacks them.
     */
    public static void bindNativeAdView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout,  View adView){
        // Clears any views registered by an earlier bind of this ad, so this call starts from a
        // fresh registration.
        nativeAd.unregisterView();

        //ad choice
        RelativeLayout adChoicesContainer = adView.findViewById(ViewIds.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        // Emptying the container first keeps a rebind from stacking a second options view beside
        // the old one; index 0 puts the new one first.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView adIconView = adView.findViewById(ViewIds.ad_icon);
        TextView nativeAdTitle = adView.findViewById(ViewIds.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(ViewIds.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(ViewIds.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(ViewIds.native_ad_body);
        TextView nativeAdCallToAction = adView.findViewById(ViewIds.native_ad_call_to_action);

        if (nativeAdTitle!=null) {
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
        }

        // Set the Text.
        if (nativeAdBody!=null) {
            nativeAdBody.setText(nativeAd.getAdBodyText());
        }

        if (nativeAdSocialContext!=null) {
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        }


        if (nativeAdCallToAction!=null) {
            // INVISIBLE rather than GONE keeps the call-to-action's space in the layout, so the
            // rest of the ad does not shift when the ad has none.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        }

        // Only title, call-to-action, media and icon are passed as clickable; body and social
        // context text are left out of the list.
        List<View> clickableViews = new ArrayList<>();
        if (nativeAdTitle!=null) clickableViews.add(nativeAdTitle);
        if (nativeAdCallToAction!=null) clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(adIconView);
        // The whole adView is the registered container, while the media and icon views are handed
        // over as the slots for the ad's media and icon.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, adIconView, clickableViews);
    }


    /**
     * Same flow as bindNativeAdView for a native banner, except that no view is checked for null,
     * so the layout needs a title, social context, call-to-action Button and an icon under
     * native_icon_view rather than ad_icon.
     */
    public static void bindNativeBannerAdView(Context context, NativeBannerAd nativeBannerAd, NativeAdLayout nativeAdLayout, View adView){
        nativeBannerAd.unregisterView();
        
        //ad choice
        RelativeLayout adChoicesContainer = adView.findViewById(ViewIds.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(ViewIds.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(ViewIds.native_ad_social_context);
        AdIconView nativeAdIconView = adView.findViewById(ViewIds.native_icon_view);

        Button nativeAdCallToAction = adView.findViewById(ViewIds.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIconView);

        // Native banners register no media view; the icon view is the only image slot passed.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Loads one native ad into the given container using layout resource layoutId. The callback may be
     * null; every event checks it before use. Each call creates a new NativeAd, so calling twice
     * starts two independent loads.
     */
    public static void loadNativeAd(final Context context, final String placement, final String unitId, final int layoutId, final RelativeLayout container, final AdCallback callback){
        // Held final so the listener's onAdLoaded can bind this same instance once the load
        // completes.
        final NativeAd  nativeAd = new NativeAd(context, unitId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Logger.log("rfunad",placement+"facebook的native||失败"+adError.getErrorMessage());
                // Failure reaches the caller only through onAdFailed; nothing is retried here.
                if(callback!=null){
                    callback.onAdFailed();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Each loaded ad gets a fresh NativeAdLayout; inflate uses attachToRoot false, so
                // the view is attached by the explicit addView call that follows.
                NativeAdLayout adLayout = new NativeAdLayout(context);
                View nativeElementView = LayoutInflater.from(context).inflate(layoutId, adLayout, false);
                adLayout.addView(nativeElementView);

                // Binding happens before the layout enters the container, so the ad appears
                // already filled and registered.
                FacebookAds.bindNativeAdView(context,nativeAd, adLayout,nativeElementView);

                // Made visible in case the caller hid the container while waiting, and emptied so
                // only the newest ad shows.
                container.setVisibility(View.VISIBLE);
                container.removeAllViews();
                // MATCH_PARENT on both axes stretches the ad layout to fill the container.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                container.addView(adLayout, params);

                // Runs after the view is in place, so a caller reacting to onAdLoaded can rely on
                // the container being filled.
                if(callback!=null){
                    callback.onAdLoaded();
                }

                // ACTION_SHOW is recorded on load; the separate ACTION_IMPRESSION entry comes from
                // onLoggingImpression, so a loaded ad that never logs an impression counts only as
                // a show.
                AdStats.recordAd(context,placement,unitId,AdStats.ACTION_SHOW,AdStats.TYPE_FACEBOOK_NATIVE);
                Logger.log("rfunad",placement+"facebook的native||成功");
            }

            @Override
            public void onAdClicked(Ad ad) {
                if(callback!=null){
                    callback.onAdClicked();
                }

                AdStats.recordAd(context,placement,unitId,AdStats.ACTION_CLICK,AdStats.TYPE_FACEBOOK_NATIVE);
                Logger.log("rfunad",placement+"facebook的native||点击");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if(callback!=null){
                    callback.onAdShown();
                }

                AdStats.recordAd(context,placement,unitId,AdStats.ACTION_IMPRESSION,AdStats.TYPE_FACEBOOK_NATIVE);
                Logger.log("rfunad",placement+"facebook的native||展示");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        // Returns at once; every result reaches the caller only through the listener set above.
        nativeAd.loadAd();
    }

    /**
     * Loads a w by h banner and inserts it only once it loads, so a failed load leaves the
     * container's contents and visibility unchanged.
     */
    public static void loadBannerAd(final  Context context, final String placement, final String unitId, final RelativeLayout container, int w, int h, final AdCallback callback){
        final AdSize adSize = new AdSize(w,h);
        final AdView adView = new AdView(context,unitId, adSize);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // This listener logs the error code, whereas the native listeners log the error
                // message.
                Logger.log("rfunad",placement+"facebook的banner||失败"+adError.getErrorCode());
                if(callback!=null){
                    callback.onAdFailed();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                container.setVisibility(View.VISIBLE);
                container.removeAllViews();
                // Added with default layout params, unlike the native helpers, which stretch their
                // layout with MATCH_PARENT.
                container.addView(adView);

                if(callback!=null){
                    callback.onAdLoaded();
                }

                AdStats.recordAd(context,placement,unitId,AdStats.ACTION_SHOW,AdStats.TYPE_FACEBOOK_BANNER);
                Logger.log("rfunad",placement+"facebook的banner||成功");
            }

            @Override
            public void onAdClicked(Ad ad) {
                if(callback!=null){
                    callback.onAdClicked();
                }

                AdStats.recordAd(context,placement,unitId,AdStats.ACTION_CLICK,AdStats.TYPE_FACEBOOK_BANNER);
                Logger.log("rfunad",placement+"facebook的banner||点击");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if(callback!=null){
                    callback.onAdShown();
                }

                AdStats.recordAd(context,placement,unitId,AdStats.ACTION_IMPRESSION,AdStats.TYPE_FACEBOOK_BANNER);
                Logger.log("rfunad",placement+"facebook的banner||展示");
            }
        });
        // Starts the load after the listener is set, so every event from this load reaches the
        // listener.
        adView.loadAd();
    }

    /**
     * Loads an interstitial and shows it immediately on load. The callback may be null; onAdClosed
     * fires when the user dismisses it.
     */
    public static void loadInterstitialAd(final Context context, final String placement, final String unitId,  final AdCallback callback){
        final InterstitialAd   interstitialAd = new InterstitialAd(context, unitId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            // Dismissal is the only display-related event forwarded, as onAdClosed;
            // onInterstitialDisplayed does nothing.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                if(callback!=null){
                    callback.onAdClosed();
                }
                Logger.log("rfunad",placement+"facebook的inter||关闭");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Logger.log("rfunad",placement+"facebook的inter||失败"+adError.getErrorCode());
                if(callback!=null){
                    callback.onAdFailed();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The interstitial is shown as soon as it loads, before callback.onAdLoaded runs, so
                // callers cannot hold a loaded interstitial and show it later through this path.
                interstitialAd.show();
                if(callback!=null){
                    callback.onAdLoaded();
                }

                // Since show is called first, ACTION_SHOW here is recorded after the interstitial
                // has been asked to appear.
                AdStats.recordAd(context,placement,unitId,AdStats.ACTION_SHOW,AdStats.TYPE_FACEBOOK_INTERSTITIAL);
                Logger.log("rfunad",placement+"facebook的inter||成功");
            }

            @Override
            public void onAdClicked(Ad ad) {
                if(callback!=null){
                    callback.onAdClicked();
                }

                AdStats.recordAd(context,placement,unitId,AdStats.ACTION_CLICK,AdStats.TYPE_FACEBOOK_INTERSTITIAL);
                Logger.log("rfunad",placement+"facebook的inter||点击");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if(callback!=null){
                    callback.onAdShown();
                }

                AdStats.recordAd(context,placement,unitId,AdStats.ACTION_IMPRESSION,AdStats.TYPE_FACEBOOK_INTERSTITIAL);
                Logger.log("rfunad",placement+"facebook的inter||展示");
            }
        });
        // Returns at once; display, closing and failure are reported only through the listener.
        interstitialAd.loadAd();
    }

    /**
     * Starts a native load with no listener; the caller owns the returned NativeAd and must bind
     * it itself, for example through bindNativeAdView once it has loaded.
     */
    public static NativeAd createNativeAd(Context context,String unitId){
        NativeAd nativeAd = new NativeAd(context, unitId);
        nativeAd.loadAd();
        return nativeAd;
    }

    /**
     * Loads one native banner ad into the container using layout resource layoutId. The callback may be
     * null.
     */
    public static void loadNativeBannerAd(final Context context, final String placement, final String unitId, final int layoutId, final RelativeLayout container, final AdCallback callback){
        final NativeBannerAd  nativeBannerAd = new NativeBannerAd(context, unitId);

        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Logger.log("rfunad",placement+"facebook的Native-Banner||失败"+adError.getErrorMessage());
                if(callback!=null){
                    callback.onAdFailed();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Unlike the native helper, this success line is logged before binding and no log
                // line follows the stats record.
                Logger.log("rfunad",placement+"facebook的Native-Banner||成功");
                NativeAdLayout adLayout = new NativeAdLayout(context);
                
                // attachToRoot is false, so the explicit addView below is what places the inflated
                // view inside adLayout.
                View nativeElementView = LayoutInflater.from(context).inflate(layoutId, adLayout, false);
                adLayout.addView(nativeElementView);

                // Binds through the native banner path, which registers the icon view and no media
                // view.
                FacebookAds.bindNativeBannerAdView(context,nativeBannerAd, adLayout,nativeElementView);

                container.setVisibility(View.VISIBLE);
                container.removeAllViews();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Stretches the ad layout to fill the container, matching loadNativeAd.
                container.addView(adLayout, params);

                if(callback!=null){
                    callback.onAdLoaded();
                }

                // Recorded under TYPE_FACEBOOK_NATIVE_BANNER so native banner counts stay apart
                // from full native ads.
                AdStats.recordAd(context,placement,unitId,AdStats.ACTION_SHOW,AdStats.TYPE_FACEBOOK_NATIVE_BANNER);
            }

            @Override
            public void onAdClicked(Ad ad) {
                if(callback!=null){
                    callback.onAdClicked();
                }

                AdStats.recordAd(context,placement,unitId,AdStats.ACTION_CLICK,AdStats.TYPE_FACEBOOK_NATIVE_BANNER);
                Logger.log("rfunad",placement+"facebook的Native-Banner||点击");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Here the log line precedes the callback, the reverse of the order used by the
                // other listeners.
                Logger.log("rfunad",placement+"facebook的Native-Banner||展示");
                if(callback!=null){
                    callback.onAdShown();
                }

                AdStats.recordAd(context,placement,unitId,AdStats.ACTION_IMPRESSION,AdStats.TYPE_FACEBOOK_NATIVE_BANNER);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        // Returns at once; the container changes only when onAdLoaded runs.
        nativeBannerAd.loadAd();
    }

    /**
     * Logs under its own tag, then starts a native banner load and returns the ad, which can later
     * be bound with bindNativeBannerAdView.
     */
    public static NativeBannerAd preloadNativeBannerAd(Context context, String unitId) {
        Logger.log("adadad","预加载Facebook的Native-Banner广告");
        NativeBannerAd nativeBannerAd = new NativeBannerAd(context, unitId);
        nativeBannerAd.loadAd();
        return nativeBannerAd;
    }

    /**
     * Returns a rewarded video ad whose load has started; no listener is attached and nothing
     * shows it here.
     */
    public static RewardedVideoAd createRewardedVideoAd(Context context,String unitId){
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(context, unitId);
        rewardedVideoAd.loadAd();
        return rewardedVideoAd;
    }

}
