// Stand-in for Facebook Audience Network's AdView: a banner that shows adstub.PlaceholderAds.bannerView.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import adstub.PlaceholderAds;

/**
 * The AdSize argument is ignored in this stub, unlike Audience Network, whose AdView sizes the
 * banner by it.
 */
public class AdView extends RelativeLayout implements Ad {

    private final AdState<AdListener> state;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        state = new AdState<>(this, placementId);
    }

    public void setAdListener(AdListener listener) {
        state.listener = listener;
    }

    public void loadAd() {
        state.load(new Runnable() {
            @Override
            public void run() {
                PlaceholderAds.fillBanner(AdView.this, state.placementId, new Runnable() {
                    @Override
                    public void run() {
                        state.clicked();
                    }
                });
            }
        });
    }

    public boolean isAdLoaded() {
        return state.placeholder.isLoaded();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (state.placeholder.isLoaded()) {
            state.impression();
        }
    }
}
