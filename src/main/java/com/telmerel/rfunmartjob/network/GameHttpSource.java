package com.telmerel.rfunmartjob.network;

import com.telmerel.rfunmartjob.IntentKeys;
import com.telmerel.rfunmartjob.game.GameSource;

import d.f;
import d.v;
import d.y;

public class GameHttpSource implements GameSource {

    @Override
    public void fetchPage(int cp, f callback) {
        // The request is built through the HTTP library's builder; the page number is appended as
        // the "page" query parameter and the response is delivered to the callback.
        y.a_2 builder = new y.a_2();
        builder.b(IntentKeys.GAME_LIST_URL + "?page=" + cp);
        builder.b();
        y request = builder.a();
        new v().a(request).a(callback);
    }
}
