// Stand-in: one placeholder ad's loaded state, shared by the ad SDK stand-ins in stubs/ (Google
// Mobile Ads, Facebook Audience Network, MoPub). No ad network runs on this host; this is not any SDK's code.
package adstub;

/** Whether an ad's load answered loaded, until a show uses the ad up. */
public final class PlaceholderLoad {

    private boolean loaded;

    /** Loads through {@link PlaceholderAds#load}; a fill marks the ad loaded before {@code onLoaded} runs. */
    public void load(String unitId, final Runnable onLoaded, Runnable onNoFill) {
        PlaceholderAds.load(unitId, new Runnable() {
            @Override
            public void run() {
                loaded = true;
                onLoaded.run();
            }
        }, onNoFill);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows the loaded ad: uses it up and posts {@code shown} to the main looper. False, with
     * nothing posted, when none is loaded.
     */
    public boolean show(Runnable shown) {
        if (!loaded) {
            return false;
        }
        loaded = false;
        PlaceholderAds.post(shown);
        return true;
    }
}
