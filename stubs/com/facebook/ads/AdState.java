// Part of the Facebook Audience Network stand-in: the placement, listener and load that InterstitialAd,
// RewardedVideoAd, NativeAdBase and AdView share (through adstub.PlaceholderAds and adstub.PlaceholderLoad).
package com.facebook.ads;

import adstub.PlaceholderLoad;

/** One ad's placement, listener and load; each callback goes to the listener set when it fires. */
final class AdState<L extends AdListener> {

    private final Ad ad;
    final String placementId;
    final PlaceholderLoad placeholder = new PlaceholderLoad();
    L listener;

    AdState(Ad ad, String placementId) {
        this.ad = ad;
        this.placementId = placementId;
    }

    /** A fill runs {@code onFill} (when not null) and reports onAdLoaded; no fill reports onError. */
    void load(final Runnable onFill) {
        placeholder.load(placementId, new Runnable() {
            @Override
            public void run() {
                if (onFill != null) {
                    onFill.run();
                }
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }

    void clicked() {
        if (listener != null) {
            listener.onAdClicked(ad);
        }
    }

    void impression() {
        if (listener != null) {
            listener.onLoggingImpression(ad);
        }
    }
}
