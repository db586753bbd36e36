// Stand-in for the MoPub SDK's BaseNativeAd: the ad a custom event or the network hands over.
package com.mopub.nativeads;

import android.view.View;

public abstract class BaseNativeAd {

    /** The NativeAd that wraps this ad, if any; notifyAdClicked() reports clicks to it. */
    NativeAd nativeAd;

    public abstract void prepare(View view);

    public abstract void clear(View view);

    public abstract void destroy();

    /** Reports a click on the ad to the wrapping NativeAd's event listener. */
    protected final void notifyAdClicked() {
        if (nativeAd != null) {
            nativeAd.click();
        }
    }
}
