// Stand-in for SmartRefreshLayout: a working pull-down-to-refresh container for one content child; only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content child (a list). When the content is scrolled to its top, dragging down moves
 * it and shows a spinner in the gap; letting go past the trigger distance starts a refresh and
 * calls the OnRefreshListener, and finishRefresh() slides the content back.
 *
 * Callers: MyProjectFragment and RecentProjectFragment (setOnRefreshListener, finishRefresh),
 * Box2UploadHistoryBinding (field type).
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Paint spinnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF spinnerBounds = new RectF();
    private final int touchSlop;
    private final float triggerDistance;
    private OnRefreshListener refreshListener;
    private ValueAnimator animator;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float offset;
    private float spinAngle;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        triggerDistance = 64 * density;
        spinnerPaint.setStyle(Paint.Style.STROKE);
        spinnerPaint.setStrokeCap(Paint.Cap.ROUND);
        spinnerPaint.setStrokeWidth(3 * density);
        spinnerPaint.setColor(Color.parseColor("#1E6FD9"));
    }

    /**
     * This setter returns nothing, while the library's setOnRefreshListener returns the layout so
     * that calls can be chained; this stub also has no load-more gesture.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * This returns nothing and just animates the content back over 200 ms, while the library's
     * finishRefresh returns the layout so that calls can be chained.
     */
    @Override
    public void finishRefresh() {
        refreshing = false;
        animateOffsetTo(0);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canStartDrag(float dy) {
        View content = content();
        return isEnabled() && !refreshing && dy > touchSlop
                && (content == null || !content.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canStartDrag(ev.getY() - downY)) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canStartDrag(ev.getY() - downY)) {
                    dragging = true;
                    downY = ev.getY();
                }
                if (dragging) {
                    // Half-speed drag, stopped at twice the trigger distance.
                    setOffset(Math.max(0, Math.min((ev.getY() - downY) / 2f, triggerDistance * 2)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        animateOffsetTo(0);
                    }
                }
                return true;
            default:
                return dragging;
        }
    }

    private void startRefresh() {
        refreshing = true;
        animateOffsetTo(triggerDistance);
        invalidate();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void animateOffsetTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        View content = content();
        if (content != null) {
            content.setTranslationY(value);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The pull indicator is an arc painted straight onto this layout's canvas, while the library
     * draws its header as a separate view that can be swapped out.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset <= 0) {
            return;
        }
        // A spinner centred in the gap above the content: it grows with the pull and turns while
        // refreshing.
        float radius = Math.min(offset, triggerDistance) / 4f;
        float cx = getWidth() / 2f;
        float cy = offset / 2f;
        spinnerBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = refreshing ? 270 : 300 * Math.min(1f, offset / triggerDistance);
        canvas.drawArc(spinnerBounds, spinAngle, sweep, false, spinnerPaint);
        if (refreshing) {
            spinAngle = (spinAngle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
