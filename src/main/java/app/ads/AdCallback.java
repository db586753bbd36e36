package app.ads;

/**
 * The events of one ad request. Every hook is empty, so a caller overrides only the ones it needs
 * (and calls super).
 */
public class AdCallback {

    /**
     * Called after a direct load, and by showAd once a cached ad is put into the container.
     */
    public void onAdLoaded() {
    }

    public void onAdFailed() {
    }

    public void onAdClicked() {
    }

    public void onAdShown() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdPreloaded() {
    }

    public void onAdFinished() {
    }
}
