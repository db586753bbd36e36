// Stand-in for Facebook Audience Network's NativeAd: a placeholder native ad (see NativeAdBase).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

import adstub.PlaceholderAds;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * adView is ignored here; Audience Network tracks impressions on it.
     */
    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        if (mediaView != null) {
            mediaView.setImageDrawable(PlaceholderAds.image());
        }
        register(iconView, clickableViews);
    }
}
