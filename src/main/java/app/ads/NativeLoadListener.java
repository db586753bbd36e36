package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;

import app.ads2.AdStats;
import app.util.Logger;

/**
 * Holds the placement data for one MoPub native request and everything needed to show the loaded
 * ad in a given layout. It shares that data with the event listener it creates
 * (NativeEventListener for the video request, AdEventListener for the mediation request) so
 * impression and click events can report against the same location and unit id; mediation tells
 * which request this listener serves.
 */
final class NativeLoadListener implements MoPubNative.MoPubNativeNetworkListener {
    final Context context;
    final AdCallback callback;
    final String name;
    final String unitId;
    final RelativeLayout layout;
    final boolean mediation;

    /** The video request (MoPubAdLoader): the ad view comes from AdapterHelper. */
    NativeLoadListener(Context context, AdCallback callback, String name, String unitId, RelativeLayout layout) {
        this.context = context;
        this.callback = callback;
        this.name = name;
        this.unitId = unitId;
        this.layout = layout;
        this.mediation = false;
    }

    /** The mediation request (NativeAdLoader): the ad view is created, rendered and prepared here. */
    NativeLoadListener(AdCallback callback, Context context, String name, String unitId, RelativeLayout layout) {
        this.callback = callback;
        this.context = context;
        this.name = name;
        this.unitId = unitId;
        this.layout = layout;
        this.mediation = true;
    }

    /**
     * On failure only the callback and the log are notified; no stats row is written and the
     * layout is left as it was.
     */
    @Override
    public void onNativeFail(NativeErrorCode nativeErrorCode) {
        if (mediation) {
            Logger.log("rfunad", name + "mopub的Mediationnative失败" + nativeErrorCode);
        } else {
            Logger.log("rfunad", name+"mopub的native||失败"+nativeErrorCode);
        }
        if (callback!= null)callback.onAdFailed();
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        if (mediation) {
            showMediationAd(nativeAd);
            return;
        }
        AdapterHelper adapterHelper = new AdapterHelper(context, 0, 3);
        // Passing null for the recycled view and parent makes each load build a fresh view.
        View target_ad_view = adapterHelper.getAdView(null, null, nativeAd, new ViewBinder.Builder(0).build());

        // 注册展示/点击事件监听
        nativeAd.setMoPubNativeEventListener(new NativeEventListener(NativeLoadListener.this));
        // The container is cleared first so only the newest native ad is shown.
        layout.removeAllViews();
        layout.addView(target_ad_view);
        layout.setVisibility(View.VISIBLE);
        if (callback!= null)callback.onAdLoaded();
        AdStats.recordAd(context, name, unitId, AdStats.ACTION_SHOW,AdStats.TYPE_MOPUB_NATIVE);
        Logger.log("rfunad", name+"mopub的native||成功");
    }

    /**
     * The event listener is set before the view is prepared, so that impressions and clicks
     * tracked after prepare reach it.
     */
    private void showMediationAd(NativeAd nativeAd) {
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
        AdStats.recordAd(context, name, unitId, AdStats.ACTION_SHOW, AdStats.TYPE_MEDIATION_NATIVE);
    }
}
