/*
 * Supplies device facts for reports: the app's version code, a per-install user id and the Google
 * advertising id. getUid returns the id kept in AdPrefs, or else builds one as the MD5 of the
 * Android ID plus a suffix and saves it, so later calls return the same value. loadAdvertisingId
 * fetches the advertising id on a new thread, because the Play services call blocks, and saves it
 * in AdPrefs, where AdStats reads it.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.ArrayList;

public class DeviceInfo {


    private static ArrayList<String> devices = new ArrayList<>();



    /**
     * Returns 0 when the package lookup throws NameNotFoundException.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getUid(Context context) {
        String uid = AdPrefs.getUserId(context);
        if (!TextUtils.isEmpty(uid)) {
            return uid;
        }

        String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The Android ID can be null; setting it to an empty string lets the isEmpty test below
        // choose the time-based salt.
        if (TextUtils.isEmpty(ANDROID_ID)) {
            ANDROID_ID = "";
        }

        // Without an Android ID the current time is hashed instead of the fixed suffix
        String salt = ANDROID_ID.isEmpty() ? System.currentTimeMillis() + "" : "salt.example";
        uid = Md5Util.md5(ANDROID_ID + salt);

        // Saving the hash is what keeps the id stable: on a device with no Android ID, each
        // unsaved call would hash a new time and return a different id.
        AdPrefs.setUserId(context, uid);
        Logger.log("clickutil", "uid" + uid);
        return uid;
    }

    public static void loadAdvertisingId(final Context context) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                String advertisingId = null;
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    advertisingId = info.getId();
                    Logger.log("myads", "adId=" + advertisingId);
                    // An empty id is not stored, so any id saved earlier stays in place.
                    if (!TextUtils.isEmpty(advertisingId))
                        AdPrefs.setGoogleAdId(context, advertisingId);
                } catch (IOException e) {
                    // Failures are only printed, so the stored id keeps its previous value or
                    // stays empty.
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }
}
