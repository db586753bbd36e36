/*
 * Re-exposes the app's R.styleable entries for two custom views. Each int[] lists the attribute
 * ids a view reads and is passed to obtainStyledAttributes; each int named after a view and an
 * attribute is that attribute's index into the returned TypedArray.
 */
package com.telmerel.rfunmartjob;

public final class Styleables {
    public static final int[] SlideToUnlockView = R.styleable.SlideToUnlockView;
    /**
     * These indices are positions within the SlideToUnlockView array only.
     */
    public static final int SlideToUnlockView_slideImageViewResId = R.styleable.SlideToUnlockView_slideImageViewResId;
    public static final int SlideToUnlockView_slideImageViewResIdAfter = R.styleable.SlideToUnlockView_slideImageViewResIdAfter;
    public static final int SlideToUnlockView_slideImageViewWidth = R.styleable.SlideToUnlockView_slideImageViewWidth;
    public static final int SlideToUnlockView_slideThreshold = R.styleable.SlideToUnlockView_slideThreshold;
    public static final int SlideToUnlockView_textColorResId = R.styleable.SlideToUnlockView_textColorResId;
    public static final int SlideToUnlockView_textHint = R.styleable.SlideToUnlockView_textHint;
    public static final int SlideToUnlockView_textSize = R.styleable.SlideToUnlockView_textSize;
    public static final int SlideToUnlockView_viewBackgroundResId = R.styleable.SlideToUnlockView_viewBackgroundResId;

    public static final int[] SideCircleImageView = R.styleable.SideCircleImageView;
    /**
     * These indices are positions within the SideCircleImageView array only.
     */
    public static final int SideCircleImageView_border_color = R.styleable.SideCircleImageView_border_color;
    public static final int SideCircleImageView_border_width = R.styleable.SideCircleImageView_border_width;
}
