// Stand-in for the vciv library's VerificationCodeInputView: a working six-digit code box row; only the members this app calls.
package com.wynsbin.vciv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * An EditText that takes up to six digits and draws them one per box instead of as a line of text.
 * The listener hears onInput() on every change and onComplete(code) once all six are typed. Being
 * the edited view itself, it can take focus and be handed to InputMethodManager.showSoftInput.
 *
 * Callers: CancelSuccessActivity and InputCodeLoginFragment (setOnInputListener, clearCode,
 * requestFocus), CancelSuccessBinding and FragmentLoginInputCodeBinding (field types).
 */
public class VerificationCodeInputView extends EditText {

    /** Receives typing progress and the finished code. */
    public interface OnInputListener {
        /** All boxes are filled; code holds exactly the digits typed. */
        void onComplete(String code);

        /** The content changed and is not (or no longer) complete. */
        void onInput();
    }

    private static final int CODE_LENGTH = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnInputListener listener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        setGravity(Gravity.CENTER);
        setMinHeight(dp(44));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(dp(1));
        digitPaint.setTextAlign(Paint.Align.CENTER);
        digitPaint.setColor(getCurrentTextColor());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                if (listener == null) {
                    return;
                }
                if (s.length() == CODE_LENGTH) {
                    listener.onComplete(s.toString());
                } else {
                    listener.onInput();
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    /** Empties every box, as when a new code has been requested; the listener hears onInput(). */
    public void clearCode() {
        setText("");
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Typing always goes to the end, whatever was tapped.
        CharSequence text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the boxes instead of the text line, so super.onDraw is not called.
        CharSequence text = getText();
        int typed = text == null ? 0 : text.length();
        float gap = dp(8);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float size = Math.min((width - gap * (CODE_LENGTH - 1)) / CODE_LENGTH,
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (width - size * CODE_LENGTH - gap * (CODE_LENGTH - 1)) / 2f;
        float top = (getHeight() - size) / 2f;
        digitPaint.setTextSize(size * 0.5f);
        digitPaint.setColor(getCurrentTextColor());
        float baseline = top + size / 2f - (digitPaint.descent() + digitPaint.ascent()) / 2f;
        for (int i = 0; i < CODE_LENGTH; i++) {
            float x = left + i * (size + gap);
            box.set(x, top, x + size, top + size);
            boolean current = isFocused() && i == Math.min(typed, CODE_LENGTH - 1);
            boxPaint.setColor(current ? Color.parseColor("#3468FE") : Color.parseColor("#9094A6"));
            canvas.drawRoundRect(box, dp(4), dp(4), boxPaint);
            if (i < typed) {
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, digitPaint);
            }
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
