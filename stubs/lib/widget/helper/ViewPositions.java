// Small replacement for the view-helper library that no registry serves (reads a view's translation).
package lib.widget.helper;

import android.view.View;

public class ViewPositions {

    public static float getTranslationX(View view) {
        return view.getTranslationX();
    }

    public static float getTranslationY(View view) {
        return view.getTranslationY();
    }
}
