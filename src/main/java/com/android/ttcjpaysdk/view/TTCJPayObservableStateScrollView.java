/*
 * Wraps ScrollView so a listener learns when a finger starts and stops dragging, and, on each
 * scroll change, whether a finger was down at that moment. onTouchEvent keeps the isTouching flag,
 * and onScrollChanged passes that flag along. As a result, scrolling that continues after the
 * finger lifts is reported as not user-scrolled.
 */
package com.android.ttcjpaysdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scrolling, and whether the user's finger moved it.
 */
public class TTCJPayObservableStateScrollView extends ScrollView {
    /**
     * The only two state values passed to onScrollStateChanged.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;

    public interface OnScrollListener {
        void onScrollStateChanged(TTCJPayObservableStateScrollView view, int scrollState);

        void onScroll(TTCJPayObservableStateScrollView view, boolean isUserScrolled, int scrollX, int scrollY,
                      int oldX, int oldY);
    }

    private OnScrollListener onScrollListener;
    /**
     * True from the first down or move event until an up or cancel event.
     */
    private boolean isTouching;

    public TTCJPayObservableStateScrollView(Context context) {
        super(context);
    }

    public TTCJPayObservableStateScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTCJPayObservableStateScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // TOUCH_SCROLL is reported once per gesture: only the first down or move while not
            // touching fires it, and later moves are silent.
            if (!isTouching && onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, SCROLL_STATE_TOUCH_SCROLL);
            }
            isTouching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // IDLE is sent on every up or cancel, without checking whether TOUCH_SCROLL was sent
            // before it.
            isTouching = false;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, SCROLL_STATE_IDLE);
            }
        }
        // The event still reaches ScrollView, so scrolling behaves normally; the listener only
        // observes.
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // isTouching is read at the moment of the change, so a fling that continues after the
            // finger lifts arrives with false.
            onScrollListener.onScroll(this, isTouching, l, t, oldl, oldt);
        }
    }
}
