// Stand-in for Facebook Audience Network's NativeAdListener (no ad network runs on this host).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    /**
     * This stub never calls this; Facebook's does.
     */
    void onMediaDownloaded(Ad ad);
}
