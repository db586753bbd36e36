// Small replacement for the first-run guide library that no registry serves (entry point).
package app.lib.guide;

import android.app.Activity;

import app.lib.guide.controller.GuideController;

public class GuideBuilder {

    public static GuideController create(Activity activity) {
        return new GuideController(activity);
    }
}
