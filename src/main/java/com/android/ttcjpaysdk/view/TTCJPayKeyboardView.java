/*
 * Builds a number pad entirely in code and types into whichever EditText was last bound. init lays
 * out a hidden done row over four rows of three keys, and every key click goes to press, which
 * edits the bound field's text at its selection. Keys do nothing until bindEditText has been
 * called, because press returns early while no field is bound. bindEditText also shows or hides
 * the X key, showDone reveals the done row, and a delete press notifies the key listener before
 * any text is removed.
 */
package com.android.ttcjpaysdk.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SDK's number pad: 1-9, 0, delete, and "X" in the free key for ID numbers. It types into the
 * EditText it is bound to; "完成" appears once showDone is called.
 */
public class TTCJPayKeyboardView extends LinearLayout {
    /**
     * Called when the done row is clicked; if no listener is set, the click does nothing.
     */
    public interface OnDoneListener {
        void onDone();
    }

    /**
     * onDelete fires on every delete press, before the text changes, even when there is nothing
     * left to delete.
     */
    public interface OnKeyListener {
        void onDelete();
    }

    /**
     * The field being typed into; it stays null until bindEditText is called, and press ignores
     * keys while it is null.
     */
    private EditText target;
    /**
     * Kept so that bindEditText can toggle it later; INVISIBLE rather than GONE keeps its cell, so
     * 0 and delete stay in the same columns.
     */
    private TextView xKey;
    private TextView doneKey;
    private OnDoneListener onDoneListener;
    private OnKeyListener onKeyListener;

    public TTCJPayKeyboardView(Context context) {
        super(context);
        init(context);
    }

    public TTCJPayKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F4F5F6"));
        // The done row starts hidden; showDone makes it visible and nothing here hides it again.
        doneKey = key(context, "完成");
        doneKey.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        doneKey.setVisibility(GONE);
        doneKey.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDoneListener != null) {
                    onDoneListener.onDone();
                }
            }
        });
        addView(doneKey, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"X", "0", "⌫"}};
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (final String label : row) {
                TextView key = key(context, label);
                if ("X".equals(label)) {
                    xKey = key;
                    key.setVisibility(INVISIBLE);
                }
                key.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        press(label);
                    }
                });
                // A width of 0 with weight 1 splits each row into three equal keys, each 52 dp
                // tall.
                line.addView(key, new LayoutParams(0, dp(52), 1));
            }
            addView(line);
        }
    }

    private TextView key(Context context, String label) {
        TextView key = new TextView(context);
        key.setText(label);
        key.setTextSize(22);
        key.setTextColor(Color.parseColor("#222222"));
        key.setGravity(Gravity.CENTER);
        return key;
    }

    /**
     * Converts dp to pixels and rounds to nearest: 52 dp at density 1.3 is 67.6, plus 0.5 gives
     * 68.1, which truncates to 68.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Types into editText from now on; showX puts "X" on the free key.
     */
    public void bindEditText(EditText editText, boolean showX) {
        this.target = editText;
        xKey.setVisibility(showX ? VISIBLE : INVISIBLE);
    }

    public EditText getEditText() {
        return target;
    }

    public void setOnKeyListener(OnKeyListener listener) {
        this.onKeyListener = listener;
    }

    public void showDone() {
        doneKey.setVisibility(VISIBLE);
    }

    public void setOnDoneListener(OnDoneListener listener) {
        this.onDoneListener = listener;
    }

    void press(String label) {
        if (target == null) {
            return;
        }
        Editable text = target.getText();
        // The selection can run backwards (start after end) when the user selects right to left,
        // so min and max order it before it is used as a range.
        int start = Math.min(target.getSelectionStart(), target.getSelectionEnd());
        int end = Math.max(target.getSelectionStart(), target.getSelectionEnd());
        // A selection start of -1 means the field has no selection.
        if (start < 0 || !target.isFocused()) {
            // A field without a cursor (e.g. the password boxes) is typed at its end.
            start = text.length();
            end = text.length();
        }
        if ("⌫".equals(label)) {
            if (onKeyListener != null) {
                onKeyListener.onDelete();
            }
            // A selection is removed as a whole; a bare caret removes one character before it, so
            // "123" with the caret at 3 becomes "12". A caret at 0 removes nothing.
            if (end > start) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            // Typed text replaces any selection: with "23" selected in "123", pressing 5 gives
            // "15".
            text.replace(start, end, label);
        }
    }
}
