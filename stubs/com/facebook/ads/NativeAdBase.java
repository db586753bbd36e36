// Stand-in for Facebook Audience Network's NativeAdBase: what NativeAd and NativeBannerAd share,
// loading and registering through adstub.PlaceholderAds.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import adstub.PlaceholderAds;

public abstract class NativeAdBase implements Ad {

    private final String placementId;
    private NativeAdListener adListener;
    private boolean loaded;
    private final List<View> registeredViews = new ArrayList<>();

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        adListener = listener;
    }

    public void loadAd() {
        PlaceholderAds.load(placementId, new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded(NativeAdBase.this);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(NativeAdBase.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdvertiserName() {
        return PlaceholderAds.title(placementId);
    }

    public String getAdBodyText() {
        return PlaceholderAds.body(placementId);
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return PlaceholderAds.callToAction();
    }

    /** Stops the registered views from reporting clicks. */
    public void unregisterView() {
        for (View view : registeredViews) {
            if (view != null) {
                view.setOnClickListener(null);
            }
        }
        registeredViews.clear();
    }

    /** Shows the icon, makes the clickable views report clicks and logs the impression. */
    void register(AdIconView iconView, List<View> clickableViews) {
        if (iconView != null) {
            iconView.setImageDrawable(PlaceholderAds.image());
        }
        registeredViews.addAll(clickableViews);
        PlaceholderAds.onClicks(clickableViews, new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClicked(NativeAdBase.this);
                }
            }
        });
        if (adListener != null) {
            adListener.onLoggingImpression(this);
        }
    }
}
