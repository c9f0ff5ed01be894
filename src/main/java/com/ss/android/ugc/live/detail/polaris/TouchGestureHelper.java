/*
 * The owning view forwards its touch events to onTouchEvent. A DOWN event records the finger's raw
 * screen position and the view's current translation. A MOVE event becomes a drag once the
 * distance passes the slop, and the view is then translated by the finger's offset, clamped to the
 * parent. The return value of an UP event tells the caller whether the gesture was a drag or a
 * click.
 */
package com.ss.android.ugc.live.detail.polaris;

import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lets the floating red packet be dragged: once a touch moves past the touch slop the view follows
 * the finger (kept inside its parent) and the gesture is not a click.
 */
final class TouchGestureHelper {
    private final View view;
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    TouchGestureHelper(View view, AttributeSet attrs) {
        this.view = view;
        // The slop comes in pixels already scaled for screen density, so the drag threshold feels
        // the same on every device.
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    /**
     * Returns true while (and when ending) a drag, false for a touch that is a click.
     */
    boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are relative to the screen, so translating the view during the
                // drag does not shift the reference point.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Moves add the finger offset to this starting translation, so a second drag
                // continues from wherever the first one left the view.
                startTranslationX = view.getTranslationX();
                startTranslationY = view.getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Example with a slop of 16: an offset of (10, 10) has a distance of 14.1, so no
                // drag starts. An offset of (12, 12) gives 16.97, the drag starts, and the view
                // jumps straight to the full offset measured from the down point.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveTo(startTranslationX + dx, startTranslationY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A false return here lets the caller treat the gesture as a click; after a drag
                // it returns true.
                return dragging;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float translationX, float translationY) {
        // Clamping happens only when the parent is a ViewGroup; otherwise the translation is
        // applied unbounded.
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            // The bounds keep the view's edges inside the parent. With left 100, right 200 and a
            // parent 1080 wide, X may range from -100 to 880.
            float minX = -view.getLeft();
            float maxX = parent.getWidth() - view.getRight();
            float minY = -view.getTop();
            float maxY = parent.getHeight() - view.getBottom();
            translationX = Math.max(minX, Math.min(maxX, translationX));
            translationY = Math.max(minY, Math.min(maxY, translationY));
        }
        view.setTranslationX(translationX);
        view.setTranslationY(translationY);
    }
}
