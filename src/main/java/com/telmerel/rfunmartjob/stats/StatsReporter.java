/*
 * Keeps a running play time in milliseconds for each key in the private "play_stats" preferences,
 * adding each reported duration to the stored total. report posts every stored total in one JSON
 * upload. It removes the keys only after the server answers. The set of keys to remove comes from
 * a snapshot taken before the request, so keys first written during the upload are kept.
 */
package com.telmerel.rfunmartjob.stats;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.Config;
import app.util.DeviceInfo;
import app.util.Logger;

import com.telmerel.rfunmartjob.IntentKeys;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Play time per key (e.g. "game55"), added up in SharedPreferences until an upload gets a
 * response.
 */
public class StatsReporter {

    private static final String PREFS_NAME = "play_stats";

    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Adds millis to the time stored under key.
     */
    public static void reportDuration(Context context, String key, long millis) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key reads as 0, so the first report creates it; for example, 30000 then 45000
        // leaves 75000.
        long total = prefs.getLong(key, 0) + millis;
        prefs.edit().putLong(key, total).apply();
        Logger.log("playstats", key + " total " + total);
    }

    /**
     * Posts the stored times to IntentKeys.STATISTICS_URL as
     * {"uid": ..., "user_id": ..., "times": {key: millis, ...}}. The keys sent are removed once
     * any response arrives; on a network failure they stay for the next upload.
     */
    public static void report(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // This snapshot fixes which keys the response handler later removes.
        final Map<String, ?> stored = prefs.getAll();
        JSONObject data = new JSONObject();
        try {
            JSONObject times = new JSONObject();
            for (Map.Entry<String, ?> entry : stored.entrySet()) {
                times.put(entry.getKey(), entry.getValue());
            }
            data.put("uid", DeviceInfo.getUid(context));
            data.put("user_id", Config.userId);
            data.put("times", times);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.log("playstats", "upload " + data.toString());

        Request request = new Request.Builder()
                .url(IntentKeys.STATISTICS_URL)
                .post(RequestBody.create(MEDIA_TYPE_JSON, data.toString()))
                .build();
        // enqueue runs the call on OkHttp's threads, so report returns at once and both callbacks
        // run off the main thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Any HTTP response, even an error code, counts as delivered and clears the sent
                // keys.
                Logger.log("playstats", "upload response " + response.code());
                response.close();
                SharedPreferences.Editor editor = prefs.edit();
                for (String key : stored.keySet()) {
                    editor.remove(key);
                }
                editor.apply();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Nothing is removed here, so these totals are sent again on the next report.
                Logger.log("playstats", "upload failed " + e.getMessage());
            }
        });
    }
}
