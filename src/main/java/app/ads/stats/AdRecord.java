package app.ads.stats;

import java.util.List;

/**
 * Holds one row of the stats table; times is set only by the second constructor and time only by
 * the first.
 */
public class AdRecord {
    public long id;
    public String name;
    public String key;
    public int mode;
    public int type;
    public List<String> times;
    public String time;
    public int state;

    public AdRecord(long id, String name, String key, int mode, int type, String time, int state) {
        this.id = id;
        this.name = name;
        this.key = key;
        this.mode = mode;
        this.type = type;
        this.time = time;
        this.state = state;
    }

    public AdRecord(long id, String name, String key, int mode, int type, List times, int state) {
        this.id = id;
        this.name = name;
        this.key = key;
        this.mode = mode;
        this.type = type;
        this.times = times;
        this.state = state;
    }

    /**
     * @return name&key&mode&type
     */
    public String getDedupKey() {
        return name + "&" + key + "&" + mode + "&" + type;
    }
}
