/*
 * Draws its bitmap as a circle inside a solid ring of border colour. The border width and colour
 * are read from styled attributes at construction. onMeasure derives an outer radius from the
 * smaller side and an image radius reduced by the border width. onDraw, for a BitmapDrawable,
 * paints the full-size border circle and then the image circle on top of it, using a shader that
 * scales the bitmap to cover the view. A null drawable or any other drawable type uses the normal
 * ImageView drawing.
 */
package com.telmerel.rfunmartjob.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.telmerel.rfunmartjob.DimenRes;
import com.telmerel.rfunmartjob.Styleables;

public class SideCircleImageView extends AppCompatImageView {
    /**
     * Defaults to white when the attribute is absent.
     */
    private int borderColor;
    /**
     * Measured in pixels; defaults to the pixel size of dp_10.
     */
    private float borderWidth;


    private Paint paint;

    private Matrix matrix;

    private float viewWidth;
    private float viewHeight;

    /**
     * Half the smaller measured side. The border circle uses this full radius.
     */
    private float borderRadius;
    /**
     * Reduced by the border width, so the visible ring is half the border width thick.
     */
    private float imageRadius;

    public SideCircleImageView(Context context) {
        this(context, null);
    }

    public SideCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.SideCircleImageView);
        borderWidth = ta.getDimension(Styleables.SideCircleImageView_border_width, context.getResources().getDimensionPixelSize(DimenRes.dp_10));
        borderColor = ta.getColor(Styleables.SideCircleImageView_border_color, Color.WHITE);
        // The TypedArray is recycled once both values have been read.
        ta.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        matrix = new Matrix();
    }

    /**
     * @param drawable ImageView 内部的 drawable
     * @return 返回一个 BitmapShader - 图像渲染器
     */
    private BitmapShader createShader(BitmapDrawable drawable) {
        // 获取 bitmap 并创建 Shader
        Bitmap bitmap = drawable.getBitmap();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale;

        // 缩放到铺满控件尺寸
        scale = Math.max(viewWidth / bitmap.getWidth(), viewHeight / bitmap.getHeight());
        // For example, a 100x80 view and a 50x50 bitmap give ratios 2 and 1.6, so the scale is 2
        // and the bitmap covers 100x100.
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        return shader;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        // 没有图片可供使用的话，直接交给父类处理
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }

        if (drawable instanceof BitmapDrawable) {
            paint.setShader(createShader((BitmapDrawable) drawable));

            // A separate paint holding only the border colour and no shader, so the ring is solid.
            // The shader paint is the field, referenced below as this.paint.
            Paint paint = new Paint();
            paint.reset();
            paint.setColor(borderColor);
            // 先画边框圆，再在其上画图片圆
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, borderRadius, paint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, imageRadius, this.paint);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // For example, a 100x80 view with a 10 px border gives imageRadius = min(90, 70) / 2 = 35
        // and borderRadius = 40, leaving a 5 px ring.
        imageRadius = (Math.min(viewWidth - borderWidth, viewHeight - borderWidth) - 0) * 1.0f / 2;
        borderRadius = (Math.min(viewWidth, viewHeight) - 0) * 1.0f / 2;
    }

}
