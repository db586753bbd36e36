// Stand-in for Google Mobile Ads' AdSize (no ad network runs on this host).
package com.google.android.gms.ads;

public class AdSize {

    /**
     * This stub drops both sizes; Google's keeps them.
     */
    public AdSize(int width, int height) {
    }
}
