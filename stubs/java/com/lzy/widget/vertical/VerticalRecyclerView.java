// Stand-in for com.lzy.widget's VerticalRecyclerView: a RecyclerView that keeps vertical drags from an outer sliding/scrolling parent while it can still scroll; only the members this app calls.
package com.lzy.widget.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView for use inside a vertically dragging parent: while a vertical drag can still
 * scroll this list, the parent is asked not to take the gesture; at the list's top or bottom edge
 * the parent gets it back. Everything the app calls (layoutManager, adapter, scrollToPosition) is
 * RecyclerView's own.
 *
 * Callers: PlayListFragment and FileInfoFragment (through FragmentLookBackPlayBinding.lookBackRecyclerView).
 */
public class VerticalRecyclerView extends RecyclerView {

    private final int touchSlop;
    private float downX;
    private float downY;

    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // Finger down (dy > 0) scrolls towards the top, finger up towards the bottom.
                    boolean canScroll = canScrollVertically(dy > 0 ? -1 : 1);
                    getParent().requestDisallowInterceptTouchEvent(canScroll);
                } else if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
