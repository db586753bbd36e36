package com.telmerel.rfunmartjob.notify;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import app.util.Logger;

import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.mvp.view.activity.PlayGameActivity;

/**
 * Foreground service that keeps NotificationController's notification up and opens the lock-screen
 * game when the screen goes off and the lock-screen game switch is on.
 */
public class FloatService extends Service {
    private ScreenOffReceiver screenOffReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("floatService", "onCreate");
        screenOffReceiver = new ScreenOffReceiver();
        // A screen-off broadcast only reaches receivers registered at runtime, so it is registered
        // here and unregistered in onDestroy.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationController controller = NotificationController.getInstance(getApplicationContext());
        // showNotification registers the controller's receivers, so it runs once per process; a
        // later start only puts the same notification back in the foreground.
        if (controller.notification == null) {
            controller.showNotification();
        }
        startForeground(controller.notifyId, controller.notification);
        // START_STICKY asks the system to restart the service after it is killed, possibly with a
        // null intent, which this method never reads.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("floatService", "onDestroy");
        unregisterReceiver(screenOffReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppPrefs.isLockState(context)) {
                Intent gameIntent = new Intent(context, PlayGameActivity.class);
                // Needed because the start comes from a receiver's context, not from an activity.
                gameIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(gameIntent);
            }
        }
    }
}
