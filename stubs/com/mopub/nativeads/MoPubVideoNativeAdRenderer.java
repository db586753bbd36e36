// Stand-in for the MoPub SDK's MoPubVideoNativeAdRenderer: renders through PlaceholderAdRenderer.
package com.mopub.nativeads;

public class MoPubVideoNativeAdRenderer extends PlaceholderAdRenderer {

    public MoPubVideoNativeAdRenderer(MediaViewBinder mediaViewBinder) {
        super(mediaViewBinder.ids);
    }
}
