// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (no ad network runs on this host).
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {

    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
