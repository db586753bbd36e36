/*
 * Tests StatsReporter against a local MockWebServer. setUp points the app's servers at the mock
 * server and records three play times, two for "game55" and one for "game12", in the "play_stats"
 * preferences. report is expected to send the totals per key and clear the store once a response
 * arrives, and to keep them when the request fails. Reporting runs off the test thread, so the
 * tests wait with a takeRequest timeout, polling, or a sleep.
 */
package com.telmerel.rfunmartjob.stats;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmerel.rfunmartjob.TestSupport;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StatsReporterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private SharedPreferences stored;

    @Before
    public void setUp() throws Exception {
        server.start();
        // server.url("") ends in "/", and the regex drops it so the base joined with paths like
        // "/Mobile/..." has no double slash.
        TestSupport.pointServersAt(server.url("").toString().replaceAll("/$", ""));
        stored = context.getSharedPreferences("play_stats", Context.MODE_PRIVATE);
        // Two durations under one key add up: 1000 + 500 gives the 1500 checked later.
        StatsReporter.reportDuration(context, "game55", 1000);
        StatsReporter.reportDuration(context, "game55", 500);
        StatsReporter.reportDuration(context, "game12", 200);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void playTimesGoUpPerKeyAndAreClearedOnAResponse() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        StatsReporter.report(context);

        // takeRequest returns null after 5 s without a request, and the test then fails on
        // getPath.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/Mobile/game/statistics", request.getPath());
        JSONObject times = new JSONObject(request.getBody().readUtf8()).getJSONObject("times");
        assertEquals(1500, times.getLong("game55"));
        assertEquals(200, times.getLong("game12"));
        // Clearing follows the response on another thread, so the store is polled before it is
        // checked.
        waitUntilStored(0);
        assertEquals(0, stored.getAll().size());
    }

    @Test
    public void playTimesStayAfterANetworkFailure() throws Exception {
        // With the server down, the report's connection fails, and the fixed 1 s sleep gives that
        // attempt time to finish.
        server.shutdown();
        StatsReporter.report(context);
        Thread.sleep(1000);
        assertEquals(1500, stored.getLong("game55", 0));
        assertEquals(200, stored.getLong("game12", 0));
    }

    private void waitUntilStored(int size) throws InterruptedException {
        // Returns on a match or after 5 s without failing itself; the assert that follows catches
        // a timeout.
        long end = System.currentTimeMillis() + 5000;
        while (stored.getAll().size() != size && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }
}
