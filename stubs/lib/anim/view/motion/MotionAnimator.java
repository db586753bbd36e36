// Small replacement for the slide-animation library that no registry serves (runs a motion).
package lib.anim.view.motion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Runs a slide built by {@link MotionBuilder} with android.animation and reports its end.
 */
public class MotionAnimator {

    private final ObjectAnimator animator;

    MotionAnimator(ObjectAnimator animator) {
        this.animator = animator;
    }

    public static MotionBuilder animate(View view) {
        return new MotionBuilder(view);
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void setOnEndListener(final MotionEndListener listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onEnd();
            }
        });
    }

    public void start() {
        animator.start();
    }
}
