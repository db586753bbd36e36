/*
 * Draws its bitmap clipped to a rounded rectangle that fills the whole view. onMeasure records the
 * measured size. onDraw, when the drawable is a BitmapDrawable, builds a shader that scales the
 * bitmap uniformly to cover the view and fills a round rect with it. A null drawable or any other
 * drawable type is drawn by the plain ImageView path, without rounding.
 */
package com.telmerel.rfunmartjob.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleAngleImageView extends AppCompatImageView {


    /**
     * Reused across draws; onDraw replaces its shader each time.
     */
    private Paint paint;

    /**
     * Shared by every shader build; setScale overwrites it each time.
     */
    private Matrix matrix;

    /**
     * Set in onMeasure and read by onDraw and createShader. It stays zero until the first measure
     * pass.
     */
    private float viewWidth;
    private float viewHeight;

    public CircleAngleImageView(Context context) {
        this(context, null);
    }

    public CircleAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setAntiAlias(true);
        matrix = new Matrix();
    }


    private BitmapShader createShader(BitmapDrawable drawable) {
        Bitmap bitmap = drawable.getBitmap();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale;
        // 缩放到铺满控件尺寸
        scale = Math.max(viewWidth / bitmap.getWidth(), viewHeight / bitmap.getHeight());
        // The larger ratio makes the bitmap cover both sides, with scaling anchored at the
        // top-left. For example, a 100x50 view and a 200x200 bitmap give ratios 0.5 and 0.25, so
        // the scale is 0.5 and the bitmap is drawn at 100x100; its lower half falls outside the
        // rect.
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        return shader;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();


        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }

        if (drawable instanceof BitmapDrawable) {
            paint.setShader(createShader((BitmapDrawable) drawable));

            // The corner radius is 20 canvas pixels whatever the screen density.
            canvas.drawRoundRect(0, 0, viewWidth, viewHeight, 20, 20, paint);

        } else {
            // Non-bitmap drawables are drawn normally, with no rounding.
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

    }

}
