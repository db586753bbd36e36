/*
 * Carries the ad objects for one slot, with a field for each Facebook, Google and MoPub format so
 * it can hold whichever network filled it, and reports its age against AdManager's ad and preload
 * intervals.
 */
package app.ads;

public class AdSlot {
    public String adUnitId;
    public AdSlot(AdConfig config) {
    }
    /**
     * Field initializers run before the constructor body, so this stamps the creation time that
     * both age checks measure from.
     */
    public long loadedAt = java.lang.System.currentTimeMillis();
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public com.facebook.ads.RewardedVideoAd facebookRewardedVideo;
    public com.facebook.ads.NativeAd facebookNativeAd;
    public com.facebook.ads.NativeBannerAd facebookNativeBannerAd;
    public com.facebook.ads.AdView facebookBannerView;
    public com.google.android.gms.ads.formats.UnifiedNativeAd googleNativeAd;
    public com.google.android.gms.ads.InterstitialAd googleInterstitial;
    public com.google.android.gms.ads.rewarded.RewardedAd googleRewardedAd;
    public com.google.android.gms.ads.rewarded.RewardedAdLoadCallback googleAdCallback;
    public com.mopub.nativeads.NativeAd mopubNativeAd;
    public com.mopub.nativeads.NativeAd mopubNativeAdSecondary;
    public com.mopub.mobileads.MoPubView mopubBannerView;
    public com.mopub.mobileads.MoPubInterstitial mopubInterstitial;
    public app.nativead.NativeAd2 primaryListener;
    public app.nativead.NativeAd2 secondaryListener;
    /**
     * Strictly greater: with adIntervalMs 500 and loadedAt 1000, this is false at 1500 and true at
     * 1501.
     */
    public boolean isExpired() { return System.currentTimeMillis() - loadedAt > AdManager.adIntervalMs; }
    public boolean isStale() { return System.currentTimeMillis() - loadedAt > AdManager.preloadIntervalMs; }
}
