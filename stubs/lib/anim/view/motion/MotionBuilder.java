// Small replacement for the slide-animation library that no registry serves (describes a motion).
package lib.anim.view.motion;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Describes a slide of one view. {@link #translate(float, float)} slides it along its longer side
 * (a tall slide track moves vertically, a wide one horizontally), from one translation to another.
 */
public class MotionBuilder {

    private final View view;
    private float from;
    private float to;

    MotionBuilder(View view) {
        this.view = view;
    }

    public MotionBuilder translate(float from, float to) {
        this.from = from;
        this.to = to;
        return this;
    }

    public MotionAnimator withInterpolator(Interpolator interpolator) {
        String property = view.getHeight() > view.getWidth() ? "translationY" : "translationX";
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, from, to);
        animator.setInterpolator(interpolator);
        return new MotionAnimator(animator);
    }
}
