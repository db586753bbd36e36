package com.telmerel.rfunmartjob.game;

import com.telmerel.rfunmartjob.model.GameInfo;

import java.util.List;

/**
 * What GamePresenter tells its screen. Both methods may be called on the HTTP client's thread.
 */
public interface GameListCallback {

    /**
     * A page of games came from the server.
     */
    void onGamesLoaded(List<GameInfo> games);

    /**
     * The request failed and the stored game list was filled from the bundled games.json; the
     * screen reads it from AppPrefs.
     */
    void onLocalGamesLoaded();
}
