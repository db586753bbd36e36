/*
 * Records ad events as rows in a local stats table and later uploads them in one JSON report.
 * recordAd stamps each event with today's date and inserts it through AdStatsTable. uploadAdStats
 * marks pending rows, reads them back, folds rows with the same dedup key into one item, adds
 * device and app fields and posts the result to Config.countUrl. The static uploading flag is
 * shared between the caller and the OkHttp callbacks, so a second upload is skipped while one is
 * waiting for its response. Both tasks are started with run() rather than on a thread, so the
 * database work happens on the calling thread and only the HTTP request is asynchronous.
 */
package app.ads2;

import android.content.Context;

import app.ads.stats.AdRecord;
import app.ads.stats.AdStatsTable;
import app.util.AdPrefs;
import app.util.Config;
import app.util.DateFormatter;
import app.util.DeviceInfo;
import app.util.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdStats {

    // Every loader records ACTION_SHOW when it puts an ad on screen, ACTION_IMPRESSION for the
    // network's impression and ACTION_CLICK for a click, under the TYPE_ code of its ad kind.
    public static int ACTION_LOAD = 1;
    public static int ACTION_SHOW = 2;
    public static int ACTION_IMPRESSION = 3;
    public static int ACTION_CLICK = 4;

    public static int PLACE_HOME = 11;
    public static int PLACE_DETAIL = 12;
    public static int PLACE_LIST = 13;
    public static int PLACE_EXIT = 14;

    public static int TYPE_GOOGLE_NATIVE = 1;
    public static int TYPE_GOOGLE_INTERSTITIAL = 2;
    public static int TYPE_GOOGLE_BANNER = 3;
    public static int PROVIDER_UNITY = 4;

    public static int TYPE_FACEBOOK_NATIVE = 21;
    public static int TYPE_FACEBOOK_INTERSTITIAL = 22;
    public static int TYPE_FACEBOOK_BANNER = 23;
    public static int TYPE_FACEBOOK_NATIVE_BANNER = 24;
    public static int STATUS_EXPIRED = 25;

    public static int TYPE_MOPUB_NATIVE = 41;
    public static int TYPE_MOPUB_INTERSTITIAL = 42;
    public static int TYPE_MOPUB_BANNER = 43;
    public static int TYPE_MEDIATION_NATIVE = 44;

    public static int ERROR_NETWORK = 61;
    public static int ERROR_TIMEOUT = 62;
    public static int TYPE_REQUEST = 99;

    /**
     * Raised at the start of UploadTask.run and lowered only in the OkHttp callbacks, on either a
     * response or a failure.
     */
    public static boolean uploading = false;

    /**
     * Content type sent with the upload body; the body itself is the report's JSON text.
     */
    public static MediaType MEDIA_TYPE_MARKDOWN
            = MediaType.parse("text/x-markdown;charset=utf-8");

    /**
     * Returns at once while an earlier upload still awaits its HTTP result; otherwise the upload's
     * database and JSON steps run on the current thread.
     */
    public static void uploadAdStats(Context context) {
        if (uploading) {
            return;
        }
        new UploadTask(context).run();
    }

    /**
     * Each call inserts one row; identical events are not combined here, only when the rows are
     * uploaded.
     */
    public static void recordAd(Context context, String name, String key, int action, int type) {
        new InsertTask(context, name, key, action, type).run();
    }

    private static class InsertTask implements Runnable {
        Context context;
        String adKey;
        String adName;
        int action;
        int type;

        public InsertTask(Context context, String adName, String adKey, int action, int type) {
            this.context = context;
            this.adKey = adKey;
            this.adName = adName;
            this.action = action;
            this.type = type;
        }

        @Override
        public void run() {
            // The row keeps only the calendar day, formatted in the device's default time zone and
            // locale.
            String date = DateFormatter.formatDate(new Date(), "yyyy-MM-dd");
            Logger.log("myappdb", "ads插入记录" + AdStatsTable.insert(context, adName, adKey, action, type, date));
        }
    }

    private static class UploadTask implements Runnable {

        Context context;

        public UploadTask(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            Logger.log("myappdb", "ads开始上传广告统计");
            // Setting the flag before any work makes a concurrent uploadAdStats return early;
            // nothing below lowers it until the request finishes.
            uploading = true;
            // Rows are marked before they are read, and the success callback deletes by state, so
            // this order ties the later deletion to the rows sent now.
            AdStatsTable.markForUpload(context);
            List<AdRecord> records = AdStatsTable.queryActive(context);
            Logger.log("myappdb", "ads list所有" + records.size());
            if (records.size() <= -1) {
                return;
            }
            //数据合并
            HashMap<String, AdRecord> map = new HashMap<>();
            // Rows sharing a dedup key collapse into one record whose times list collects every
            // row's time, e.g. three identical clicks give one item with three times.
            for (AdRecord record : records) {
                String key = record.getDedupKey();
                if (map.get(key) == null) {
                    List<String> times = new ArrayList<>();
                    times.add(record.time);
                    // The merged record copies id, name, key, mode, type and state from the first
                    // row seen for the key; later rows add only their time.
                    map.put(key, new AdRecord(record.id, record.name, record.key, record.mode, record.type, times, record.state));
                } else {
                    map.get(key).times.add(record.time);
                }
            }
            //转为json
            JSONArray adsData = new JSONArray();
            // HashMap iteration order is unspecified, so items in ads_data come out in no fixed
            // order.
            for (AdRecord adRecord : map.values()) {
                JSONObject adItem = new JSONObject();
                try {
                    adItem.put("ad_name", adRecord.name);
                    adItem.put("ad_key", adRecord.key);
                    adItem.put("mode", adRecord.mode);
                    adItem.put("ad_type", adRecord.type);
                    adItem.put("times", new JSONArray(adRecord.times));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adsData.put(adItem);
            }
            //组装上传数据
            JSONObject data = new JSONObject();
            try {
                // The stored user id, which DeviceInfo.getUid creates and saves on first use.
                data.put("uid", DeviceInfo.getUid(context));
                data.put("user_id", Config.userId);
                // Sent as a string; it is 0 when the package lookup fails.
                data.put("version", DeviceInfo.getVersionCode(context) + "");
                data.put("country", Locale.getDefault().getCountry());
                data.put("product", context.getPackageName());
                // The upload moment in epoch milliseconds, as a string, unlike the per-row day
                // strings in times.
                data.put("date", System.currentTimeMillis() + "");
                // Both ids fall back to an empty string when nothing has been stored under their
                // keys.
                data.put("ad_id", AdPrefs.getGoogleAdId(context));
                data.put("instanceID", AdPrefs.getFirebaseInstanceId(context));
                data.put("ads_data", adsData);
                Logger.log("myappdb", "广告统计数据" + data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 上传数据
            RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, data.toString());
            Request request = new Request.Builder()
                    .url(Config.countUrl)
                    .post(requestBody)
                    .build();
            // A new client is built for each upload; enqueue returns at once and the callbacks run
            // on OkHttp's background threads.
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read and logged before isSuccessful is checked, so error
                    // responses are logged too.
                    Logger.log("myappdb", "ads上传成功" + response.body().string());
                    // The sent rows (state 1) go only once the server accepts them; otherwise the
                    // next upload sends them again.
                    if (response.isSuccessful()) AdStatsTable.deleteByState(context, 1);
                    uploading = false;
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // No rows are deleted on failure, so the marked rows remain in the table.
                    Logger.log("myappdb", "ads上传失败");
                    uploading = false;
                }
            });
        }
    }
}
