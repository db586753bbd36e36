// Stand-in: the example that does the MoPub SDK's part for the project's NativeToBanner custom event
// (the SDK loads it from its server's answer). It starts the load and renders the loaded ad.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ads.AdSlot;

import com.mopub.common.logging.MoPubLog;

import java.util.HashMap;
import java.util.Map;

public final class NativeToBannerExample {

    private NativeToBannerExample() {
    }

    /**
     * Loads a banner for the unit id into bannerLayout (or, when it is null, onto adSlot) and, once
     * loaded, inflates the binder's layout into parent with NativeToBannerAdRenderer.
     */
    public static void load(final Context context, String unitId, RelativeLayout bannerLayout,
            AdSlot adSlot, NativeToViewBinder viewBinder, final ViewGroup parent) {
        Map<String, String> serverExtras = new HashMap<String, String>();
        serverExtras.put("placement_id", unitId);
        Map<String, Object> localExtras = new HashMap<String, Object>();
        localExtras.put(NativeToBanner.KEY_AD_LAYOUT, bannerLayout);
        localExtras.put(NativeToBanner.KEY_AD_ADCACHE, adSlot);
        final NativeToBannerAdRenderer renderer = new NativeToBannerAdRenderer(viewBinder);

        new NativeToBanner().loadNativeAd(context, new CustomEventNative.CustomEventNativeListener() {
            @Override
            public void onNativeAdLoaded(BaseNativeAd nativeAd) {
                if (renderer.supports(nativeAd)) {
                    View view = renderer.createAdView(context, parent);
                    renderer.renderAdView(view, (NativeToBanner.BannerNativeAd) nativeAd);
                    parent.addView(view);
                }
            }

            @Override
            public void onNativeAdFailed(NativeErrorCode errorCode) {
                MoPubLog.w("NativeToBanner failed: " + errorCode, null);
            }
        }, localExtras, serverExtras);
    }
}
