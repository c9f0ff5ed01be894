/*
 * Maps each touch to a character offset of the laid-out text and hands the event to the standard
 * link handling only when a tappable span covers that offset; otherwise it returns false and
 * leaves the touch unhandled.
 */
package com.ss.android.ugc.live.notice.util;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement for notice texts: a touch on a link is handled as a link, any other touch falls
 * through to the row.
 */
public class NotificationMovementMethod extends LinkMovementMethod {
    private static NotificationMovementMethod instance;

    /**
     * Lazily creates one shared instance on the first request and returns that same object
     * afterwards.
     */
    public static NotificationMovementMethod getInstance() {
        if (instance == null) {
            instance = new NotificationMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        // Padding is removed and scroll added to reach layout coordinates: a touch at x 50 with 20
        // px left padding and no scroll gives 30.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        if (buffer.getSpans(offset, offset, ClickableSpan.class).length == 0) {
            return false;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
