package app.ads;

/**
 * One entry of ads_config.json: the network that serves a position, its unit id and the interval
 * in seconds. An absent position gets an entry with no network.
 */
public class AdConfig {
    public String network = "";
    public String unitId = "";
    /**
     * Seconds; isReloadDue multiplies it by 1000. Reads as 0 when the entry omits it.
     */
    public int intervalTime;
}
