package com.telmerel.rfunmartjob.game;

/**
 * One page per call; the result arrives later, not as a return value.
 */
public interface GamePagePresenter {

    /**
     * Requests the given page of the game list; the result goes to the presenter's GameListCallback.
     */
    void loadPage(int page);
}
