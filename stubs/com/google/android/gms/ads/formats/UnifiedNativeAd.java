// Stand-in for Google Mobile Ads' UnifiedNativeAd: placeholder content from adstub.PlaceholderAds.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

import adstub.PlaceholderAds;

/**
 * UnifiedNativeAd is abstract in Google Mobile Ads; here it is concrete and publicly
 * constructible.
 */
public class UnifiedNativeAd {

    private final String adUnitId;
    private final AdListener adListener;
    private final VideoController videoController = new VideoController();

    /** Made by the stand-in AdLoader; its AdListener hears this ad's impression and clicks. */
    public UnifiedNativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    /** Headline. */
    public String getHeadline() {
        return PlaceholderAds.title(adUnitId);
    }

    /** Body. */
    public String getBody() {
        return PlaceholderAds.body(adUnitId);
    }

    /** Call to action. */
    public String getCallToAction() {
        return PlaceholderAds.callToAction();
    }

    /** Icon. */
    public NativeAd.Image getIcon() {
        // Never null here; Google Mobile Ads gives null for ads without an icon.
        return new NativeAd.Image(PlaceholderAds.image());
    }

    /** Images. */
    public List<NativeAd.Image> getImages() {
        return Collections.singletonList(new NativeAd.Image(PlaceholderAds.image()));
    }

    /** Video controller. */
    public VideoController getVideoController() {
        return videoController;
    }

    void impression() {
        if (adListener != null) {
            adListener.onAdImpression();
        }
    }

    void click() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
