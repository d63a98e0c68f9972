package com.zenlavo.nbox.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 审核按钮
 *
 * A pill with two halves, "✓" on the left and "✗" on the right, and a thumb over one of them.
 * isOpen() is true while the thumb is on the right; goLeft()/goRight() move it. A tap on a half
 * (a click without a touch counts as the left) moves the thumb there and reports
 * OnMClickListener.onClick(isLeft) with the half tapped (the device detail list sends it as a
 * review: left = passed, right = not passed).
 */
public class MyClickButton extends View {

    private static final int COLOR_TRACK = Color.parseColor("#FF1A2131");
    private static final int COLOR_LEFT = Color.parseColor("#FF4DB568");
    private static final int COLOR_RIGHT = Color.parseColor("#FFF13E49");

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOpen;
    private float mTouchX;
    private OnMClickListener mListener;

    public MyClickButton(Context context) {
        this(context, null);
    }

    public MyClickButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(COLOR_TRACK);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        setClickable(true);
    }

    public void setOnMbClickListener(OnMClickListener listener) {
        mListener = listener;
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void goLeft() {
        mOpen = false;
        invalidate();
    }

    public void goRight() {
        mOpen = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Where the finger lifts decides the half that performClick reports.
        mTouchX = event.getX();
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean isLeft = mTouchX < getWidth() / 2f;
        mTouchX = 0;
        if (isLeft) {
            goLeft();
        } else {
            goRight();
        }
        if (mListener != null) {
            mListener.onClick(isLeft);
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, h / 2, h / 2, mTrackPaint);
        mThumbPaint.setColor(mOpen ? COLOR_RIGHT : COLOR_LEFT);
        if (mOpen) {
            mRect.set(w / 2, 0, w, h);
        } else {
            mRect.set(0, 0, w / 2, h);
        }
        canvas.drawRoundRect(mRect, h / 2, h / 2, mThumbPaint);
        float textY = h / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText("✓", w / 4, textY, mTextPaint);
        canvas.drawText("✗", w * 3 / 4, textY, mTextPaint);
    }

    public interface OnMClickListener {
        void onClick(boolean isLeft);
    }
}
