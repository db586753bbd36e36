// Stand-in for Facebook Audience Network's AdSize (no ad network runs on this host).
package com.facebook.ads;

public class AdSize {

    /**
     * This stub drops width and height; Facebook's AdSize keeps them.
     */
    public AdSize(int width, int height) {
    }
}
