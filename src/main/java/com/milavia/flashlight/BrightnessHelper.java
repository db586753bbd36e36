package com.milavia.flashlight;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Brightness of one activity's window; the system setting is left alone.
 */
public class BrightnessHelper {

    /**
     * Sets the window brightness on the 0 to 255 scale, e.g. 255 gives full brightness.
     */
    public static void setBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window takes 0 to 1, so 128 gives about 0.5; the float divisor avoids integer
        // division.
        params.screenBrightness = brightness / 255f;
        window.setAttributes(params);
    }
}
