package com.telmerel.rfunmartjob.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the screen going on and off for the lock-screen game: screen on calls onShowGame, screen
 * off calls onHideAds. The receiver is registered on construction; release unregisters it.
 */
public class NotifyManager {

    public interface NotifyCallback {
        void onShowGame();

        void onHideAds();
    }

    private Context context;
    private NotifyCallback callback;
    private ScreenReceiver receiver;

    /**
     * The receiver is registered at once, so release must be called once per instance.
     * Unregistering a second time throws IllegalArgumentException.
     */
    public NotifyManager(Context context) {
        this.context = context;
        receiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Set this before the next screen change, since the receiver calls it without a null check.
     */
    public void setCallback(NotifyCallback callback) {
        this.callback = callback;
    }

    public void release() {
        context.unregisterReceiver(receiver);
    }

    public class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                callback.onShowGame();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                callback.onHideAds();
            }
        }
    }
}
