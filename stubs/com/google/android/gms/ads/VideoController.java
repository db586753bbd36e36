// Stand-in for Google Mobile Ads' VideoController: placeholder ads have no video.
package com.google.android.gms.ads;

public class VideoController {

    /** Whether the ad has video content; never here. */
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {

        /** Video ended. */
        public void onVideoEnd() {
        }
    }
}
