// Stand-in for the MoPub SDK's MoPubView: a banner that shows adstub.PlaceholderAds.bannerView.
package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

import adstub.PlaceholderAds;
import adstub.PlaceholderLoad;

public class MoPubView extends FrameLayout {

    private String adUnitId;
    private BannerAdListener bannerAdListener;
    private final PlaceholderLoad placeholder = new PlaceholderLoad();

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** This stand-in never refreshes: one load, one banner. */
    public void setAutorefreshEnabled(boolean enabled) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        bannerAdListener = listener;
    }

    public void loadAd() {
        placeholder.load(adUnitId, new Runnable() {
            @Override
            public void run() {
                PlaceholderAds.fillBanner(MoPubView.this, adUnitId, new Runnable() {
                    @Override
                    public void run() {
                        if (bannerAdListener != null) {
                            bannerAdListener.onBannerClicked(MoPubView.this);
                        }
                    }
                });
                if (bannerAdListener != null) {
                    bannerAdListener.onBannerLoaded(MoPubView.this);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (bannerAdListener != null) {
                    // Every load failure reports NO_FILL here.
                    bannerAdListener.onBannerFailed(MoPubView.this, MoPubErrorCode.NO_FILL);
                }
            }
        });
    }

    /** The callers count an expanded banner as shown: a loaded banner reports it once on screen. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (placeholder.isLoaded() && bannerAdListener != null) {
            // In MoPub this callback reports a rich-media banner expanding, not one being shown;
            // this stub never calls onBannerCollapsed.
            bannerAdListener.onBannerExpanded(this);
        }
    }

    /** Drops the banner and the listener. */
    public void destroy() {
        removeAllViews();
        bannerAdListener = null;
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }
}
