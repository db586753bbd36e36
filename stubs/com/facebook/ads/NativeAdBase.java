// Stand-in for Facebook Audience Network's NativeAdBase: what NativeAd and NativeBannerAd share,
// loading through AdState and registering through adstub.PlaceholderAds.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import adstub.PlaceholderAds;

public abstract class NativeAdBase implements Ad {

    private final AdState<NativeAdListener> state;
    private final List<View> registeredViews = new ArrayList<>();

    NativeAdBase(Context context, String placementId) {
        state = new AdState<>(this, placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        state.listener = listener;
    }

    public void loadAd() {
        state.load(null);
    }

    public boolean isAdLoaded() {
        return state.placeholder.isLoaded();
    }

    public String getAdvertiserName() {
        return PlaceholderAds.title(state.placementId);
    }

    public String getAdBodyText() {
        return PlaceholderAds.body(state.placementId);
    }

    public String getAdSocialContext() {
        // Always empty in this stub; Facebook's returns the ad's own text.
        return "";
    }

    public boolean hasCallToAction() {
        // Always true in this stub; Facebook's depends on the ad.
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
                state.clicked();
            }
        });
        state.impression();
    }
}
