// Stand-in for Google Mobile Ads' RewardedAd: loads and shows through adstub.PlaceholderLoad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import adstub.PlaceholderLoad;

public class RewardedAd {

    private final String adUnitId;
    private final PlaceholderLoad placeholder = new PlaceholderLoad();

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        placeholder.load(adUnitId, new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdLoaded();
            }
        }, new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdFailedToLoad(3);
            }
        });
    }

    public boolean isLoaded() {
        return placeholder.isLoaded();
    }

    /** Shows the loaded ad: opened, reward earned, closed. */
    public void show(Activity activity, final RewardedAdCallback callback) {
        // Fires opened, a fixed reward and closed back to back; Google Mobile Ads waits for the
        // user and takes the reward from ad unit settings.
        placeholder.show(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdOpened();
                callback.onUserEarnedReward(new RewardItem() {
                    @Override
                    public String getType() {
                        return "reward";
                    }

                    @Override
                    public int getAmount() {
                        return 1;
                    }
                });
                callback.onRewardedAdClosed();
            }
        });
    }
}
