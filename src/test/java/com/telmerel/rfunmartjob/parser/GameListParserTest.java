/*
 * Unit tests of GameListParser.parseGames on JSON text. A full entry maps each field to its
 * getter, and an entry holding only an id falls back to an empty name and small_window 0. A status
 * other than 1, or truncated JSON, yields an empty list instead of an exception.
 */
package com.telmerel.rfunmartjob.parser;

import static org.junit.Assert.assertEquals;

import com.telmerel.rfunmartjob.model.GameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameListParserTest {

    @Test
    public void readsEveryFieldOfEachGame() {
        List<GameInfo> games = GameListParser.parseGames("{\"status\":1,\"data\":{\"list\":["
                + "{\"id\":7,\"name\":\"Seven\",\"url\":\"u7\",\"image\":\"i7\",\"is_horizontal\":1,"
                + "\"buttom_ad\":1,\"extra1\":1,\"small_window\":1},{\"id\":8}]}}");
        assertEquals(2, games.size());
        GameInfo first = games.get(0);
        assertEquals(7, first.getId());
        assertEquals("Seven", first.getName());
        assertEquals("u7", first.getUrl());
        assertEquals("i7", first.getImage());
        assertEquals(1, first.getIsHorizontal());
        assertEquals(1, first.getButtomAd());
        assertEquals(1, first.getExtra1());
        assertEquals(1, first.getSmallWindow());
        assertEquals("", games.get(1).getName());
        assertEquals(0, games.get(1).getSmallWindow());
    }

    @Test
    public void statusOtherThanOneGivesNoGames() {
        assertEquals(0, GameListParser.parseGames("{\"status\":0,\"data\":{\"list\":[{\"id\":1}]}}").size());
    }

    @Test
    public void brokenJsonGivesNoGames() {
        // The text is cut off after a comma, and the test expects no games at all, not even the
        // complete first entry.
        assertEquals(0, GameListParser.parseGames("{\"status\":1,\"data\":{\"list\":[{\"id\":1},").size());
    }
}
