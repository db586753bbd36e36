// Stand-in for Google Mobile Ads' PublisherAdView: a banner that shows adstub.PlaceholderAds.bannerView.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

import java.util.Collections;

import adstub.PlaceholderAds;

public class PublisherAdView extends FrameLayout {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(PublisherAdRequest request) {
        PlaceholderAds.load(adUnitId, new Runnable() {
            @Override
            public void run() {
                loaded = true;
                removeAllViews();
                addView(PlaceholderAds.bannerView(getContext(), adUnitId),
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                PlaceholderAds.onClicks(Collections.<View>singletonList(PublisherAdView.this), new Runnable() {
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
        if (loaded && adListener != null) {
            adListener.onAdImpression();
        }
    }
}
