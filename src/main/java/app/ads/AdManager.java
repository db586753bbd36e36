/*
 * Picks, for each named position, a network and unit id from a JSON config, then either loads an
 * ad straight into a container (requestAd) or preloads it into an AdSlot cached by position
 * (preRequestAd) for a later showAd, showInterstitialAd or showRewardedVideo. The config map comes
 * from stored prefs or the bundled asset and is replaced by a background fetch in init. adCache
 * holds one slot per position, loadedSlots marks which slots finished loading, and putAdCache
 * keeps the two in step. Showing goes through shown, which gives the slot a NativeAd2 as
 * primaryListener, so click, close and finish events from the network listeners reach the callback
 * passed to the show call.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import app.ads2.AdStats;
import app.nativead.NativeAd2;
import app.util.AdPrefs;
import app.util.Config;
import app.util.Logger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Serves each position with the network its ads_config.json entry names: loads straight into a
 * container, or preloads into a cached AdSlot that is shown later. The subclass maps positions to
 * the layouts of each network's native view.
 */
public abstract class AdManager {

    /** A cached ad older than this is expired. */
    public static long adIntervalMs = 60 * 60 * 1000;
    /** A cached ad older than this is requested again by a preload. */
    public static long preloadIntervalMs = 30 * 60 * 1000;

    /**
     * Position name to its entry; null until init or the first entry call, and after that only
     * ever replaced as a whole map, never edited.
     */
    private Map<String, AdConfig> configs;
    /**
     * One slot per position, put here as soon as a preload starts, before it has loaded.
     */
    private final Map<String, AdSlot> adCache = new HashMap<>();
    /**
     * Slots whose load succeeded; hasAd needs both the adCache mapping and membership here,
     * because a slot is cached while still loading.
     */
    private final Set<AdSlot> loadedSlots = new HashSet<>();
    /**
     * Time in milliseconds of the last show per position, read by isReloadDue; entries are only
     * overwritten, never removed.
     */
    private final Map<String, Long> lastShown = new HashMap<>();

    /**
     * File name of the bundled asset parsed when no config is stored.
     */
    protected abstract String getAssetName();

    /**
     * Layout used only on the "mediation" path, passed together with the Google and Facebook
     * layouts.
     */
    protected abstract int getRfunLayoutId(String loadPosition);

    /**
     * Layout for MoPub native ads, both when loaded into a container and when preloaded.
     */
    protected abstract int getMopubLayoutId(String loadPosition);

    /**
     * Layout for Google native ads; showAd also renders a cached one with it.
     */
    protected abstract int getGoogleLayoutId(String loadPosition);

    /**
     * Layout for Facebook native and native banner ads; showAd inflates it into a NativeAdLayout.
     */
    protected abstract int getFacebookLayoutId(String loadPosition);

