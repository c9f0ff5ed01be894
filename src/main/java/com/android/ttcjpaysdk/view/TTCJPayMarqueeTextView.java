/*
 * Keeps a text view's marquee scrolling without real focus. isFocused reports the marquee flag
 * instead of the focus state, and focus-loss callbacks are dropped, so the superclass never sees
 * focus go away. setMarqueeEnable switches the flag and the ellipsize mode together.
 */
package com.android.ttcjpaysdk.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class TTCJPayMarqueeTextView extends AppCompatTextView {

    private boolean marqueeEnabled = true;

    public TTCJPayMarqueeTextView(Context context) {
        super(context);
    }

    public TTCJPayMarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TTCJPayMarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Only a focus gain is forwarded. A loss is dropped, so the superclass goes on treating
        // the view as focused.
        if (focused) {
            super.onFocusChanged(true, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if(hasWindowFocus) {
            super.onWindowFocusChanged(true);
        }
    }

    @Override
    public boolean isFocused() {
        // TextView runs its marquee only while it believes it is focused, so returning the flag
        // lets scrolling continue even while another view holds focus.
        return this.marqueeEnabled;
    }

    public void setMarqueeEnable(boolean marqueeEnabled) {

        // A call with the current value does nothing, so ellipsize is not reset on repeated calls.
        if (this.marqueeEnabled != marqueeEnabled) {
            this.marqueeEnabled = marqueeEnabled;

            if (marqueeEnabled) {
                this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                this.setEllipsize(TextUtils.TruncateAt.END);
            }
            // Replays a window-focus change. Because of the override above, only true reaches the
            // superclass, which can then restart scrolling in MARQUEE mode.
            onWindowFocusChanged(marqueeEnabled);
        }
    }

    public boolean isMarqueeEnable() {
        return this.marqueeEnabled;
    }
}
