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
 * 开关控件
 *
 * A track with a round thumb; a tap flips it. The on/off state is the view's selected state, so it
 * is read with isSelected() and set with setSelected(boolean); a click listener set by a screen
 * runs after the flip and already sees the new state. Laid out in activity_phone_device
 * (phone_device_upload, PhoneDeviceBinding.uploadSwitchView); no screen calls it beyond that.
 */
public class SwitchView extends View {

    // Same blue as NBox_theme_main_color.
    private static final int COLOR_ON = Color.parseColor("#1E6FD9");
    private static final int COLOR_OFF = Color.parseColor("#DADCE3");

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrackRect = new RectF();
    private ValueAnimator mAnimator;
    // 0 is fully off (thumb on the left), 1 fully on.
    private float mProgress;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mThumbPaint.setColor(Color.WHITE);
        setClickable(true);
        mProgress = isSelected() ? 1f : 0f;
    }

    @Override
    public boolean performClick() {
        // Flip first so that a click listener reads the new state.
        setSelected(!isSelected());
        return super.performClick();
    }

    @Override
    public void setSelected(boolean selected) {
        boolean changed = selected != isSelected();
        super.setSelected(selected);
        if (!changed) {
            return;
        }
        float target = selected ? 1f : 0f;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Before the first layout there is nothing to animate.
        if (!isLaidOut()) {
            mProgress = target;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(150);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gives 32dp high and 1.75 times the height wide, e.g. 56dp for 32dp.
        float density = getResources().getDisplayMetrics().density;
        int height = resolveSize(Math.round(32 * density), heightMeasureSpec);
        int width = resolveSize(Math.round(height * 1.75f), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = Math.min(w, h) / 2f;
        mTrackRect.set(left, top, left + w, top + h);
        mTrackPaint.setColor(blend(COLOR_OFF, COLOR_ON, mProgress));
        canvas.drawRoundRect(mTrackRect, radius, radius, mTrackPaint);
        // The thumb sits 2dp inside the track and slides from the left end to the right end.
        float inset = 2 * getResources().getDisplayMetrics().density;
        float cx = left + radius + (w - 2 * radius) * mProgress;
        canvas.drawCircle(cx, top + h / 2f, Math.max(0f, radius - inset), mThumbPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private static int blend(int from, int to, float fraction) {
        int a = Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }
}
