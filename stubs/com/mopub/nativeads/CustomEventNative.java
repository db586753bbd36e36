// Stand-in for the MoPub SDK's CustomEventNative: the base of a native custom event plug-in.
package com.mopub.nativeads;

import android.content.Context;

import java.util.Map;

public abstract class CustomEventNative {

    protected abstract void loadNativeAd(Context context,
            CustomEventNativeListener customEventNativeListener, Map<String, Object> localExtras,
            Map<String, String> serverExtras);

    public interface CustomEventNativeListener {
        void onNativeAdLoaded(BaseNativeAd nativeAd);

        void onNativeAdFailed(NativeErrorCode errorCode);
    }
}
