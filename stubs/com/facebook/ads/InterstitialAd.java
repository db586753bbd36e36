// Stand-in for Facebook Audience Network's InterstitialAd: loads and shows through AdState (adstub.PlaceholderAds).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private final AdState<InterstitialAdListener> state;

    public InterstitialAd(Context context, String placementId) {
        state = new AdState<>(this, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        state.listener = listener;
    }

    public void loadAd() {
        state.load(null);
    }

    public boolean isAdLoaded() {
        return state.placeholder.isLoaded();
    }

    /** Shows the loaded ad: displayed, impression, then dismissed. False when none is loaded. */
    public boolean show() {
        // This stub reports dismissed at once; Facebook's waits for the user to close.
        return state.placeholder.show(new Runnable() {
            @Override
            public void run() {
                if (state.listener != null) {
                    state.listener.onInterstitialDisplayed(InterstitialAd.this);
                    state.listener.onLoggingImpression(InterstitialAd.this);
                    state.listener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
    }
}
