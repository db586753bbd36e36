// Stand-in for Google Mobile Ads' InterstitialAd: loads and shows through adstub.PlaceholderLoad.
package com.google.android.gms.ads;

import android.content.Context;

import adstub.PlaceholderLoad;

/**
 * Here show fires onAdOpened and onAdClosed back to back; Google Mobile Ads sends onAdClosed only
 * when the user closes the ad.
 */
public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private final PlaceholderLoad placeholder = new PlaceholderLoad();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        placeholder.load(adUnitId, new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(3);
                }
            }
        });
    }

    public boolean isLoaded() {
        return placeholder.isLoaded();
    }

    /** Shows the loaded ad: opened, then closed. */
    public void show() {
        placeholder.show(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdOpened();
                    adListener.onAdClosed();
                }
            }
        });
    }
}
