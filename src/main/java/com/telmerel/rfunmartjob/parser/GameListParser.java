/*
 * Turns a game-list JSON response into GameInfo objects: the top-level "status" must be 1, then
 * each element of "data.list" is copied into a new GameInfo in array order. Malformed JSON is
 * printed rather than thrown, and the games collected so far are returned. Callers treat an empty
 * result as "no games" and fall back to cached or bundled data.
 */
package com.telmerel.rfunmartjob.parser;

import app.util.Logger;

import com.telmerel.rfunmartjob.model.GameInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameListParser {
    public static List<GameInfo> parseGames(String json) {

        List<GameInfo> games = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            // optInt gives 0 when "status" is missing, so such a response is handled like any
            // non-1 status and yields an empty list.
            int status = object.optInt("status");
            if (status == 1) {
                JSONObject data = object.optJSONObject("data");
                JSONArray gameArray = data.optJSONArray("list");
                for (int i = 0; i < gameArray.length(); i++) {
                    JSONObject gameObject = gameArray.optJSONObject(i);
                    GameInfo g = new GameInfo();
                    // Missing keys become 0 for ints and an empty string for strings; an entry
                    // without "image", for example, gets image "".
                    g.id = gameObject.optInt("id");
                    g.name = gameObject.optString("name");
                    g.url = gameObject.optString("url");
                    g.image = gameObject.optString("image");
                    g.isHorizontal = gameObject.optInt("is_horizontal");
                    g.buttomAd = gameObject.optInt("buttom_ad");
                    g.extra1 = gameObject.optInt("extra1");
                    g.smallWindow = gameObject.optInt("small_window");
                    gameObject.optInt("is_reward");
                    games.add(g);
                    Logger.log("float","game_name"+g.getName()+"||"+g.getExtra1());

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Entries keep the order of the JSON array, so the result of a failed parse partway
        // through holds only the earlier entries.
        return games;
    }
}
