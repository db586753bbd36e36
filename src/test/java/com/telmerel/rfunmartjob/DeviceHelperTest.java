/*
 * Checks when DeviceHelper sends its ad statistics and refreshes its data, by pointing every
 * server URL at a local MockWebServer and looking at which requests arrive. The stored timestamps
 * in AppPrefs are moved back by hand to cross each threshold: more than an hour for
 * checkDailyReset, more than six hours for refreshIfStale. A request that must not be sent is
 * checked by takeRequest returning null within 500 ms.
 */
package com.telmerel.rfunmartjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.ads2.AdStats;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelperTest {

    /**
     * One hour in milliseconds, the unit that System.currentTimeMillis() and the stored times use.
     */
    private static final long HOUR = 60 * 60 * 1000;

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Drops the stats helper singleton so this test opens its database fresh.
        TestSupport.freshAdStatsDatabase();
        server.start();
        // The trailing slash is cut so the paths that pointServersAt appends, each starting with
        // "/", don't double it.
        TestSupport.pointServersAt(server.url("").toString().replaceAll("/$", ""));
        // Resets the static upload flag, which otherwise stays as an earlier test left it in the
        // same process.
        AdStats.uploading = false;
        // Three replies, one for each request that refreshIfStale is expected to make.
        for (int i = 0; i < 3; i++) {
            // answers that parse as no ad config, so the shared ad layer keeps its config
            server.enqueue(new MockResponse().setBody("ok"));
        }
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void adStatsGoUpOnALaterCallTheSameDayAfterAnHour() throws Exception {
        DeviceHelper.checkDailyReset(app); // the day's first call only notes the time
        DeviceHelper.checkDailyReset(app);
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));

        // Just over an hour back (HOUR plus 1 s), so this same-day call now sends the count.
        AppPrefs.setDayAdsStatisticsTime(app, System.currentTimeMillis() - HOUR - 1000);
        DeviceHelper.checkDailyReset(app);
        assertEquals("/home/Adcount/count", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void refreshAfterSixHoursOnly() throws Exception {
        // Five hours back is under the six-hour limit, so nothing is sent.
        AppPrefs.setAdsStatisticsTime(app, System.currentTimeMillis() - 5 * HOUR);
        DeviceHelper.refreshIfStale(app);
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));

        // Six hours and one second back crosses the limit.
        AppPrefs.setAdsStatisticsTime(app, System.currentTimeMillis() - 6 * HOUR - 1000);
        DeviceHelper.refreshIfStale(app);
        // A set, because the three requests may arrive in any order.
        Set<String> paths = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            paths.add(server.takeRequest(5, TimeUnit.SECONDS).getPath());
        }
        Set<String> expected = new HashSet<>();
        expected.add("/home/Adcon/selfAdv");
        expected.add("/Mobile/game/statistics");
        expected.add("/home/Adcount/count");
        assertEquals(expected, paths);
    }
}
