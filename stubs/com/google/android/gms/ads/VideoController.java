// Stand-in for Google Mobile Ads' VideoController: placeholder ads have no video.
package com.google.android.gms.ads;

public class VideoController {

    /** Whether the ad has video content (the callers' obfuscated name); never here. */
    public boolean a() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {

        /** Video ended (the callers' obfuscated name). */
        public void a() {
        }
    }
}