    /**
     * Uses the stored config, else the asset, then fetches the server's config in the background
     * and uses and stores it when it parses.
     */
    public void init(final Context context) {
        // An empty stored value means nothing was saved yet, so the bundled asset is parsed
        // instead.
        String saved = AdPrefs.getAdConfig(context);
        // If this text does not parse, configs stays null and entry reads the asset again on its
        // next call.
        configs = parse(saved.isEmpty() ? readAsset(context) : saved);
        Request request = new Request.Builder().url(Config.adConfigUrl).build();
        // enqueue runs the request on OkHttp's own thread, so init returns at once and the
        // callbacks below run off the main thread; until the response arrives, the stored or
        // bundled entries are used.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the current entries stay in use.
                Logger.log("rfunad", "ad config||失败" + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                // A body that does not parse yields null and leaves both the current entries and
                // the stored text unchanged.
                Map<String, AdConfig> fetched = parse(json);
                if (fetched != null) {
                    configs = fetched;
                    // The raw text is stored rather than the map, so the next init parses it again
                    // and prefers it over the asset.
                    AdPrefs.setAdConfig(context, json);
                }
            }
        });
    }

    public AdConfig getAdConfig(String pos) {
        // Uses the application context from Config, so callers need no context of their own,
        // including for the asset fallback in entry.
        return entry(Config.appContext, pos);
    }

    /**
     * Loads an ad of the position straight into the container.
     */
    public void requestAd(Context context, String pos, RelativeLayout container, int w, int h, AdCallback callback) {
        // entry never returns null; an absent position gives an empty network, which ends in the
        // default branch.
        AdConfig config = entry(context, pos);
        String id = config.unitId;
        switch (config.network) {
            case "google_native":
                GoogleAdLoader.loadNativeAd(context, pos, id, getGoogleLayoutId(pos), container, callback);
                break;
            case "google_banner":
                GoogleAdLoader.loadBanner(context, pos, id, container, w, h, callback);
                break;
            case "facebook_native":
                FacebookAds.loadNativeAd(context, pos, id, getFacebookLayoutId(pos), container, callback);
                break;
            case "facebook_native_banner":
                FacebookAds.loadNativeBannerAd(context, pos, id, getFacebookLayoutId(pos), container, callback);
                break;
            case "facebook_banner":
                FacebookAds.loadBannerAd(context, pos, id, container, w, h, callback);
                break;
            case "mopub_native":
                MoPubAdLoader.requestVideoNative(context, pos, id, getMopubLayoutId(pos), container, callback);
                break;
            case "mopub_banner":
                MoPubAdLoader.loadBanner(context, pos, id, container, callback);
                break;
            case "mediation":
                // Passes the position's Rfun, Google and Facebook layouts together to the loader.
                NativeAdLoader.loadNativeAdIntoLayout(context, pos, id, getRfunLayoutId(pos), getGoogleLayoutId(pos),
                        getFacebookLayoutId(pos), container, callback);
                break;
            default:
                // Interstitial and rewarded networks land here as well, since none of them has a
                // container form; with a null callback nothing is reported.
                if (callback != null) callback.onAdFailed();
        }
    }

    /**
     * Starts loading an ad of the position into a cached slot; onAdPreloaded once it is loaded. A
     * cached slot that is not stale is kept.
     */
    public void preRequestAd(Context context, final String pos, int w, int h, AdCallback callback) {
        AdSlot cached = adCache.get(pos);
        // A cached slot that is still loading, or loaded and not stale, blocks a new request;
        // AdSlot decides staleness.
        if (cached != null && !cached.isStale()) {
            return;
        }
        AdConfig config = entry(context, pos);
        String id = config.unitId;
        // The slot keeps its config and holds whichever network object the matching case below
        // fills in.
        final AdSlot slot = new AdSlot(config);
        slot.adUnitId = id;
        // The listener reports the load to the preload callback, while later clicks and closes go
        // through slot.primaryListener, which is set at show time.
        final SlotListener listener = new SlotListener(pos, slot, callback);
        // Caching the new slot drops the old one from loadedSlots, so hasAd stays false until this
        // load succeeds.
        putAdCache(pos, slot);
        switch (config.network) {
            case "google_native":
                GoogleAdLoader.buildAdLoader(context, id, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The ad is kept on the slot before loaded is called, since showAd finds
                        // it through this field.
                        slot.googleNativeAd = unifiedNativeAd;
                        listener.loaded();
                    }
                }, new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        listener.failed();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // primaryListener is the NativeAd2 from the last show, which forwards to
                        // that show's callback.
                        slot.primaryListener.onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        slot.primaryListener.onAdClosed();
                    }
                });
                break;
            case "google_interstitial":
                slot.googleInterstitial = GoogleAdLoader.createInterstitial(context, id);
                slot.googleInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        listener.loaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        listener.failed();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        slot.primaryListener.onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Closing an interstitial is reported as finished, as the other networks'
                        // interstitial dismiss events are.
                        slot.primaryListener.onAdFinished();
                    }
                });
                break;
            case "google_rewarded":
                // The load callback is kept on the slot as well as being passed to
                // createRewardedAd.
                slot.googleAdCallback = new RewardedAdLoadCallback() {
                    @Override
                    public void onRewardedAdLoaded() {
                        super.onRewardedAdLoaded();
                        listener.loaded();
                    }

                    @Override
                    public void onRewardedAdFailedToLoad(int errorCode) {
                        super.onRewardedAdFailedToLoad(errorCode);
                        listener.failed();
                    }
                };
                slot.googleRewardedAd = GoogleAdLoader.createRewardedAd(context, id, slot.googleAdCallback);
                break;
            case "facebook_native":
                slot.facebookNativeAd = FacebookAds.createNativeAd(context, id);
                // The same SlotListener serves as the network listener; its onAdLoaded and onError
                // call loaded and failed.
                slot.facebookNativeAd.setAdListener(listener);
                break;
            case "facebook_native_banner":
                slot.facebookNativeBannerAd = FacebookAds.preloadNativeBannerAd(context, id);
                slot.facebookNativeBannerAd.setAdListener(listener);
                break;
            case "facebook_banner":
                slot.facebookBannerView = FacebookAds.createBannerView(context, id, w, h);
                slot.facebookBannerView.setAdListener(listener);
                break;
            case "facebook_interstitial":
                slot.facebookInterstitial = FacebookAds.createInterstitialAd(context, id);
                slot.facebookInterstitial.setAdListener(listener);
                break;
            case "facebook_rewarded":
                slot.facebookRewardedVideo = FacebookAds.createRewardedVideoAd(context, id);
                slot.facebookRewardedVideo.setAdListener(listener);
                break;
            case "mopub_native":
                // Nothing is stored here: the native ad reaches the slot in
                // SlotListener.onNativeLoad.
                MoPubAdLoader.requestStaticNative(context, id, getMopubLayoutId(pos), listener);
                break;
            case "mopub_banner":
                slot.mopubBannerView = MoPubAdLoader.createBannerView(context, id);
                slot.mopubBannerView.setBannerAdListener(listener);
                break;
            case "mopub_interstitial":
                slot.mopubInterstitial = MoPubAdLoader.createInterstitial(context, id);
                slot.mopubInterstitial.setInterstitialAdListener(listener);
                break;
            case "mediation":
                NativeAdLoader.loadNativeAd(context, id, getRfunLayoutId(pos), getGoogleLayoutId(pos),
                        getFacebookLayoutId(pos), listener);
                break;
            default:
                // An unknown or absent network fails at once, which also removes the slot just
                // cached.
                listener.failed();
        }
    }

    /** Sets the cached slot of the position, or clears it with null. */
    public void putAdCache(String pos, AdSlot slot) {
        // HashMap.put returns the slot it replaced, or null, and that slot is removed from
        // loadedSlots; e.g. a new preload for "home" makes the older loaded "home" slot stop
        // counting.
        loadedSlots.remove(adCache.put(pos, slot));
    }

    /** A cached slot with a loaded ad that is not expired. */
    public boolean hasAd(String pos) {
        AdSlot slot = adCache.get(pos);
        // A slot that has loaded still stops counting once AdSlot reports it expired.
        return slot != null && loadedSlots.contains(slot) && !slot.isExpired();
    }

    /** The position's interval has passed since an ad was last shown there, or none was. */
    public boolean isReloadDue(String pos) {
        Long last = lastShown.get(pos);
        // intervalTime is in seconds and is scaled by 1000L in long arithmetic; e.g. an interval
        // of 30 and a show 20000 ms ago gives 20000 >= 30000, which is false. An interval of 0, as
        // an absent position has, makes it due at once.
        return last == null || System.currentTimeMillis() - last >= getAdConfig(pos).intervalTime * 1000L;
    }

    /**
     * Puts the cached ad of the position into the container and calls onAdLoaded; its later click
     * and close reach the callback. Returns false, calling nothing, when there is no cached ad.
     */
    public boolean showAd(Context context, String pos, RelativeLayout container, AdCallback callback) {
        if (!hasAd(pos)) {
            return false;
        }
        AdSlot slot = adCache.get(pos);
        // shown runs before rendering, so the show is recorded and primaryListener is set on every
        // path, including the Google native one.
        shown(context, pos, slot, callback);
        View view = null;
        if (slot.googleNativeAd != null) {
            // renderNativeAd fills the container itself, so view stays null and the container
            // steps below are skipped.
            GoogleAdLoader.renderNativeAd(context, getGoogleLayoutId(pos), container, slot.googleNativeAd);
        } else if (slot.facebookNativeAd != null || slot.facebookNativeBannerAd != null) {
            // Both Facebook native kinds inflate the position's Facebook layout into a
            // NativeAdLayout, which becomes the view added to the container.
            NativeAdLayout adLayout = new NativeAdLayout(context);
            View adView = LayoutInflater.from(context).inflate(getFacebookLayoutId(pos), adLayout, false);
            adLayout.addView(adView);
            if (slot.facebookNativeAd != null) {
                FacebookAds.bindNativeAdView(context, slot.facebookNativeAd, adLayout, adView);
            } else {
                FacebookAds.bindNativeBannerAdView(context, slot.facebookNativeBannerAd, adLayout, adView);
            }
            view = adLayout;
        } else if (slot.mopubNativeAd != null) {
            // The MoPub native ad creates its own view, renders into it and is prepared with that
            // same view.
            view = slot.mopubNativeAd.createAdView(context, null);
            slot.mopubNativeAd.renderAdView(view);
            slot.mopubNativeAd.prepare(view);
        } else if (slot.facebookBannerView != null) {
            view = slot.facebookBannerView;
        } else {
            // Any other slot falls back to the MoPub banner field, which is null for a cached
            // interstitial; the container is then left as it is and true is still returned.
            view = slot.mopubBannerView;
        }
        if (view != null) {
            // Old views are removed first so the container holds only this ad, filling it in both
            // directions.
            container.removeAllViews();
            container.addView(view, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            container.setVisibility(View.VISIBLE);
        }
        // onAdLoaded is sent on every show that gets this far, whether or not a view was added.
        if (callback != null) callback.onAdLoaded();
        return true;
    }

    /**
     * Shows the cached interstitial of the position, else loads and shows one; onAdFinished when
     * it is closed, onAdFailed when none loads.
     */
    public void showInterstitialAd(Context context, String pos, final AdCallback callback) {
        if (hasAd(pos)) {
            AdSlot slot = adCache.get(pos);
            shown(context, pos, slot, callback);
            // A cached slot with neither a Google nor a Facebook interstitial is shown as a MoPub
            // one.
            if (slot.googleInterstitial != null) {
                slot.googleInterstitial.show();
            } else if (slot.facebookInterstitial != null) {
                slot.facebookInterstitial.show();
            } else {
                slot.mopubInterstitial.show();
            }
            // A cached show does not go through finish; its close arrives through the slot
            // listeners as onAdFinished on primaryListener.
            return;
        }
        // Adapts a direct load for the caller: the loader's close becomes onAdFinished and its
        // failure becomes onAdFailed.
        AdCallback finish = new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (callback != null) callback.onAdFinished();
            }

            @Override
            public void onAdFailed() {
                super.onAdFailed();
                if (callback != null) callback.onAdFailed();
            }
        };
        AdConfig config = entry(context, pos);
        switch (config.network) {
            case "google_interstitial":
                GoogleAdLoader.loadInterstitial(context, pos, config.unitId, finish);
                break;
            case "facebook_interstitial":
                FacebookAds.loadInterstitialAd(context, pos, config.unitId, finish);
                break;
            case "mopub_interstitial":
                MoPubAdLoader.loadInterstitial(context, pos, config.unitId, finish);
                break;
            default:
                // A position whose network is not an interstitial, or is absent, reports failure
                // through the same adapter.
                finish.onAdFailed();
        }
    }

    /**
     * Shows the cached rewarded ad of the position, which is then used up; onAdFinished when the
     * reward is earned, onAdFailed when there is none.
     */
    public void showRewardedVideo(Context context, String pos, AdCallback callback) {
        // Only a loaded, unexpired slot is considered.
        final AdSlot slot = hasAd(pos) ? adCache.get(pos) : null;
        if (slot != null && slot.googleRewardedAd != null) {
            shown(context, pos, slot, callback);
            // The slot is removed from the cache before showing, so it can be shown only once and
            // the next show needs a new preload.
            putAdCache(pos, null);
            // show needs an Activity, so the context must be one here; earning the reward calls
            // onAdFinished through the primaryListener set by shown.
            slot.googleRewardedAd.show((Activity) context, new RewardedAdCallback() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    super.onUserEarnedReward(rewardItem);
                    slot.primaryListener.onAdFinished();
                }
            });
        } else if (slot != null && slot.facebookRewardedVideo != null) {
            shown(context, pos, slot, callback);
            putAdCache(pos, null);
            // The Facebook reward arrives in SlotListener.onRewardedVideoCompleted.
            slot.facebookRewardedVideo.show();
        } else if (callback != null) {
            // With no usable slot, including a cached slot that is not rewarded, the callback
            // fails.
            callback.onAdFailed();
        }
    }

    /** Notes the show time, records the show and sends the ad's later events to the callback. */
    private void shown(Context context, String pos, AdSlot slot, AdCallback callback) {
        // A new NativeAd2 replaces any earlier one, so events after this show go only to the
        // latest callback.
        slot.primaryListener = new NativeAd2(callback);
        lastShown.put(pos, System.currentTimeMillis());
        // Every show is recorded with the mediation-native type, whatever the network.
        AdStats.recordAd(context, pos, slot.adUnitId, AdStats.ACTION_SHOW, AdStats.TYPE_MEDIATION_NATIVE);
    }

    /** The position's entry; before init the asset is read. Never null. */
    private AdConfig entry(Context context, String pos) {
        // Covers calls made before init has run.
        if (configs == null) {
            configs = parse(readAsset(context));
        }
        AdConfig config = configs.get(pos);
        // The empty entry for an absent position is returned but not stored.
        return config != null ? config : new AdConfig();
    }

    private String readAsset(Context context) {
        try {
            InputStream in = context.getAssets().open(getAssetName());
            // The \\A delimiter matches only at the start of input, so next returns the whole
            // stream as one token.
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String json = scanner.next();
            scanner.close();
            return json;
        } catch (IOException e) {
            // A missing asset becomes an empty object, which parses to no entries.
            return "{}";
        }
    }

    /** The entries of a config, or null when it does not parse. */
    private static Map<String, AdConfig> parse(String json) {
        try {
            JSONObject root = new JSONObject(json);
            Map<String, AdConfig> entries = new HashMap<>();
            Iterator<String> keys = root.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each value must be an object; any other value throws JSONException and the whole
                // config is rejected.
                JSONObject item = root.getJSONObject(key);
                AdConfig config = new AdConfig();
                // optString and optInt give empty text and 0 for absent fields, the same as
                // AdConfig's defaults.
                config.network = item.optString("network");
                config.unitId = item.optString("unit_id");
                config.intervalTime = item.optInt("interval");
                entries.put(key, config);
            }
            return entries;
        } catch (JSONException e) {
            // null tells callers to keep the entries they already have.
            return null;
        }
    }

    /**
     * The events of one preloading slot from the Facebook and MoPub ads: loaded, failed, and once
     * shown, click and close (finish for interstitials and rewarded ads).
     */
    private class SlotListener implements NativeAdListener, InterstitialAdListener, RewardedVideoAdListener,
            MoPubNative.MoPubNativeNetworkListener, NativeAd.MoPubNativeEventListener,
            MoPubView.BannerAdListener, MoPubInterstitial.InterstitialAdListener {
        final String pos;
        final AdSlot slot;
        final AdCallback callback;

        SlotListener(String pos, AdSlot slot, AdCallback callback) {
            this.pos = pos;
            this.slot = slot;
            this.callback = callback;
        }

        void loaded() {
            // The slot is added even if a newer slot has since replaced it in adCache; hasAd reads
            // the slot from adCache, so only the current one counts.
            loadedSlots.add(slot);
            if (callback != null) callback.onAdPreloaded();
        }

        void failed() {
            // Only a slot that is still cached is cleared, so a late failure of a replaced slot
            // does not remove its successor.
            if (adCache.get(pos) == slot) {
                putAdCache(pos, null);
            }
            if (callback != null) callback.onAdFailed();
        }

        @Override
        public void onAdLoaded(Ad ad) {
            loaded();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            failed();
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Clicks go to primaryListener, the NativeAd2 from the last show.
            slot.primaryListener.onAdClicked();
        }

        /**
         * Impressions, media downloads, displays, expansions and collapses are not reported.
         */
        @Override
        public void onLoggingImpression(Ad ad) {
        }

        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Dismissal is reported as finished.
            slot.primaryListener.onAdFinished();
        }

        @Override
        public void onRewardedVideoCompleted() {
            // Completing the video counts as finished; the later close is ignored.
            slot.primaryListener.onAdFinished();
        }

        @Override
        public void onRewardedVideoClosed() {
        }

        @Override
        public void onNativeLoad(NativeAd nativeAd) {
            slot.mopubNativeAd = nativeAd;
            // Registers this listener for the native ad's impression and click events as well.
            nativeAd.setMoPubNativeEventListener(this);
            loaded();
        }

        @Override
        public void onNativeFail(NativeErrorCode errorCode) {
            failed();
        }

        @Override
        public void onImpression(View view) {
        }

        @Override
        public void onClick(View view) {
            slot.primaryListener.onAdClicked();
        }

        @Override
        public void onBannerLoaded(MoPubView banner) {
            loaded();
        }

        @Override
        public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
            failed();
        }

        @Override
        public void onBannerClicked(MoPubView banner) {
            slot.primaryListener.onAdClicked();
        }

        @Override
        public void onBannerExpanded(MoPubView banner) {
        }

        @Override
        public void onBannerCollapsed(MoPubView banner) {
        }

        @Override
        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
            loaded();
        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
            failed();
        }

        @Override
        public void onInterstitialShown(MoPubInterstitial interstitial) {
        }

        @Override
        public void onInterstitialClicked(MoPubInterstitial interstitial) {
            slot.primaryListener.onAdClicked();
        }

        @Override
        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
            slot.primaryListener.onAdFinished();
        }
    }
}
