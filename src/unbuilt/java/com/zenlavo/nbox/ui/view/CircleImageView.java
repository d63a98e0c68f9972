/*
 * Image view shown as a circle. It measures itself square and rebuilds the outerPath and innerPath
 * inherited from ShapeImageView as circles based on its size and border width.
 */
package com.zenlavo.nbox.ui.view;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * 圆形图片
 *
 */

public class CircleImageView extends ShapeImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.applyAttributes(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square using the smaller side. For example, 100x60 is measured as 60x60, which
        // stays within the parent's limit.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        this.setMeasuredDimension(size, size);
    }

    @Override
    protected void updateOuterPath() {
        outerPath.reset();
        int w = getWidth();
        int h = getHeight();
        // The radius is half the shorter side and the circle is centred; for example, 200x120
        // gives centre (100, 60) and radius 60.
        float center = Math.min(w, h) * .5f;
        outerPath.addCircle(w * .5f, h * .5f, center, Path.Direction.CW);
    }

    @Override
    protected void updateInnerPath() {
        innerPath.reset();
        // The inner circle is smaller by half the border width; for example, size 120 with
        // borderWidth 8 gives an inner radius of 60 - 4 = 56.
        float len = borderWidth * .5f;
        int w = getWidth();
        int h = getHeight();
        float center = Math.min(w, h) * .5f;
        innerPath.addCircle(w * .5f, h * .5f, center - len, Path.Direction.CW);
    }
}
