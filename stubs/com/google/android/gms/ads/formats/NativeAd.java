// Stand-in for Google Mobile Ads' NativeAd (only its Image type is used here).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public static class Image {

        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        /** The image's drawable. */
        public Drawable getDrawable() {
            return drawable;
        }
    }
}
