/*
 * A vertical slide-to-unlock control: a handle layout is dragged downward by touch, the hint text
 * fades as it goes, and on release the handle either animates to the far end and reports unlock or
 * springs back. The constructors read styled attributes first; initView then inflates the layout,
 * applies them and installs the touch listener on slideLayout, so attributes must be read before
 * initView. Dragging changes the handle's top and bottom margins, while both release animations
 * move translationY instead. touchStartY, lastTouchY, slidDistance and unlocked carry the gesture
 * between touch events and the two animation end handlers, and ShuSlideCallback receives the
 * progress and the unlock.
 */
package com.telmerel.rfunmartjob.mvp.view.rfunview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import app.util.ScreenUtils;
import com.nineoldandroids.view.ViewHelper;

import com.telmerel.rfunmartjob.IdResources;
import com.telmerel.rfunmartjob.LayoutIds;
import com.telmerel.rfunmartjob.StringIds;
import com.telmerel.rfunmartjob.Styleables;

public class RfunSlideToUnlockShuView extends RelativeLayout {
    private ShuSlideCallback callback;
    private RelativeLayout slideLayout;
    private ImageView slideImage;
    private TextView hintText;
    private String hintString;
    private int hintTextSize;
    private int hintTextColor;
    private int slideImageSize;
    private int slideImageResId;
    private int slideImageAfterResId;
    private int backgroundResId;
    private int touchStartY;//第一次按下纵向值
    private int lastTouchY;//当前纵向值
    private int slidDistance;//滑动距离
    /**
     * Set when the unlock animation ends and cleared when the spring-back ends.
     */
    private boolean unlocked; //是否已解锁
    /**
     * Each instance keeps the threshold its own attributes give.
     */
    private float unlockThreshold = 0.5f; //解锁阈值
    /**
     * Static and shared. It is recomputed from the view height on every touch event, so 600 is
     * only the value before the first touch.
     */
    private static int unlockDistance = 600; //大于此距离触发解锁
    protected Context context;

