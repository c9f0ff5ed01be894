/*
 * A swipe from the left edge closes the activity. A touch that starts within 24 dp of the left
 * edge and then moves right past the touch slop is intercepted, and the content child follows the
 * finger. On release the activity finishes if the content moved more than a third of this layout's
 * width, and otherwise snaps back. The constructor moves only the decor view's first child at that
 * moment, so the activity's content must already be attached.
 */
package com.android.ttcjpaysdk.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content so a swipe from the left edge to the right closes it. Created
 * with the activity, it moves the activity's content into itself.
 */
public class SwipeBackLayout extends FrameLayout {
    private final Activity activity;
    private boolean enableSwipe = true;
    private float downX;
    private boolean dragging;
    private final int touchSlop;
    private final int edgeSize;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        // 24 dp in pixels, for example 72 px at density 3.
        edgeSize = (int) (24 * activity.getResources().getDisplayMetrics().density);
        // The decor's first child becomes this layout's only child, and this layout takes its
        // place in the decor, so the whole content moves as one view.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() > 0) {
            View content = decor.getChildAt(0);
            decor.removeView(content);
            addView(content);
        }
        decor.addView(this);
    }

    public void setBackgroundColor(String color) {
        try {
            setBackgroundColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            // a colour that cannot be parsed keeps the old background
        }
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
    }

    public boolean isEnableSwipe() {
        return enableSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableSwipe) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only gestures that start inside the edge band are taken: a touch starting at x
                // 100 px with a 72 px edge is never intercepted, however far it moves.
                if (downX <= edgeSize && ev.getX() - downX > touchSlop) {
                    dragging = true;
                    // Returning true takes the rest of the gesture from the children, and its
                    // later events arrive in onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableSwipe || !dragging) {
            return super.onTouchEvent(ev);
        }
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (content != null) {
                    // The translation is clamped at 0, so dragging left past the start point
                    // cannot push the content off to the left.
                    content.setTranslationX(Math.max(0, ev.getX() - downX));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // On a 1080 px wide layout the content must be past 360 px when the gesture ends;
                // ACTION_CANCEL makes the same decision as ACTION_UP.
                if (content != null && content.getTranslationX() > getWidth() / 3f) {
                    activity.finish();
                    // Zero animations stop a window transition from running after the content has
                    // already been swiped aside.
                    activity.overridePendingTransition(0, 0);
                } else if (content != null) {
                    content.setTranslationX(0);
                }
                return true;
            default:
                // Other actions during a drag are consumed so they do not reach the default
                // handling.
                return true;
        }
    }
}
