/*
 * Fetches one page of the game list by building a GET to the list URL with a "page" query
 * parameter and enqueuing it on a new OkHttpClient, so the callback runs later on OkHttp's own
 * thread.
 */
package com.telmerel.rfunmartjob.network;

import com.telmerel.rfunmartjob.IntentKeys;
import com.telmerel.rfunmartjob.game.GameSource;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GameHttpSource implements GameSource {

    @Override
    public void fetchPage(int page, Callback callback) {
        Request.Builder builder = new Request.Builder();
        builder.url(IntentKeys.GAME_LIST_URL + "?page=" + page);
        builder.get();
        Request request = builder.build();
        new OkHttpClient().newCall(request).enqueue(callback);
    }
}
