/*
 * Forwards MoPub native click and impression events to whatever the wrapped NativeLoadListener
 * holds. Each event calls the optional callback, records a mediation-native stat through AdStats
 * with that listener's context, name and unitId, and writes a log line.
 */
package app.ads;

import android.view.View;

import app.ads2.AdStats;
import app.util.Logger;

import com.mopub.nativeads.NativeAd;

class AdEventListener implements NativeAd.MoPubNativeEventListener {
    final NativeLoadListener listener;

    AdEventListener(NativeLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view){
        // The callback is read into a local once, so the null check and the call use the same
        // reference; when it is null, only the stat and the log are written.
        AdCallback callback = listener.callback;
        if (callback != null) {
            callback.onAdClicked();
        }
        AdStats.recordAd(listener.context, listener.name, listener.unitId,
                AdStats.ACTION_CLICK, AdStats.TYPE_MEDIATION_NATIVE);
        Logger.log("rfunad", listener.name + "mopub的Mediationnative点击");
    }

    @Override
    public void onImpression(View view) {
        AdCallback callback = listener.callback;
        if(callback != null){
            callback.onAdShown();
        }
        AdStats.recordAd(listener.context, listener.name, listener.unitId,
                AdStats.ACTION_IMPRESSION, AdStats.TYPE_MEDIATION_NATIVE);
        Logger.log("rfunad", listener.name + "mopub的Mediationnative展示");
    }
}
