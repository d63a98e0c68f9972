// Stand-in for FlycoTabLayout's CommonTabLayout: a working tab row; only the members this app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of equal-width text tabs with an underline under the current one. A tap makes the tab
 * current and calls onTabSelect, or onTabReselect when it already was; setCurrentTab only moves
 * the selection (used to follow a ViewPager) and does not call the listener.
 *
 * Callers: ProjectFragment (setTabData, setOnTabSelectListener, currentTab = position),
 * ProjectDetailActivity (setTabData, setOnTabSelectListener), ProjectBinding and
 * ProjectDetailBinding (field types).
 */
public class CommonTabLayout extends LinearLayout {

    private static final int SELECTED_COLOR = Color.parseColor("#1E6FD9");
    private static final int UNSELECTED_COLOR = Color.parseColor("#9094A6");

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /** Replaces all tabs with one per entity, in order, and makes the first current. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        removeAllViews();
        currentTab = 0;
        if (tabEntities == null) {
            return;
        }
        for (int i = 0; i < tabEntities.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabEntities.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Makes the tab at position current without calling the listener; out-of-range is ignored. */
    public void setCurrentTab(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        currentTab = position;
        updateTabs();
    }

    private void onTabClicked(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == currentTab ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float width = Math.min(tab.getWidth() / 2f, 24 * density);
        float left = tab.getLeft() + (tab.getWidth() - width) / 2f;
        canvas.drawRect(left, getHeight() - 3 * density, left + width, getHeight(), indicatorPaint);
    }
}
