/*
 * A text view that tells a FlowLayout, through NewLineProvider, whether it counts as a new-line
 * view. The flag stays false until setNewLineView is called, and the constructors only pass
 * through to AppCompatTextView.
 */
package com.ss.android.ugc.live.ad.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.live.widget.FlowLayout;

public class FlowNewLineTextView extends AppCompatTextView implements FlowLayout.NewLineProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean newLine;

    @Override
    public boolean isNewLineView() {
        return this.newLine;
    }

    public FlowNewLineTextView(Context context) {
        super(context);
    }

    /**
     * Changing the flag does not request a layout pass by itself.
     */
    public void setNewLineView(boolean newLine) {
        this.newLine = newLine;
    }

    public FlowNewLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowNewLineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
