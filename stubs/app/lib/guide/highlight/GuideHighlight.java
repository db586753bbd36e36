// Small replacement for the first-run guide library that no registry serves (one guide page).
package app.lib.guide.highlight;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One guide page: the views it highlights, each with the tip shown beside it.
 */
public class GuideHighlight {

    private final List<View> anchors = new ArrayList<>();
    private final List<GuideHighlightConfig> configs = new ArrayList<>();

    public static GuideHighlight newInstance() {
        return new GuideHighlight();
    }

    public void add(View anchor, GuideHighlightConfig config) {
        anchors.add(anchor);
        configs.add(config);
    }

    public List<View> getAnchors() {
        return anchors;
    }

    public List<GuideHighlightConfig> getConfigs() {
        return configs;
    }
}
