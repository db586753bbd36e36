/*
 * Checks under Robolectric how the native-to-banner bridge places its MoPubView, how it reports
 * failures and how destroying the loaded native ad tears the banner down. Each test starts a load
 * on a fresh activity, either through NativeToBannerExample.load or through
 * NativeToBanner.loadNativeAd. It then idles the main looper so the work the load posted has run
 * before anything is asserted. Failures are read back from log lines under the "MoPub" tag by
 * failures(), and the mapping test clears the log before each code so only that call's line is
 * compared.
 */
package com.mopub.nativeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.ads.AdConfig;
import app.ads.AdSlot;
import app.ids.ViewIds;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.telmerel.rfunmartjob.LayoutIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeToBannerTest {

    private Activity activity;
    /**
     * One binder serves every test: it names a layout and the view id for the ad icon, and the
     * tests only pass it through to the load.
     */
    private final NativeToViewBinder binder = new NativeToViewBinder.Builder(LayoutIds.view_rfun_60)
            .imageViewId(ViewIds.ad_icon).build();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views built on it have a
        // live context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theBannerIsPlacedInTheLayoutOrKeptOnTheSlot() {
        RelativeLayout bannerLayout = new RelativeLayout(activity);
        FrameLayout parent = new FrameLayout(activity);
        // The fourth argument is the slot; passing null here means the banner has to end up in
        // bannerLayout.
        NativeToBannerExample.load(activity, "nb-unit", bannerLayout, null, binder, parent);
        // Runs what the load posted to the main looper; the child counts are only meaningful after
        // this.
        ShadowLooper.idleMainLooper();
        assertEquals(1, bannerLayout.getChildCount());
        assertTrue(bannerLayout.getChildAt(0) instanceof MoPubView);
        // The parent given to the load also ends up with exactly one child.
        assertEquals(1, parent.getChildCount());

        AdSlot slot = new AdSlot(new AdConfig());
        // With no layout but a slot, the test only checks that the slot's mopubBannerView gets
        // set.
        NativeToBannerExample.load(activity, "nb-unit", null, slot, binder, new FrameLayout(activity));
        ShadowLooper.idleMainLooper();
        assertTrue(slot.mopubBannerView != null);
    }

    @Test
    public void noPlacementIdIsAConfigurationErrorAndEachBannerErrorIsMapped() throws Exception {
        RelativeLayout bannerLayout = new RelativeLayout(activity);
        // An empty placement id adds nothing to the layout and logs exactly one configuration
        // error.
        NativeToBannerExample.load(activity, "", bannerLayout, null, binder, new FrameLayout(activity));
        ShadowLooper.idleMainLooper();
        assertEquals(0, bannerLayout.getChildCount());
        assertEquals(list("NATIVE_ADAPTER_CONFIGURATION_ERROR"), failures());

        // A second load with a real id gives a banner whose listener can be called directly.
        NativeToBannerExample.load(activity, "nb-unit", bannerLayout, null, binder, new FrameLayout(activity));
        ShadowLooper.idleMainLooper();
        MoPubView banner = (MoPubView) bannerLayout.getChildAt(0);
        // the stand-in banner only ever fails with NO_FILL: hand the others to its listener
        Field field = MoPubView.class.getDeclaredField("bannerAdListener");
        field.setAccessible(true);
        // Reading the private field yields the listener the bridge registered, so calling it runs
        // the bridge's own error mapping.
        MoPubView.BannerAdListener listener = (MoPubView.BannerAdListener) field.get(banner);
        // Each pair is a banner error name and the native error name that must be logged for it;
        // for example NO_CONNECTION must come out as CONNECTION_ERROR, and NO_FILL,
        // NETWORK_NO_FILL and WARMUP all become NETWORK_NO_FILL.
        String[][] mapping = {
                {"ADAPTER_CONFIGURATION_ERROR", "NATIVE_ADAPTER_CONFIGURATION_ERROR"},
                {"NO_FILL", "NETWORK_NO_FILL"},
                {"NETWORK_NO_FILL", "NETWORK_NO_FILL"},
                {"WARMUP", "NETWORK_NO_FILL"},
                {"NETWORK_INVALID_STATE", "NETWORK_INVALID_STATE"},
                {"NO_CONNECTION", "CONNECTION_ERROR"},
                {"NETWORK_TIMEOUT", "NETWORK_TIMEOUT"},
                {"SERVER_ERROR", "SERVER_ERROR_RESPONSE_CODE"}};
        for (String[] pair : mapping) {
            // Clearing the log first makes failures() hold only this call's line, so the result
            // must be exactly one entry.
            ShadowLog.reset();
            listener.onBannerFailed(banner, MoPubErrorCode.valueOf(pair[0]));
            // The banner error name is the assertion message, so a failing pair names itself.
            assertEquals(pair[0], list(pair[1]), failures());
        }
    }

    @Test
    public void destroyingTheLoadedAdDestroysItsBanner() {
        RelativeLayout bannerLayout = new RelativeLayout(activity);
        final List<BaseNativeAd> loaded = new ArrayList<>();
        // Calls the bridge directly: the first map carries the layout under KEY_AD_LAYOUT, the
        // second the placement id.
        new NativeToBanner().loadNativeAd(activity, new CustomEventNative.CustomEventNativeListener() {
            @Override
            public void onNativeAdLoaded(BaseNativeAd nativeAd) {
                loaded.add(nativeAd);
            }

            @Override
            public void onNativeAdFailed(NativeErrorCode errorCode) {
            }
        }, Collections.<String, Object>singletonMap(NativeToBanner.KEY_AD_LAYOUT, bannerLayout),
                Collections.singletonMap("placement_id", "nb-unit"));
        ShadowLooper.idleMainLooper();
        MoPubView banner = (MoPubView) bannerLayout.getChildAt(0);
        // Before destroy the banner holds one child view, which destroy must remove.
        assertEquals(1, banner.getChildCount());
        // get(0) throws if onNativeAdLoaded never ran, so this also checks that the load
        // succeeded.
        loaded.get(0).destroy();
        assertEquals(0, banner.getChildCount());
    }

    /** The codes the example logged for failed loads. */
    private static List<String> failures() {
        List<String> codes = new ArrayList<>();
        // Only lines under the "MoPub" tag count; stripping the prefix turns "NativeToBanner
        // failed: NETWORK_TIMEOUT" into "NETWORK_TIMEOUT".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MoPub")) {
            codes.add(item.msg.replace("NativeToBanner failed: ", ""));
        }
        return codes;
    }

    private static List<String> list(String... values) {
        // Builds the expected list of error names that is compared with failures().
        return new ArrayList<>(Arrays.asList(values));
    }
}
