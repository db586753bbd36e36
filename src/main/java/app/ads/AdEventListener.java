package app.ads;

import android.view.View;

import app.ads2.AdStats;
import app.util.Logger;

import com.mopub.nativeads.NativeAd;

/**
 * Forwards click and impression events of a loaded ad to the callback and records them, using the
 * name, unit id and context held by the load listener.
 */
class AdEventListener implements NativeAd.MoPubNativeEventListener {
    final NativeLoadListener listener;

    AdEventListener(NativeLoadListener listener) {
        this.listener = listener;
    }

    /**
     * The callback may be null; stats and the log entry are written either way.
     */
    @Override
    public void onClick(View view){
        AdCallback callback = listener.callback;
        if (callback != null) {
            callback.onAdClicked();
        }
        // A click is recorded with ACTION_CLOSE, so a stats query for clicks will not find these
        // rows under ACTION_CLICK.
        AdStats.recordAd(listener.context, listener.name, listener.unitId,
                AdStats.ACTION_CLOSE, AdStats.LAYOUT_DIALOG);
        Logger.log("rfunad", listener.name + "mopub的Mediationnative点击");
    }

    @Override
    public void onImpression(View view) {
        AdCallback callback = listener.callback;
        if(callback != null){
            callback.onAdShown();
        }
        // An impression is recorded with ACTION_CLICK; any change here must keep the stats readers
        // consistent with this mapping.
        AdStats.recordAd(listener.context, listener.name, listener.unitId,
                AdStats.ACTION_CLICK, AdStats.LAYOUT_DIALOG);
        Logger.log("rfunad", listener.name + "mopub的Mediationnative展示");
    }
}
