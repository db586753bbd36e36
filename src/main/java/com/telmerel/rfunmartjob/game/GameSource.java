package com.telmerel.rfunmartjob.game;

import okhttp3.Callback;

public interface GameSource {

    /**
     * Fetches page cp of the game list and hands the response to callback.
     */
    void fetchPage(int cp, Callback callback);
}
