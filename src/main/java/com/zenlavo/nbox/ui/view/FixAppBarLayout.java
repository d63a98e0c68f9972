/*
 * AppBarLayout behaviour that, on each touch-down it intercepts, reads the base class's private
 * scroller field by reflection and stops any fling in progress before normal intercept handling.
 * The lookup climbs a fixed number of superclasses from the runtime class, so it depends on the
 * library's class layout. If the field is not found, the exception is printed, null is returned
 * and the touch is handled as usual.
 */
package com.zenlavo.nbox.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

/**
 * 按下时通过反射停止AppBarLayout正在进行的惯性滑动
 */

public class FixAppBarLayout extends AppBarLayout.Behavior {

    private static final String TAG = "AppBarLayoutBehavior";

    public FixAppBarLayout() {
        super();
    }

    public FixAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        Log.d(TAG, "onInterceptTouchEvent: ");
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // If the field does not hold an OverScroller, including when it is null, nothing is
            // aborted.
            Object flingRunnable = getSuperFieldValue(this,"scroller");
            if (flingRunnable != null && flingRunnable instanceof OverScroller) {
                ((OverScroller) flingRunnable).abortAnimation();
            }
        }
        // The base intercept logic runs in every case, so stopping the fling never changes what
        // gets intercepted.
        return super.onInterceptTouchEvent(parent,child,ev);
    }

    // 读取HeaderBehavior中声明的字段值
    private Object getSuperFieldValue(Object obj, String fieldName) {
        Object out = null;

        try {
            // HeaderBehavior sits three classes above this one (AppBarLayout.Behavior, then
            // BaseBehavior), so subclassing this behaviour shifts the class searched.
            // getDeclaredField does not look further up.
            Field field = obj.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField(fieldName);
            // Needed because the field is private to the library class.
            field.setAccessible(true);
            out = field.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return out;
    }
}
