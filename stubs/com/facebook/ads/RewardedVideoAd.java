// Stand-in for Facebook Audience Network's RewardedVideoAd: loads and shows through AdState (adstub.PlaceholderAds).
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {

    private final AdState<RewardedVideoAdListener> state;

    public RewardedVideoAd(Context context, String placementId) {
        state = new AdState<>(this, placementId);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        state.listener = listener;
    }

    public void loadAd() {
        state.load(null);
    }

    public boolean isAdLoaded() {
        return state.placeholder.isLoaded();
    }

    /** Shows the loaded ad: impression, completed, then closed. False when none is loaded. */
    public boolean show() {
        // This stub reports completed and closed at once; Facebook's waits for the video.
        return state.placeholder.show(new Runnable() {
            @Override
            public void run() {
                if (state.listener != null) {
                    state.listener.onLoggingImpression(RewardedVideoAd.this);
                    state.listener.onRewardedVideoCompleted();
                    state.listener.onRewardedVideoClosed();
                }
            }
        });
    }
}
