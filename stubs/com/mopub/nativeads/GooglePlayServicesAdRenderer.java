// Stand-in for MoPub's GooglePlayServicesAdRenderer (Google mediation adapter): renders through PlaceholderAdRenderer.
package com.mopub.nativeads;

public class GooglePlayServicesAdRenderer extends PlaceholderAdRenderer {

    public GooglePlayServicesAdRenderer(MediaViewBinder mediaViewBinder) {
        super(mediaViewBinder.ids);
    }
}
