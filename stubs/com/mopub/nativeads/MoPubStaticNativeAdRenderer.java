// Stand-in for the MoPub SDK's MoPubStaticNativeAdRenderer: renders through PlaceholderAdRenderer.
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer extends PlaceholderAdRenderer {

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        super(viewBinder.ids);
    }
}
