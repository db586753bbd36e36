/*
 * A ProgressBar subclass whose constructors all end at ProgressBar's constructor, so it keeps the
 * standard drawing and measuring. It also has a package-level helper that builds a
 * rounded-rectangle shape with 10 dp corners.
 */
package com.telmerel.rfunmartjob.home.view;

import android.content.Context;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.util.ScreenUtils;

public class RfunProgressBar extends ProgressBar {

    public RfunProgressBar(Context context) {
        super(context);
    }

    public RfunProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RfunProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Only context, attrs and defStyleAttr are passed to ProgressBar; defStyleRes is not
     * forwarded.
     */
    public RfunProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);


    }

    /**
     * The eight radii are the x and y values for each of the four corners, all set to 10 dp in
     * pixels. A null inner rectangle makes the shape a solid fill.
     */
    Shape getDrawableShape() {

        // Every zero here is overwritten by the loop below.
        final float[] roundedCorners = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        for(int i=0; i<roundedCorners.length; i++){
            roundedCorners[i]= ScreenUtils.dp2px(getContext(),10);
        }
        return new RoundRectShape(roundedCorners, null, null);
    }


    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

}
