// Small replacement for the slide-animation library that no registry serves (end-of-motion callback).
package lib.anim.view.motion;

public interface MotionEndListener {
    void onEnd();
}
