/*
 * Loads one page of games for a view by fetching it through GameHttpSource, parsing it with
 * GameListParser and handing the games to the view. A successful, non-empty response also saves
 * the raw JSON in AppPrefs, the same cache PushNotifier reads to find pushed games. On network
 * failure it checks the cache, falls back to the bundled games.json, and then only signals the
 * view that local games are ready.
 */
package com.telmerel.rfunmartjob.presenter;

import android.content.res.AssetManager;

import app.util.Config;
import app.util.Logger;
import app.util.StreamUtil;

import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.game.GameListCallback;
import com.telmerel.rfunmartjob.game.GamePagePresenter;
import com.telmerel.rfunmartjob.game.GameSource;
import com.telmerel.rfunmartjob.model.GameInfo;
import com.telmerel.rfunmartjob.network.GameHttpSource;
import com.telmerel.rfunmartjob.parser.GameListParser;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class GamePresenter implements GamePagePresenter {

    /**
     * Set once in the constructor; every page request goes through this HTTP source.
     */
    private GameSource source;

    /**
     * May be null; onResponse checks it before delivering games.
     */
    private GameListCallback view;

    public GamePresenter(GameListCallback callback) {
        view = callback;
        source = new GameHttpSource();
    }


    @Override
    public void loadPage(int page) {
        Logger.log("float","获取游戏page"+page);
        source.fetchPage(page, new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string both for parsing and
                // for caching.
                String json = response.body().string();
                Logger.log("float","获取到游戏page"+json);
                List<GameInfo> games = GameListParser.parseGames(json);
                // Runs on OkHttp's callback thread; the view gets the list even when it is empty,
                // such as when status was not 1.
                if (view != null) {
                    view.onGamesLoaded(games);
                }
                // Only a response that held games replaces the cache.
                if (games.size() > 0) {
                    // The raw JSON rather than the parsed list is stored, so readers reparse it
                    // with the same parser.
                    AppPrefs.setAllGames(Config.appContext, json);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Logger.log("float111111","获取到游戏pageonFailure"+e.getMessage());
                // On a network failure, the saved list is used first. When it parses to no games,
                // the bundled games.json is tried; only a non-empty asset is saved as the new
                // cache. The view is told about the local games in both cases.
                List<GameInfo> games = GameListParser.parseGames(AppPrefs.getAllGames(Config.appContext));
                //没有缓存时读取内置的 games.json
                if (games.size() == 0) {
                    AssetManager manager = Config.appContext.getAssets();
                    try {
                        InputStream inputStream = manager.open("games.json");
                        // The asset's JSON is only saved as the cache here; it is not handed to
                        // the view directly.
                        String json = StreamUtil.readStream(inputStream);
                        List<GameInfo> assetGames = GameListParser.parseGames(json);
                        if (assetGames.size() > 0) {
                            AppPrefs.setAllGames(Config.appContext, json);
                        }
                    } catch (IOException ex) {

                    }
                }
                // Called without the games parsed above, and also when both cache and asset
                // yielded nothing.
                view.onLocalGamesLoaded();
            }

        });
    }
}