    /**
     * Reads no attributes, so the size, color, text size and resource ids stay 0 and only
     * unlockThreshold keeps its 0.5. A zero slideImageSize gives the image zero height.
     */
    public RfunSlideToUnlockShuView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RfunSlideToUnlockShuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleables.SlideToUnlockView);
        readAttributes(typedArray);
        initView();
    }

    public RfunSlideToUnlockShuView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleables.SlideToUnlockView);
        readAttributes(typedArray);
        initView();
    }

    /**
     * Defaults are a 50 dp image size, -1 for each resource id so the > 0 checks skip it, text
     * size 7, white text and threshold 0.5. The array is recycled at the end and must not be read
     * afterwards.
     */
    private void readAttributes(TypedArray typedArray) {
        slideImageSize = (int) typedArray.getDimension(
                Styleables.SlideToUnlockView_slideImageViewWidth, ScreenUtils.dp2px(getContext(), 50.0f));
        slideImageResId = typedArray.getResourceId(
                Styleables.SlideToUnlockView_slideImageViewResId, -1);
        slideImageAfterResId = typedArray.getResourceId(
                Styleables.SlideToUnlockView_slideImageViewResIdAfter, -1);
        backgroundResId = typedArray.getResourceId(
                Styleables.SlideToUnlockView_viewBackgroundResId, -1);
        hintString = typedArray.getString(Styleables.SlideToUnlockView_textHint);
        hintTextSize = typedArray.getInteger(
                Styleables.SlideToUnlockView_textSize, 7);
        hintTextColor = typedArray.getColor(Styleables.SlideToUnlockView_textColorResId, getResources().getColor(android.R.color.white));
        unlockThreshold = typedArray.getFloat(
                Styleables.SlideToUnlockView_slideThreshold, 0.5f);
        typedArray.recycle();
    }

    /**
     * 滑动返回目标图片起始位置
     *
     */
    private void scrollToLeft(final View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view
                .getLayoutParams();
        logDebug("RfunSlideToUnlockView", "scrollToLeft,ViewHelper.getTranslationX(v)："
                + ViewHelper.getTranslationX(view));
        logDebug("RfunSlideToUnlockView", "scrollToLeft，params1.leftMargin：" + params.leftMargin);
        logDebug("RfunSlideToUnlockView", "scrollToLeft， params1.rightMargin："
                + params.rightMargin);
        // Animates in 200 ms from the current translationY to minus the top margin, which visually
        // cancels the margin the drag added. It moves slideLayout, which is also the view passed
        // in from the touch listener.
        ObjectAnimator animator = ObjectAnimator.ofFloat(slideLayout, "translationY", ViewHelper.getTranslationY(view), -params.topMargin);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) view
                        .getLayoutParams();
                logDebug("RfunSlideToUnlockView",
                        "scrollToLeft动画结束para.leftMargin：" + params1.leftMargin);
                logDebug("RfunSlideToUnlockView",
                        "scrollToLeft动画结束para.rightMargin：" + params1.rightMargin);
                logDebug("RfunSlideToUnlockView",
                        "scrollToLeft动画结束,ViewHelper.getTranslationX(v):"
                                + ViewHelper.getTranslationX(view));
                // After the spring-back, slidDistance returns to 0, the hint is fully visible,
                // unlocked is cleared, the callback is told 0 and the normal image is restored.
                slidDistance = 0;
                hintText.setAlpha(1);
                unlocked = false;
                if (callback != null) {
                    callback.onSlideChanged(slidDistance);
                }
                resetSlideImage();
            }

        });
        animator.start();

    }

    /**
     * Every debug line goes to Log.i under the given tag.
     */
    private void logDebug(String tag, String msg) {
            Log.i(tag, msg);
    }

    /**
     * 更新提示语透明度
     *
     * @param slidDistance 滑动距离
     */
    private void updateHintAlpha(int slidDistance) {

        // Also covers an unlockDistance of 0, from a zero height or threshold: the hint hides and
        // the division below is never reached.
        if (Math.abs(slidDistance) >= Math.abs(unlockDistance)) {
            hintText.setAlpha(0);
            return;
        }

        int absDX = Math.abs(slidDistance);
        int absThreshold = Math.abs(unlockDistance);

        // Linear fade: with unlockDistance 500 and a drag of 200, alpha = 1 - 200/500 = 0.6.
        float value = 1 - absDX * 1.0f / absThreshold;
        hintText.setAlpha(value);
    }

    /**
     * 滑动目标图片到终点
     */
    private void scrollToRight(final View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view
                .getLayoutParams();
        logDebug("RfunSlideToUnlockView", "scrollToRight,ViewHelper.getTranslationX(v)："
                + ViewHelper.getTranslationX(view));
        logDebug("RfunSlideToUnlockView", "scrollToRight，params1.leftMargin："
                + params.leftMargin);
        logDebug("RfunSlideToUnlockView", "scrollToRight， params1.rightMargin："
                + params.rightMargin);
        // The end position is the layout height minus its top margin minus the image size, reached
        // in 100 ms, half the spring-back time. Example: height 800, margin 100 and image 150 give
        // a target of 550.
        ObjectAnimator animator = ObjectAnimator.ofFloat(slideLayout, "translationY", ViewHelper.getTranslationY(view), slideLayout.getHeight() - params.topMargin
                - slideImageSize);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(100);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) view
                        .getLayoutParams();
                logDebug("RfunSlideToUnlockView",
                        "scrollToRight动画结束para.leftMargin：" + params1.leftMargin);
                logDebug("RfunSlideToUnlockView",
                        "scrollToRight动画结束para.rightMargin：" + params1.rightMargin);
                logDebug("RfunSlideToUnlockView",
                        "scrollToRight动画结束,ViewHelper.getTranslationX(v):"
                                + ViewHelper.getTranslationX(view));
                slidDistance = 0;
                hintText.setAlpha(0);
                unlocked = true;

                // The after-image is used only if its attribute was given; otherwise the current
                // image stays.
                if (slideImageAfterResId > 0) {
                    slideImage.setImageResource(slideImageAfterResId);
                }

                if (callback != null) {
                    callback.onUnlocked();
                }
            }

        });
        animator.start();

    }

    /**
     * 重置滑动图片资源
     */
    private void resetSlideImage() {
        // Skipped when no image attribute was set (-1) or after the one-argument constructor (0),
        // which leaves the layout's own image.
        if (slideImageResId > 0) {
            slideImage.setImageResource(slideImageResId);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        // Inflates into this view, so the children found next belong to it, and every later step
        // needs them.
        LayoutInflater.from(context).inflate(
                LayoutIds.view_slide_to_unlock_shu, this, true);
        RelativeLayout rootLayout = findViewById(IdResources.rl_root);
        slideLayout = findViewById(IdResources.rl_slide);
        slideImage = findViewById(IdResources.iv_slide);
        hintText = findViewById(IdResources.tv_hint);
        RelativeLayout.LayoutParams params = (LayoutParams) slideImage.getLayoutParams();
        params.height = slideImageSize;
        slideImage.setLayoutParams(params);
        resetSlideImage();
        if (backgroundResId > 0) {
            slideLayout.setBackgroundResource(backgroundResId);
        }
        ViewGroup.MarginLayoutParams hintParams = (MarginLayoutParams) hintText.getLayoutParams();
        hintParams.setMargins(0, 0, 0, 0);
        hintText.setLayoutParams(hintParams);
        // hintTextSize is converted with dp2px before setTextSize. A null or empty textHint falls
        // back to the slide_up string.
        hintText.setTextSize(ScreenUtils.dp2px(getContext(), hintTextSize));
        hintText.setTextColor(hintTextColor);
        hintText
                .setText(TextUtils.isEmpty(hintString) ? context.getString(StringIds.slide_up) : hintString);
        //设置滑动框滑动事件监听
        slideLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {

                // Uses the height of the whole view, not of slideLayout, times the threshold.
                // Example: a view 1000 px high with 0.5 gives 500.
                unlockDistance = (int) (getHeight() * unlockThreshold);//终点位置以控件高度为参考

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                        // Returning false from ACTION_DOWN means this gesture's later events are
                        // not delivered here, so an unlocked view cannot be dragged again.
                        if (unlocked) {
                            return false;
                        }
                        lastTouchY = (int) event.getRawY();
                        touchStartY = (int) event.getRawY();
                        logDebug("RfunSlideToUnlockView", lastTouchY + "X,=============================ACTION_DOWN");
                    }
                    break;

                    case MotionEvent.ACTION_MOVE: {

                        logDebug("RfunSlideToUnlockView", "=============================ACTION_MOVE");
                        logDebug("RfunSlideToUnlockView", "event.getRawX()=============================" + event.getRawX());
                        // dY is the movement since the last applied step and moves the margins.
                        // slidDistance is the total movement since the press, positive downward.
                        int dY = (int) event.getRawY() - lastTouchY;
                        logDebug("RfunSlideToUnlockView", "dX=============================" + dY);

                        slidDistance = (int) event.getRawY() - touchStartY;
                        logDebug("RfunSlideToUnlockView", "mSlidedDistance=============================" + slidDistance);

                        ViewGroup.MarginLayoutParams para = (MarginLayoutParams) v
                                .getLayoutParams();

                        int left = para.leftMargin;
                        int top = para.topMargin;
                        int right = para.rightMargin;
                        int bottom = para.bottomMargin;
                        logDebug("RfunSlideToUnlockView", "left:" + left + ",top:" + top + ",right:" + right
                                + ",bottom" + bottom);
                        top += dY;
                        bottom -= dY;
                        // Upward or zero total movement leaves the margins, alpha, callback and
                        // lastTouchY alone, so the next dY is measured from the last applied
                        // position. Example: applied at 300 with the finger then at 290 and 310,
                        // the layout moves by 10.
                        if (slidDistance <= 0) {
                            break;
                        }
                        para.setMargins(left, top, right, bottom);
                        logDebug("RfunSlideToUnlockView", top + "=============================MOVE");
                        v.setLayoutParams(para);

                        updateHintAlpha(slidDistance);

                        if (callback != null) {
                            callback.onSlideChanged(slidDistance);
                        }

                        lastTouchY = (int) event.getRawY();
                    }
                    break;

                    case MotionEvent.ACTION_UP: {
                        logDebug("RfunSlideToUnlockView", "MotionEvent.ACTION_UP,之前移动的偏移值：" + ViewHelper.getTranslationY(v));
                        // This is a strict comparison, so a drag exactly equal to unlockDistance
                        // springs back, as does any drag the other way. It uses slidDistance from
                        // the last move, which both animation ends reset to 0.
                        if (slidDistance > unlockDistance) {
                            scrollToRight(v);
                        } else {
                            scrollToLeft(v);
                        }
                    }
                    break;

                }

                // Every event that reaches here is consumed; only a refused ACTION_DOWN returns
                // false.
                return true;
            }
        });
    }

    public ShuSlideCallback getCallback() {
        return callback;
    }

    public void setCallback(ShuSlideCallback callback) {
        this.callback = callback;
    }

    /**
     * onSlideChanged gets the downward distance in px while dragging and 0 after the spring-back;
     * onUnlocked fires once the unlock animation ends.
     */
    public interface ShuSlideCallback {
        void onSlideChanged(int slidDistance);
        void onUnlocked();
    }
}
