package app.nativead;

import app.ads.AdCallback;

/**
 * Forwards the later events of a shown ad to the callback it was shown with, which may be null.
 */
public class NativeAd2 {
    /**
     * May be null; every forward checks it, so a show with no callback drops later events.
     */
    private final AdCallback callback;

    public NativeAd2(AdCallback callback) {
        this.callback = callback;
    }

    public void onAdClicked() {
        if (callback != null) callback.onAdClicked();
    }

    public void onAdClosed() {
        if (callback != null) callback.onAdClosed();
    }

    public void onAdFinished() {
        if (callback != null) callback.onAdFinished();
    }
}
