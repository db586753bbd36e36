// Stand-in for Google Mobile Ads' UnifiedNativeAdView: fires impression and clicks through its ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;

import adstub.PlaceholderAds;

public class UnifiedNativeAdView extends FrameLayout {

    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View imageView;
    private MediaView mediaView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    /** Registers the asset views for clicks and fires the ad's impression. */
    public void setNativeAd(final UnifiedNativeAd ad) {
        PlaceholderAds.onClicks(Arrays.asList(headlineView, bodyView, callToActionView, iconView, imageView, mediaView),
                new Runnable() {
                    @Override
                    public void run() {
                        ad.click();
                    }
                });
        // The impression fires as soon as the ad is set, while Google Mobile Ads waits until the
        // ad view is shown on screen.
        ad.impression();
    }
}
