// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the push service is not rebuilt).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A plain Service. Nothing delivers messages or tokens here: a test or another component calls
 * onMessageReceived / onNewToken directly.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
