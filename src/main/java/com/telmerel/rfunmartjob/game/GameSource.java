package com.telmerel.rfunmartjob.game;

import okhttp3.Callback;

/**
 * The result arrives through an OkHttp Callback, not as a return value.
 */
public interface GameSource {

    /**
     * Fetches the given page of the game list and hands the response to callback.
     */
    void fetchPage(int page, Callback callback);
}
