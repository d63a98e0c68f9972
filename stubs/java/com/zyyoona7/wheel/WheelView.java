// Stand-in for zyyoona7's com.zyyoona7.wheel.WheelView (wheel picker, not served here): a vertical list of choices drawn with the selected one in the middle between two divider lines, moved by dragging, reporting each new selection; only the members this app calls.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws up to five rows of the list, centred on the selected one, between two divider lines.
 * Dragging moves the selection by whole rows, and a short tap selects the tapped row. On finger up
 * the listener is called only if the position differs from where the finger went down. Unlike the
 * library's WheelView, which scrolls smoothly and keeps moving after a fling, this stub has no
 * scroll animation or fling: the selection jumps from row to row.
 */
public class WheelView<T> extends View {

    /** Rows shown above and below the selected one. */
    private static final int HALF_VISIBLE = 2;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<T> data = new ArrayList<>();
    private int selectedPosition;
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private float dividerHeight;
    private float dragStartY;
    private int dragStartPosition;
    private OnItemSelectedListener<T> listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16f, true);
        dividerPaint.setColor(Color.GRAY);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    public List<T> getData() {
        return data;
    }

    /** New choices; the selection goes back to the first one. */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        selectedPosition = 0;
        requestLayout();
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public T getSelectedItemData() {
        return data.isEmpty() ? null : data.get(selectedPosition);
    }

    /** Text size of the rows, in sp when isSp, else in px. */
    public void setTextSize(float textSize, boolean isSp) {
        textPaint.setTextSize(isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                getResources().getDisplayMetrics()) : textSize);
        requestLayout();
        invalidate();
    }

    public void setNormalItemTextColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedColor = color;
        invalidate();
    }

    /** Length of the divider lines around the selected row, in px (0: as wide as the view). */
    public void setDividerHeight(float dividerHeight) {
        this.dividerHeight = dividerHeight;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return textPaint.getFontSpacing() * 1.6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * (HALF_VISIBLE * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2f;
        for (int offset = -HALF_VISIBLE; offset <= HALF_VISIBLE; offset++) {
            int position = selectedPosition + offset;
            if (position < 0 || position >= data.size()) {
                continue;
            }
            textPaint.setColor(offset == 0 ? selectedColor : normalColor);
            canvas.drawText(String.valueOf(data.get(position)), centerX,
                    centerY + offset * row + baseline, textPaint);
        }
        float half = dividerHeight > 0 ? Math.min(dividerHeight, getWidth()) / 2f : getWidth() / 2f;
        canvas.drawLine(centerX - half, centerY - row / 2f, centerX + half, centerY - row / 2f, dividerPaint);
        canvas.drawLine(centerX - half, centerY + row / 2f, centerX + half, centerY + row / 2f, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartY = event.getY();
                dragStartPosition = selectedPosition;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up by one row height moves the selection one row down the list.
                int moved = Math.round((dragStartY - event.getY()) / rowHeight());
                int position = Math.max(0, Math.min(data.size() - 1, dragStartPosition + moved));
                if (position != selectedPosition) {
                    selectedPosition = position;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(dragStartY - event.getY()) < rowHeight() / 2f) {
                    // A tap on a row above or below the middle selects that row.
                    int tapped = selectedPosition + Math.round((event.getY() - getHeight() / 2f) / rowHeight());
                    selectedPosition = Math.max(0, Math.min(data.size() - 1, tapped));
                    invalidate();
                    performClick();
                }
                if (selectedPosition != dragStartPosition && listener != null) {
                    listener.onItemSelected(this, data.get(selectedPosition), selectedPosition);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
