package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;

import app.ads2.AdStats;
import app.util.Logger;

/**
 * Holds the placement data for one MoPub native request. It shares that data with
 * NativeEventListener so impression and click events can report against the same location and
 * appid.
 */
final class NativeLoadListener implements MoPubNative.MoPubNativeNetworkListener {
    final Context context;
    final AdCallback callback;
    final String location1;
    final String appid;
    final RelativeLayout adContainer;

    NativeLoadListener(Context context, AdCallback callback, String location1, String appid, RelativeLayout adContainer) {
        this.context = context;
        this.callback = callback;
        this.location1 = location1;
        this.appid = appid;
        this.adContainer = adContainer;
    }

    @Override
    public void onNativeFail(NativeErrorCode nativeErrorCode) {
        Logger.log("rfunad", location1+"mopub的native||失败"+nativeErrorCode);
        if (callback!= null)callback.onAdFailed();
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        AdapterHelper adapterHelper = new AdapterHelper(context, 0, 3);
        // Passing null for the recycled view and parent makes each load build a fresh view.
        View target_ad_view = adapterHelper.getAdView(null, null, nativeAd, new ViewBinder.Builder(0).build());

        // 注册展示/点击事件监听
        nativeAd.setMoPubNativeEventListener(new NativeEventListener(NativeLoadListener.this));
        // The container is cleared first so only the newest native ad is shown.
        adContainer.removeAllViews();
        adContainer.addView(target_ad_view);
        adContainer.setVisibility(View.VISIBLE);
        if (callback!= null)callback.onAdLoaded();
        AdStats.recordAd(context, location1, appid, AdStats.ACTION_SHOW,AdStats.LAYOUT_FULL);
        Logger.log("rfunad", location1+"mopub的native||成功");
    }
}
