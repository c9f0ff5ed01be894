package com.ss.android.ugc.live.notice.util;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * One touch listener for texts with tappable spans (names, mentions): a tap on a span runs the
 * span and is used up; any other touch is left to the row, so a tap beside the name opens the
 * row's target.
 */
public class TouchListenerProvider {
    private static final View.OnTouchListener LISTENER = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!(v instanceof TextView)) {
                return false;
            }
            TextView textView = (TextView) v;
            CharSequence text = textView.getText();
            Layout layout = textView.getLayout();
            if (!(text instanceof Spanned) || layout == null) {
                return false;
            }
            int action = event.getAction();
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return false;
            }
            int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
            int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
            if (spans.length == 0) {
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                spans[0].onClick(textView);
            }
            return true;
        }
    };

    private TouchListenerProvider() {
    }

    public static View.OnTouchListener getLister() {
        return LISTENER;
    }
}
