package com.telmerel.rfunmartjob.game;

public interface GamePagePresenter {

    /**
     * Requests page cp of the game list; the result goes to the presenter's GameListCallback.
     */
    void loadPage(int cp);
}
