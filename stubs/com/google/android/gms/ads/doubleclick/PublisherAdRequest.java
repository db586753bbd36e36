// Stand-in for Google Mobile Ads' PublisherAdRequest (no ad network runs on this host).
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    public static class Builder {

        /** Adds a test device id (the callers' obfuscated name); nothing to do here. */
        public Builder a(String deviceId) {
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
