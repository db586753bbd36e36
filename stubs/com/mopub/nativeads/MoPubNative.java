// Stand-in for the MoPub SDK's MoPubNative: fills a request with an adstub.PlaceholderAds native ad.
package com.mopub.nativeads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adstub.PlaceholderAds;

public class MoPubNative {

    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;
    private final List<MoPubAdRenderer<?>> renderers = new ArrayList<MoPubAdRenderer<?>>();

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer<?> renderer) {
        renderers.add(renderer);
    }

    public void makeRequest() {
        makeRequest(null);
    }

    /** The ad is rendered by the first registered renderer that supports it. */
    public void makeRequest(RequestParameters requestParameters) {
        // The context and parameters are ignored, unlike the real SDK, which sends keywords and
        // desired assets with the request.
        PlaceholderAds.load(adUnitId, new Runnable() {
            @Override
            public void run() {
                PlaceholderNativeAd ad = new PlaceholderNativeAd(adUnitId);
                for (MoPubAdRenderer<?> renderer : renderers) {
                    if (renderer.supports(ad)) {
                        listener.onNativeLoad(new NativeAd(renderer, ad));
                        return;
                    }
                }
                listener.onNativeFail(NativeErrorCode.UNSPECIFIED);
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Every load failure reports NETWORK_NO_FILL here.
                listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
            }
        });
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
