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

/**
 * Horizontal slide-to-unlock, the twin of RfunSlideToUnlockShuView. Dragging rl_slide to the
 * right shifts its left margin. On release, a drag past unlockDistance animates to the end and
 * calls onUnlock; otherwise the slider animates back and reports 0.
 */
public class RfunSlideToUnlockView extends RelativeLayout {
    private SlideCallback callback;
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
    private int touchStartX;//第一次按下横向值
    private int lastTouchX;//当前横向值
    private int slidDistance;//滑动距离
    private boolean unlocked; //是否已解锁
    /**
     * Each instance keeps the threshold its own attributes give, as in the vertical view.
     */
    private float unlockThreshold = 0.5f; //解锁阈值
    /**
     * Recomputed from the view width on every touch event, so 600 is only the value before the
     * first touch.
     */
    private static int unlockDistance = 600; //大于此距离触发解锁
    protected Context context;

    /**
     * Built from code, readAttributes never runs: slideImageSize, the resource ids, hintTextSize
     * and hintTextColor keep their default 0. The image width is then set to 0, no image or
     * background is set, and unlockThreshold stays 0.5.
     */
    public RfunSlideToUnlockView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RfunSlideToUnlockView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleables.SlideToUnlockView);
        // readAttributes recycles typedArray, so nothing may read it after this call.
        readAttributes(typedArray);
        initView();
    }

    public RfunSlideToUnlockView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleables.SlideToUnlockView);
        readAttributes(typedArray);
        initView();
    }

    private void readAttributes(TypedArray typedArray) {
        // The defaults are a 50 dp image, and -1 for each resource id, which the > 0 checks treat
        // as "not set".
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
        // This is a fraction of the view width. For example, a width of 1000 px with 0.5 gives
        // an unlockDistance of 500 px.
        unlockThreshold = typedArray.getFloat(
                Styleables.SlideToUnlockView_slideThreshold, 0.5f);
        typedArray.recycle();
    }

    /**
     * 滑动返回目标图片起始位置
     *
     */
    private void scrollToLeft(final View view) {
        // view is the slideLayout passed from the touch listener. It needs margin layout params,
        // which the drag has been changing.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view
                .getLayoutParams();
        logDebug("RfunSlideToUnlockView", "scrollToLeft,ViewHelper.getTranslationX(v)："
                + ViewHelper.getTranslationX(view));
        logDebug("RfunSlideToUnlockView", "scrollToLeft，params1.leftMargin：" + params.leftMargin);
        logDebug("RfunSlideToUnlockView", "scrollToLeft， params1.rightMargin："
                + params.rightMargin);
        // The target -leftMargin offsets the left margin added during the drag.
        ObjectAnimator animator = ObjectAnimator.ofFloat(slideLayout, "translationX", ViewHelper.getTranslationX(view), -params.leftMargin);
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
                // State is reset so the next gesture starts from zero, and the listener is told
                // the distance is back to 0.
                slidDistance = 0;
                hintText.setAlpha(1);
                unlocked = false;
                if (callback != null) {
                    callback.onProgress(slidDistance);
                }
                // Shows slideImageResId again in place of any after-unlock image.
                resetSlideImage();
            }

        });
        animator.start();

    }

    private void logDebug(String tag, String msg) {
            Log.i(tag, msg);
    }

    /**
     * 更新提示语透明度
     *
     * @param slidDistance 滑动距离
     */
    private void updateHintAlpha(int slidDistance) {

        // When unlockDistance is 0, this branch always returns, so the division below never
        // divides by zero.
        if (Math.abs(slidDistance) >= Math.abs(unlockDistance)) {
            hintText.setAlpha(0);
            return;
        }

        int absDX = Math.abs(slidDistance);
        int absThreshold = Math.abs(unlockDistance);

        // The hint fades linearly. For example, 150 of 600 px gives an alpha of 0.75.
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
        // The target is the slider width minus the drag's left margin minus the image size. For
        // example, 800 - 300 - 150 gives 350.
        ObjectAnimator animator = ObjectAnimator.ofFloat(slideLayout, "translationX", ViewHelper.getTranslationX(view), slideLayout.getWidth() - params.leftMargin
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
                // This resets like the spring back, but onProgress is not called here; the
                // listener hears onUnlock instead.
                slidDistance = 0;
                // The hint stays hidden while unlocked.
                hintText.setAlpha(0);
                unlocked = true;

                // Without an "after" image, the current image is kept.
                if (slideImageAfterResId > 0) {
                    slideImage.setImageResource(slideImageAfterResId);
                }

                if (callback != null) {
                    callback.onUnlock();
                }
            }

        });
        animator.start();

    }

    /**
     * 重置滑动图片资源
     */
    private void resetSlideImage() {
        // Without an id of its own, the image keeps whatever source the layout gives it.
        if (slideImageResId > 0) {
            slideImage.setImageResource(slideImageResId);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        LayoutInflater.from(context).inflate(
                LayoutIds.view_slide_to_unlock, this, true);
        RelativeLayout rootLayout = findViewById(IdResources.rl_root);
        slideLayout = findViewById(IdResources.rl_slide);
        slideImage = findViewById(IdResources.iv_slide);
        hintText = findViewById(IdResources.tv_hint);
        // The cast needs iv_slide to be a direct child of a RelativeLayout in
        // view_slide_to_unlock.
        RelativeLayout.LayoutParams params = (LayoutParams) slideImage.getLayoutParams();
        // The slideImageViewWidth attribute sets the image width here, and the height is left as
        // laid out.
        params.width = slideImageSize;
        slideImage.setLayoutParams(params);
        resetSlideImage();
        if (backgroundResId > 0) {
            slideLayout.setBackgroundResource(backgroundResId);
        }
        ViewGroup.MarginLayoutParams hintParams = (MarginLayoutParams) hintText.getLayoutParams();
        hintParams.setMargins(0, 0, 0, 0);
        hintText.setLayoutParams(hintParams);
        hintText.setTextSize(ScreenUtils.dp2px(getContext(), hintTextSize));
        hintText.setTextColor(hintTextColor);
        // A missing or empty hint falls back to the slide_up string, the only slide hint string.
        hintText
                .setText(TextUtils.isEmpty(hintString) ? context.getString(StringIds.slide_up) : hintString);
        //设置滑动框滑动事件监听
        slideLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {

                // This is recalculated on each event so it follows the current width, truncated
                // to int. For example, 1233 * 0.5 gives 616.
                unlockDistance = (int) (getWidth() * unlockThreshold);//终点位置以控件宽度为参考

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                        // unlocked is cleared only when the scrollToLeft animation ends. Until
                        // then, new gestures are declined here.
                        if (unlocked) {
                            return false;
                        }
                        // Raw screen X is used because the slider moves under the finger. A
                        // view-relative X would shift with every margin change and distort dX.
                        lastTouchX = (int) event.getRawX();
                        touchStartX = (int) event.getRawX();
                        logDebug("RfunSlideToUnlockView", lastTouchX + "X,=============================ACTION_DOWN");
                    }
                    break;

                    case MotionEvent.ACTION_MOVE: {

                        logDebug("RfunSlideToUnlockView", "=============================ACTION_MOVE");
                        logDebug("RfunSlideToUnlockView", "event.getRawX()=============================" + event.getRawX());
                        // dX is the step since the last accepted move, while slidDistance is the
                        // total since the finger went down.
                        int dX = (int) event.getRawX() - lastTouchX;
                        logDebug("RfunSlideToUnlockView", "dX=============================" + dX);

                        slidDistance = (int) event.getRawX() - touchStartX;
                        logDebug("RfunSlideToUnlockView", "mSlidedDistance=============================" + slidDistance);

                        ViewGroup.MarginLayoutParams para = (MarginLayoutParams) v
                                .getLayoutParams();

                        // leftMargin still holds the margins of earlier gestures. After a spring
                        // back translationX equals -leftMargin, so the slider is drawn at its
                        // start and a new drag moves it from there.
                        int left = para.leftMargin;
                        int top = para.topMargin;
                        int right = para.rightMargin;
                        int bottom = para.bottomMargin;
                        logDebug("RfunSlideToUnlockView", "left:" + left + ",top:" + top + ",right:" + right
                                + ",bottom" + bottom);
                        // Moving the left margin right and the right margin left by the same dX
                        // shifts the slider without changing its width.
                        left += dX;
                        right -= dX;
                        // A leftward drag past the start leaves the layout and lastTouchX
                        // untouched. The next accepted move's dX therefore also includes the
                        // skipped steps.
                        if (slidDistance <= 0) {
                            break;
                        }
                        para.setMargins(left, top, right, bottom);
                        logDebug("RfunSlideToUnlockView", left + "=============================MOVE");
                        v.setLayoutParams(para);

                        updateHintAlpha(slidDistance);

                        if (callback != null) {
                            callback.onProgress(slidDistance);
                        }

                        // This is updated only after the layout moved, so the next dX is measured
                        // from the position actually shown.
                        lastTouchX = (int) event.getRawX();
                    }
                    break;

                    case MotionEvent.ACTION_UP: {
                        logDebug("RfunSlideToUnlockView", "MotionEvent.ACTION_UP,之前移动的偏移值：" + ViewHelper.getTranslationX(v));
                        // This is a strict comparison, so a drag exactly equal to unlockDistance
                        // springs back, as does any drag the other way. It uses slidDistance from
                        // the last move, which both animation ends reset to 0.
                        if (slidDistance > unlockDistance) {
                            // The end animation, not this call, sets unlocked, swaps the image and
                            // calls onUnlock.
                            scrollToRight(v);
                        } else {
                            scrollToLeft(v);
                        }
                    }
                    break;

                }

                // Returning true for every action other than a declined DOWN makes this listener
                // consume the whole gesture.
                return true;
            }
        });
    }

    /**
     * The callback may be null, and every call site checks it first.
     */
    public void setCallback(SlideCallback callback) {
        this.callback = callback;
    }

    /**
     * onProgress gets the px distance from the touch start: positive while dragging, and 0 after a
     * spring back. onUnlock comes once the end animation finishes.
     */
    public interface SlideCallback {
        void onProgress(int slidDistance);
        void onUnlock();
    }
}
