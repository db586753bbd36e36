// Stand-in for the MoPub SDK's MoPubInterstitial: loads and shows through adstub.PlaceholderLoad.
package com.mopub.mobileads;

import android.app.Activity;

import adstub.PlaceholderLoad;

/**
 * The Activity passed in is ignored, and the stub never calls onInterstitialClicked.
 */
public class MoPubInterstitial {

    private final String adUnitId;
    private InterstitialAdListener interstitialAdListener;
    private final PlaceholderLoad placeholder = new PlaceholderLoad();

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        interstitialAdListener = listener;
    }

    public void load() {
        placeholder.load(adUnitId, new Runnable() {
            @Override
            public void run() {
                if (interstitialAdListener != null) {
                    interstitialAdListener.onInterstitialLoaded(MoPubInterstitial.this);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (interstitialAdListener != null) {
                    // Every load failure reports NO_FILL here, whatever the cause.
                    interstitialAdListener.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.NO_FILL);
                }
            }
        });
    }

    /** True once loaded, until shown. */
    public boolean isReady() {
        return placeholder.isLoaded();
    }

    /** Shows the loaded ad: shown, then dismissed. Does nothing when none is ready. */
    public void show() {
        placeholder.show(new Runnable() {
            @Override
            public void run() {
                if (interstitialAdListener != null) {
                    interstitialAdListener.onInterstitialShown(MoPubInterstitial.this);
                    // Dismissal follows at once here, whereas the real SDK reports it only when
                    // the user closes the ad.
                    interstitialAdListener.onInterstitialDismissed(MoPubInterstitial.this);
                }
            }
        });
    }

    /** Drops the listener. */
    public void destroy() {
        interstitialAdListener = null;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
