// Stand-in for the MoPub SDK's RequestParameters: what a native request asks for.
package com.mopub.nativeads;

import java.util.EnumSet;

/**
 * Kept but never read: MoPubNative here ignores the parameters, while the real SDK sends them with
 * its request.
 */
public class RequestParameters {

    final String keywords;
    final EnumSet<NativeAdAsset> desiredAssets;

    private RequestParameters(Builder builder) {
        keywords = builder.keywords;
        desiredAssets = builder.desiredAssets;
    }

    public enum NativeAdAsset {
        TITLE,
        TEXT,
        CALL_TO_ACTION_TEXT,
        MAIN_IMAGE,
        ICON_IMAGE,
        STAR_RATING
    }

    public static final class Builder {

        private String keywords;
        private EnumSet<NativeAdAsset> desiredAssets;

        public final Builder keywords(String keywords) {
            this.keywords = keywords;
            return this;
        }

        public final Builder desiredAssets(EnumSet<NativeAdAsset> desiredAssets) {
            this.desiredAssets = desiredAssets;
            return this;
        }

        public final RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
