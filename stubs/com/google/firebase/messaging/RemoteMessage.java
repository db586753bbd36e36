// Stand-in for Firebase Cloud Messaging's RemoteMessage (the push service is not rebuilt).
package com.google.firebase.messaging;

import java.util.Map;

/**
 * A push message holding only its data payload.
 */
public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
