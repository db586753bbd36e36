// Stand-in for Facebook Audience Network's AdView: a banner that shows adstub.PlaceholderAds.bannerView.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Collections;

import adstub.PlaceholderAds;

public class AdView extends RelativeLayout implements Ad {

    private final String placementId;
    private AdListener adListener;
    private boolean loaded;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd() {
        PlaceholderAds.load(placementId, new Runnable() {
            @Override
            public void run() {
                loaded = true;
                removeAllViews();
                addView(PlaceholderAds.bannerView(getContext(), placementId),
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                PlaceholderAds.onClicks(Collections.<View>singletonList(AdView.this), new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onAdClicked(AdView.this);
                        }
                    }
                });
                if (adListener != null) {
                    adListener.onAdLoaded(AdView.this);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && adListener != null) {
            adListener.onLoggingImpression(this);
        }
    }
}
