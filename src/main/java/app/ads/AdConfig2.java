/*
 * A lazily created singleton that tells its AdManager base class which config asset to read and
 * which layout resource to inflate for each ad position and ad network. The four layout getters
 * share one grouping of position strings. Banner-like positions get the small layouts, the GAME
 * and GAME2 positions get the 70 layouts, and every other string gets the 250 layouts. A new
 * position string therefore has to be added to all four getters, or it silently falls into the 250
 * group.
 */
package app.ads;

import com.telmerel.rfunmartjob.LayoutIds;

public class AdConfig2 extends AdManager {

    /**
     * Stays null until the first initMaps call; every later call returns this same object.
     */
    private static AdConfig2 instance;

    public static AdConfig2 initMaps() {
        if (instance == null) {
            instance = new AdConfig2();
        }
        return instance;
    }

    /**
     * Position keys are compared by value with equals in the getters below, so the comparison is
     * case-sensitive: "mGAME" and "GAME" are different positions.
     */
    public static String HOME = "HOME";
    public static String GAME_HOME = "GAME_HOME";
    public static String GAME = "GAME";
    public static String GAME2 = "GAME2";
    public static String GAME_STOP = "GAME_STOP";
    public static String FLOAT_GAME = "FLOAT_GAME";

    public static String M_GAME = "mGAME";
    public static String M_GAME_50 = "mGAME_50";
    public static String M_GAME_STOP = "mGAME_STOP";

    /**
     * These three keys appear in no getter branch, so each of them resolves to a 250 layout
     * through the final else.
     */
    public static String GAME_FULL = "GAME_FULL";
    public static String FLASH_FULL = "FLASH_FULL";
    public static String GAME_REWARD = "GAME_REWARD";

    @Override
    protected String getAssetName() {
        return "ads_config.json";
    }

    /**
     * Positions fall into three size
     * groups: rfun layouts use 60, 70 and 250, while the other networks use 50, 70 and 250.
     */
    @Override
    protected int getRfunLayoutId(String loadPosition) {
        if (HOME.equals(loadPosition) || GAME_HOME.equals(loadPosition) || M_GAME.equals(loadPosition)
                || M_GAME_50.equals(loadPosition) || FLOAT_GAME.equals(loadPosition)) {
            return LayoutIds.view_rfun_60;
        } else if (GAME.equals(loadPosition) || GAME2.equals(loadPosition)) {
            return LayoutIds.view_rfun_70;
        } else if (GAME_STOP.equals(loadPosition) || M_GAME_STOP.equals(loadPosition)) {
            return LayoutIds.view_rfun_250;
        } else {
            // Any unlisted string ends up here, and so does null, because equals on a constant
            // returns false for null. For example, GAME_REWARD gives view_rfun_250.
            return LayoutIds.view_rfun_250;
        }
    }

    /**
     * This has the same grouping as the rfun getter, but the small group uses the 50 layout
     * instead of the 60 one. For example, FLOAT_GAME gives view_mopub_native_50 and GAME2 gives
     * view_mopub_native_70.
     */
    @Override
    protected int getMopubLayoutId(String loadPosition) {
        if (HOME.equals(loadPosition) || GAME_HOME.equals(loadPosition) || M_GAME.equals(loadPosition)
                || M_GAME_50.equals(loadPosition) || FLOAT_GAME.equals(loadPosition)) {
            return LayoutIds.view_mopub_native_50;
        } else if (GAME.equals(loadPosition) ||GAME2.equals(loadPosition)) {
            return LayoutIds.view_mopub_native_70;
        } else if (GAME_STOP.equals(loadPosition) || M_GAME_STOP.equals(loadPosition)) {
            return LayoutIds.view_mopub_native_250;
        } else {
            return LayoutIds.view_mopub_native_250;
        }
    }

    /**
     * Google native layouts use the same three groups; unlisted positions get
     * view_google_native_250.
     */
    @Override
    protected int getGoogleLayoutId(String loadPosition) {
        if (HOME.equals(loadPosition) || GAME_HOME.equals(loadPosition) || M_GAME.equals(loadPosition)
                || M_GAME_50.equals(loadPosition) || FLOAT_GAME.equals(loadPosition)) {
            return LayoutIds.view_google_native_50;
        } else if (GAME.equals(loadPosition) ||GAME2.equals(loadPosition)) {
            return LayoutIds.view_google_native_70;
        } else if (GAME_STOP.equals(loadPosition) || M_GAME_STOP.equals(loadPosition)) {
            return LayoutIds.view_google_native_250;
        } else {
            return LayoutIds.view_google_native_250;
        }
    }

    /**
     * Facebook native layouts use the same three groups; unlisted positions get
     * view_facebook_native_250.
     */
    @Override
    protected int getFacebookLayoutId(String loadPosition) {
        if (HOME.equals(loadPosition) || GAME_HOME.equals(loadPosition) || M_GAME.equals(loadPosition)
                || M_GAME_50.equals(loadPosition) || FLOAT_GAME.equals(loadPosition)) {
            return LayoutIds.view_facebook_native_50;
        } else if (GAME.equals(loadPosition) ||GAME2.equals(loadPosition)) {
            return LayoutIds.view_facebook_native_70;
        } else if (GAME_STOP.equals(loadPosition) || M_GAME_STOP.equals(loadPosition)) {
            return LayoutIds.view_facebook_native_250;
        } else {
            return LayoutIds.view_facebook_native_250;
        }
    }
}
