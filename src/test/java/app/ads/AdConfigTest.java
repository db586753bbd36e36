/*
 * Checks where the ad manager gets its per-position config. With nothing stored and no server it
 * answers from a default; for GAME_STOP the test expects facebook_native and interval 30. After
 * init fetches from the mock server, the reply is stored in AdPrefs and the manager answers from
 * it. A second init whose reply is not JSON must leave both the stored string and the answers
 * unchanged. Both responses are queued before the server starts, so each init gets the next one in
 * order.
 */
package app.ads;

import static app.ads.AdRequestTest.entry;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.util.AdPrefs;

import com.telmerel.rfunmartjob.TestSupport;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AdManager ads = AdConfig2.initMaps();
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theAssetServesUntilTheServersConfigIsStoredAndAnUnparsableAnswerChangesNothing() throws Exception {
        // nothing stored, no server: the asset
        AdRequestTest.useConfig(context, "");
        assertEquals("facebook_native", ads.getAdConfig("GAME_STOP").network);
        assertEquals(30, ads.getAdConfig("GAME_STOP").intervalTime);

        String answer = "{" + entry("GAME_STOP", "mopub_native", "server-stop", 5) + "}";
        server.enqueue(new MockResponse().setBody(answer));
        server.enqueue(new MockResponse().setBody("<html>not a config</html>"));
        server.start();
        // MockWebServer's url("") ends in a slash, so it is stripped to give a base that paths
        // like /home/Adcon/selfAdv can be appended to.
        TestSupport.pointServersAt(server.url("").toString().replaceAll("/$", ""));

        ads.init(context);
        assertEquals("/home/Adcon/selfAdv", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The reply is stored off the test thread, so this polls up to 100 times at 20 ms, about 2
        // s, before asserting.
        for (int i = 0; i < 100 && !answer.equals(AdPrefs.getAdConfig(context)); i++) {
            Thread.sleep(20);
        }
        assertEquals(answer, AdPrefs.getAdConfig(context));
        assertEquals("mopub_native", ads.getAdConfig("GAME_STOP").network);
        assertEquals("server-stop", ads.getAdConfig("GAME_STOP").unitId);
        assertEquals(5, ads.getAdConfig("GAME_STOP").intervalTime);

        ads.init(context);
        // Waiting for the second request makes sure the HTML body has been served before the fixed
        // sleep starts.
        server.takeRequest(5, TimeUnit.SECONDS);
        Thread.sleep(300); // the answer is read on OkHttp's thread; nothing signals it was dropped
        assertEquals(answer, AdPrefs.getAdConfig(context));
        assertEquals("mopub_native", ads.getAdConfig("GAME_STOP").network);
    }
}
