/*
 * Turns raw touches on a RecyclerView into item taps and long presses. Every event is fed to a
 * GestureDetectorCompat, whose listener finds the child view under the touch point and hands that
 * child's ViewHolder to the abstract onItemClick or onItemLongClick. Subclasses supply those two
 * callbacks. Hit testing uses the RecyclerView given to the constructor, so the listener belongs
 * on that same view.
 */
package com.zenlavo.nbox.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    public RecyclerItemTouchListener(RecyclerView recyclerView){
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),new GestureListener());
    }
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false keeps the touch with the RecyclerView and its children, so scrolling and
        // child clicks still work while the detector only watches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);
    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // A touch in the gaps between items or below the last item finds no child and fires
            // nothing.
            if (childView!=null){
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childView);
                onItemClick(vh);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press over empty space likewise fires nothing.
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView!=null){
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childView);
                onItemLongClick(vh);
            }
        }
    }
}
