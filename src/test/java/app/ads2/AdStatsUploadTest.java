/*
 * Tests AdStats.uploadAdStats against a MockWebServer. setUp records four rows for one position
 * and unit, all of the same type: three shows and one impression. The tests expect the upload to
 * post JSON with the package name and an ads_data list, holding one item per key, mode and type
 * with one times entry per row. Rows are gone after an answer and kept after a network failure.
 * The static uploading flag blocks overlapping uploads; setUp clears it because one test leaves it
 * set, and waitForUploadEnd polls it because the upload finishes on another thread.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.ads.stats.AdStatsTable;

import com.telmerel.rfunmartjob.TestSupport;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdStatsUploadTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshAdStatsDatabase();
        server.start();
        // MockWebServer's base url ends in a slash, which is stripped so paths like
        // /home/Adcount/count append cleanly.
        TestSupport.pointServersAt(server.url("").toString().replaceAll("/$", ""));
        AdStats.uploading = false;
        AdStats.recordAd(context, "GAME", "unit-g", AdStats.ACTION_SHOW, AdStats.TYPE_MOPUB_NATIVE);
        AdStats.recordAd(context, "GAME", "unit-g", AdStats.ACTION_SHOW, AdStats.TYPE_MOPUB_NATIVE);
        AdStats.recordAd(context, "GAME", "unit-g", AdStats.ACTION_SHOW, AdStats.TYPE_MOPUB_NATIVE);
        AdStats.recordAd(context, "GAME", "unit-g", AdStats.ACTION_IMPRESSION, AdStats.TYPE_MOPUB_NATIVE);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void sameKeyModeAndTypeGoUpAsOneItemAndRowsGoAfterTheAnswer() throws Exception {
        // The answer is queued before the upload so the request gets it at once.
        server.enqueue(new MockResponse().setBody("ok"));
        AdStats.uploadAdStats(context);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/home/Adcount/count", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals(context.getPackageName(), body.getString("product"));
        JSONArray items = body.getJSONArray("ads_data");
        // The four rows collapse into 2 items: shows, with 3 times, and the impression, with 1.
        assertEquals(2, items.length());
        int times = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // recordAd's key (the position) is stored as ad_name, its name (the unit) as ad_key
            assertEquals("GAME", item.getString("ad_name"));
            assertEquals("unit-g", item.getString("ad_key"));
            // Picks the expected times count from each item's mode, since the order of the items
            // is not checked.
            int expected = item.getInt("mode") == AdStats.ACTION_SHOW ? 3 : 1;
            assertEquals(expected, item.getJSONArray("times").length());
            times += expected;
        }
        // The times across all items add up to the 4 recorded rows, so no row is lost or counted
        // twice.
        assertEquals(4, times);
        waitForUploadEnd();
        // After an answer the uploaded rows are deleted, so none remain active.
        assertEquals(0, AdStatsTable.queryActive(context).size());
    }

    @Test
    public void rowsOfTwoPositionsWithoutAUnitGoUpUnderTheirOwnNames() throws Exception {
        // These rows have an empty unit, mode 0 and TYPE_REQUEST, and must come up as separate
        // items under their own positions.
        AdStats.recordAd(context, "GAME_HOME", "", 0, AdStats.TYPE_REQUEST);
        AdStats.recordAd(context, "GAME_STOP", "", 0, AdStats.TYPE_REQUEST);
        server.enqueue(new MockResponse().setBody("ok"));
        AdStats.uploadAdStats(context);
        JSONArray items = new JSONObject(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8())
                .getJSONArray("ads_data");
        Set<String> names = new HashSet<>();
        for (int i = 0; i < items.length(); i++) {
            names.add(items.getJSONObject(i).getString("ad_name"));
        }
        // containsAll is used because setUp's GAME items are in the same batch.
        assertTrue(names.containsAll(Arrays.asList("GAME_HOME", "GAME_STOP")));
        waitForUploadEnd();
    }

    @Test
    public void rowsStayAfterANetworkFailure() throws Exception {
        // Shutting the server down makes the connection fail.
        server.shutdown();
        AdStats.uploadAdStats(context);
        waitForUploadEnd();
        // All 4 rows are active, meaning marked, so the upload flagged them before sending and did
        // not delete them when the send failed.
        assertEquals(4, AdStatsTable.queryActive(context).size());
    }

    @Test
    public void secondCallWhileOneIsInFlightDoesNothing() throws Exception {
        // Simulates an upload in flight; the call must neither mark rows, leaving 0 active, nor
        // send a request.
        AdStats.uploading = true;
        AdStats.uploadAdStats(context);
        assertEquals(0, AdStatsTable.queryActive(context).size());
        assertEquals(0, server.getRequestCount());
    }

    private static void waitForUploadEnd() throws InterruptedException {
        // Caps the wait at 5 s, so a stuck flag fails the assertion below instead of hanging the
        // test.
        long end = System.currentTimeMillis() + 5000;
        while (AdStats.uploading && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertFalse(AdStats.uploading);
    }
}
