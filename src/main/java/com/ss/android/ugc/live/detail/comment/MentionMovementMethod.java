package com.ss.android.ugc.live.detail.comment;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Makes the mentions (and other clickable spans) of a text view clickable, while a touch outside
 * them is left to the view's parents, so tapping plain comment text still opens the comment.
 */
public class MentionMovementMethod extends LinkMovementMethod {
    private static MentionMovementMethod sInstance;

    public static MentionMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new MentionMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(widget, buffer, event);
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0) {
            return false;
        }
        if (widget instanceof MentionTextView) {
            // The view takes the down on a span, so the up that clicks it comes to the view too.
            ((MentionTextView) widget).spanClicked = true;
        }
        if (action == MotionEvent.ACTION_UP) {
            spans[0].onClick(widget);
        }
        return true;
    }
}
