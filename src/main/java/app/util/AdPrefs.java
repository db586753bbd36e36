/*
 * Typed getters and setters over SpHelper's preference file for the ad config JSON, the Google
 * advertising id, the generated user id and an instance id. Each string getter falls back to an
 * empty string when nothing is stored, and getLong falls back to 0. Reads cast SpHelper's Object
 * result back to the type of the default passed in.
 */
package app.util;

import android.content.Context;

public class AdPrefs {
    private static String adConfigKey = "ad_config_string";
    private static String googleAdIdKey = "google_ad_id";
    private static String userIdKey = "user_id";
    private static String firebaseInstanceIdKey = "rfun_firebase_instance_id_string";


    public static String getAdConfig(Context context) {
        return (String) SpHelper.getValue(context, adConfigKey, "");
    }

    public static void setAdConfig(Context context, String json) {
        SpHelper.putValue(context, adConfigKey, json);
    }

    /**
     * Takes any key, so callers share one namespace with the fixed keys above.
     */
    public static void setLong(Context c, String key, Long val) {
        SpHelper.putValue(c, key, val);
    }


    public static String getGoogleAdId(Context c) {
        return (String) SpHelper.getValue(c, googleAdIdKey, "");
    }

    public static void setGoogleAdId(Context c, String adId) {
        SpHelper.putValue(c, googleAdIdKey, adId);
    }

    public static String getFirebaseInstanceId(Context c) {
        return (String) SpHelper.getValue(c, firebaseInstanceIdKey, "");
    }

    public static void setFirebaseInstanceId(Context c, String instanceId) {
        SpHelper.putValue(c, firebaseInstanceIdKey, instanceId);
    }

    public static String getUserId(Context c) {
        return (String) SpHelper.getValue(c, userIdKey, "");
    }

    public static void setUserId(Context c, String userId) {
        SpHelper.putValue(c, userIdKey, userId);
    }

    /**
     * The 0l default selects SpHelper's long branch; a value stored under the key with another
     * type makes SharedPreferences.getLong throw ClassCastException.
     */
    public static Long getLong(Context c, String key) {
        return (Long) SpHelper.getValue(c, key, 0l);
    }
}
