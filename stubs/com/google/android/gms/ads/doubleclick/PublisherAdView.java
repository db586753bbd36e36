// Stand-in for Google Mobile Ads' PublisherAdView: a banner that shows adstub.PlaceholderAds.bannerView.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

import adstub.PlaceholderAds;
import adstub.PlaceholderLoad;

public class PublisherAdView extends FrameLayout {

    private String adUnitId;
    private AdListener adListener;
    private final PlaceholderLoad placeholder = new PlaceholderLoad();

    public PublisherAdView(Context context) {
        super(context);
    }

    /**
     * The size is dropped here, unlike Google Mobile Ads, which sizes the banner by it.
     */
    public void setAdSizes(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(PublisherAdRequest request) {
        placeholder.load(adUnitId, new Runnable() {
            @Override
            public void run() {
                // A banner click reports only onAdOpened here, while Google Mobile Ads also
                // reports onAdClicked.
                PlaceholderAds.fillBanner(PublisherAdView.this, adUnitId, new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onAdOpened();
                        }
                    }
                });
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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (placeholder.isLoaded() && adListener != null) {
            adListener.onAdImpression();
        }
    }
}
