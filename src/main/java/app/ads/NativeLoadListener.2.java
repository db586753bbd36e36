package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ads2.AdStats;
import app.util.Logger;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

/**
 * Holds everything needed to show one loaded ad in a given layout and is shared with the
 * AdEventListener it creates.
 */
final class NativeLoadListener implements MoPubNative.MoPubNativeNetworkListener {
    final AdCallback callback;
    final Context context;
    final String name;
    final String unitId;
    final RelativeLayout layout;

    NativeLoadListener(AdCallback callback, Context context, String name, String unitId, RelativeLayout layout) {
        this.callback = callback;
        this.context = context;
        this.name = name;
        this.unitId = unitId;
        this.layout = layout;
    }

    /**
     * The event listener is set before the view is prepared, so that impressions and clicks
     * tracked after prepare reach it.
     */
    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        //广告事件监听
        nativeAd.setMoPubNativeEventListener(new AdEventListener(this));

        // A null parent lets the SDK inflate the ad view without attaching it; the view is
        // attached below with match-parent size.
        View nativeAdView = nativeAd.createAdView(context, null);
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Rendering fills the bound views with ad content, and prepare then registers the view for
        // impression and click tracking; both happen before the view is shown.
        nativeAd.renderAdView(nativeAdView);
        nativeAd.prepare(nativeAdView);
        // Any previous ad is removed, so the layout holds at most one ad view.
        layout.removeAllViews();
        layout.addView(nativeAdView, lp);
        layout.setVisibility(View.VISIBLE);
        AdCallback callback = this.callback;
        if (callback != null) {
            callback.onAdLoaded();
        }
        Logger.log("rfunad", name + "mopub的Mediationnative成功");

        // The show is recorded only after the view has been added and the callback has run.
        AdStats.recordAd(context, name, unitId, AdStats.ACTION_SHOW, AdStats.LAYOUT_DIALOG);
    }

    /**
     * On failure only the callback and the log are notified; no stats row is written and the
     * layout is left as it was.
     */
    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        Logger.log("rfunad", name + "mopub的Mediationnative失败" + errorCode);
        AdCallback callback = this.callback;
        if (callback != null) {
            callback.onAdFailed();
        }
    }
}
