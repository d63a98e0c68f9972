/*
 * Draws the ring in two passes: first a full faint circle as the track, then a round-capped arc
 * over it starting at the top. Both setProgress overloads clamp the value to 0..100 and cancel any
 * running animation first, so the latest call wins over an older animation. The animated overload
 * steps mProgress through whole numbers and redraws on each frame, so getProgress returns the
 * value currently drawn.
 */
package com.zenlavo.nbox.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条
 *
 * A ring that fills clockwise from the top with the progress, 0 to 100. setProgress(progress)
 * draws it at once; setProgress(progress, animTime) moves from the current value to the new one in
 * animTime ms (0 draws it at once). Used in the file rows of the device detail, upload history and
 * phone file lists.
 */
public class CircularProgressView extends View {

    private static final int COLOR_BACK = Color.parseColor("#33788598");
    // Same blue as NBox_theme_main_color.
    private static final int COLOR_PROGRESS = Color.parseColor("#1E6FD9");

    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private ValueAnimator mAnimator;
    private int mProgress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both rings use a 3dp stroke converted to pixels, e.g. 6px at density 2.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(stroke);
        mBackPaint.setColor(COLOR_BACK);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(COLOR_PROGRESS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is pulled in by half the stroke on every
        // side to keep the ring inside the padding, e.g. 3px for a 6px stroke.
        float half = mBackPaint.getStrokeWidth() / 2;
        mRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(mRect, 0, 360, false, mBackPaint);
        // Angle 0 is 3 o'clock, so -90 starts at the top. The sweep is 360 × progress / 100 in
        // float, e.g. 25 gives 90 degrees, a quarter ending at 3 o'clock.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100, false, mProgressPaint);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Values outside 0..100 are clamped, e.g. 150 draws a full ring and -5 an empty one.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgress(int progress, long animTime) {
        if (animTime <= 0) {
            setProgress(progress);
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The animation starts from the value currently drawn, which may lie partway through a
        // cancelled earlier animation, so the ring does not jump back.
        mAnimator = ValueAnimator.ofInt(mProgress, Math.max(0, Math.min(100, progress)));
        mAnimator.setDuration(animTime);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (int) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }
}
