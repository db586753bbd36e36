// Small replacement for the first-run guide library that no registry serves (one tip's layout and side).
package app.lib.guide.highlight;

/**
 * A tip layout and the side of its anchor view where it is placed (a {@link android.view.Gravity}
 * value: TOP, BOTTOM, LEFT or RIGHT).
 */
public class GuideHighlightConfig {

    private final int layoutRes;
    private final int gravity;

    public GuideHighlightConfig(int layoutRes, int gravity) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int getGravity() {
        return gravity;
    }
}
