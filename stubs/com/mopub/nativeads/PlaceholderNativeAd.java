// Part of the MoPub SDK stand-in: the native ad every request is filled with (adstub.PlaceholderAds content).
package com.mopub.nativeads;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Collections;

import adstub.PlaceholderAds;

class PlaceholderNativeAd extends BaseNativeAd {

    final String title;
    final String text;
    final String callToAction;
    final Drawable iconImage = PlaceholderAds.image();
    final Drawable mainImage = PlaceholderAds.image();

    PlaceholderNativeAd(String adUnitId) {
        title = PlaceholderAds.title(adUnitId);
        text = PlaceholderAds.body(adUnitId);
        callToAction = PlaceholderAds.callToAction();
    }

    /** A click on the view reports the click. */
    @Override
    public void prepare(View view) {
        PlaceholderAds.onClicks(Collections.singletonList(view), new Runnable() {
            @Override
            public void run() {
                notifyAdClicked();
            }
        });
    }

    @Override
    public void clear(View view) {
        view.setOnClickListener(null);
    }

    @Override
    public void destroy() {
    }
}
