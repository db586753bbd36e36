// Stand-in for Google Mobile Ads' PublisherAdRequest (no ad network runs on this host).
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    public static class Builder {

        /** Adds a test device id; nothing to do here. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
