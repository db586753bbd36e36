/*
 * Relays a MoPub native ad's impression and click events to the optional AdCallback and to AdStats
 * as TYPE_MOPUB_NATIVE. The context, location name and unit id are read from the
 * NativeLoadListener that created it, so events report against that request's placement.
 */
package app.ads;

import android.view.View;

import com.mopub.nativeads.NativeAd;

import app.ads2.AdStats;
import app.util.Logger;

class NativeEventListener implements NativeAd.MoPubNativeEventListener {
    final NativeLoadListener nativeLoadListener;

    NativeEventListener(NativeLoadListener nativeLoadListener) {
        this.nativeLoadListener = nativeLoadListener;
    }

    @Override
    public void onImpression(View view) {
        if (nativeLoadListener.callback!= null)nativeLoadListener.callback.onAdShown();
        AdStats.recordAd(nativeLoadListener.context, nativeLoadListener.name, nativeLoadListener.unitId, AdStats.ACTION_IMPRESSION,AdStats.TYPE_MOPUB_NATIVE);
        Logger.log("rfunad", nativeLoadListener.name+"mopub的native||展示");

    }

    @Override
    public void onClick(View view) {
        if (nativeLoadListener.callback!= null)nativeLoadListener.callback.onAdClicked();
        AdStats.recordAd(nativeLoadListener.context, nativeLoadListener.name, nativeLoadListener.unitId, AdStats.ACTION_CLICK,AdStats.TYPE_MOPUB_NATIVE);
        Logger.log("rfunad", nativeLoadListener.name+"mopub的native||点击");
    }
}
