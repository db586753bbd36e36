// Stand-in for the MoPub SDK's NativeAd: a loaded ad together with the renderer that shows it.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adstub.PlaceholderAds;

public class NativeAd {

    private final MoPubAdRenderer<?> renderer;
    private final BaseNativeAd baseNativeAd;
    private MoPubNativeEventListener eventListener;
    private View preparedView;

    NativeAd(MoPubAdRenderer<?> renderer, BaseNativeAd baseNativeAd) {
        this.renderer = renderer;
        this.baseNativeAd = baseNativeAd;
        baseNativeAd.nativeAd = this;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        eventListener = listener;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return renderer.createAdView(context, parent);
    }

    @SuppressWarnings("unchecked")
    public void renderAdView(View view) {
        ((MoPubAdRenderer<BaseNativeAd>) renderer).renderAdView(view, baseNativeAd);
    }

    /**
     * Registers the view: clicks on it are reported, and the impression reaches the listener set
     * at the next main-looper turn.
     */
    public void prepare(final View view) {
        preparedView = view;
        baseNativeAd.prepare(view);
        // The impression comes a turn later here; the real SDK waits until the view is visibly on
        // screen.
        PlaceholderAds.post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onImpression(view);
                }
            }
        });
    }

    void click() {
        if (eventListener != null) {
            eventListener.onClick(preparedView);
        }
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
