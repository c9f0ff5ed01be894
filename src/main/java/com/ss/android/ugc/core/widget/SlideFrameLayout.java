/*
 * Lets the user drag the first child sideways to the right, and on release settles it back to 0 or
 * off the right side. ViewDragHelper drives the gesture: the touch overrides feed it events,
 * DragCallback keeps the child between 0 and the width, turns its left into slideOffset and tells
 * every listener, and computeScroll advances the settle animation frame by frame. Behind the
 * child, dispatchDraw paints a picture of the page below, shifted by the offset given to
 * offsetPreviousSnapshot.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A page the user can swipe away to the right, uncovering a picture of the page below it. The
 * first child is the page; listeners hear how far it has slid (0 in place, 1 gone).
 */
public class SlideFrameLayout extends FrameLayout {

    public interface SlidingListener {
        void onSlideStateChanged(int newState);

        void continueSettling(View releasedChild, boolean finished);

        void onPanelSlide(View panel, float slideOffset);
    }

    /**
     * The picture of the page below moves by this share of the width as the page slides.
     */
    private static final float PARALLAX = 0.3f;
    /**
     * A release past this share of the width finishes the slide.
     */
    private static final float FINISH_THRESHOLD = 0.4f;

    private final List<SlidingListener> listeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    /**
     * Kept once set: a later call without a bitmap reuses it rather than drawing the page below
     * again.
     */
    private Bitmap previousSnapshot;
    /**
     * Set only through offsetPreviousSnapshot, apart from slideOffset, which the drag itself
     * updates.
     */
    private float previousOffset;
    private float slideOffset;

    public SlideFrameLayout(Context context) {
        this(context, null);
    }

    public SlideFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        this.dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        setWillNotDraw(false);
    }

    public void addSlidingListener(SlidingListener listener) {
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeSlidingListener(SlidingListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Places the picture of the page below for the given slide offset.
     *
     * @param previous the page below; a picture of it is taken the first time
     * @param snapshot a picture to use instead, or null
     */
    public void offsetPreviousSnapshot(View previous, float slideOffset, Bitmap snapshot) {
        if (snapshot != null) {
            this.previousSnapshot = snapshot;
        } else if (this.previousSnapshot == null && previous != null && previous.getWidth() > 0 && previous.getHeight() > 0) {
            // At full size, e.g. 1080 by 1920 pixels, an ARGB_8888 picture takes about 8 MB; a
            // page not laid out yet (width or height 0) gets no picture.
            Bitmap bitmap = Bitmap.createBitmap(previous.getWidth(), previous.getHeight(), Bitmap.Config.ARGB_8888);
            previous.draw(new Canvas(bitmap));
            this.previousSnapshot = bitmap;
        }
        this.previousOffset = slideOffset;
        invalidate();
    }

    private View getPanel() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (this.previousSnapshot != null && this.previousOffset > 0) {
            // On a 1000-pixel width, offset 0.5 puts the picture at -1000 × 0.3 × 0.5 = -150 and
            // offset 1 at 0, so it slides in from the left as the page leaves; at offset 0 nothing
            // is drawn.
            float left = -getWidth() * PARALLAX * (1 - this.previousOffset);
            canvas.drawBitmap(this.previousSnapshot, left, 0, null);
        }
        // The picture goes first so the children paint over it.
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.dragHelper.processTouchEvent(event);
        // Returning true keeps the gesture's later events coming to the helper even when no child
        // takes them.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) moves the captured child one step and returns false when no
        // settle is running, so listeners hear every call, with finished true whenever settling
        // has stopped.
        boolean settling = this.dragHelper.continueSettling(true);
        View panel = getPanel();
        // The list is copied so a listener may add or remove listeners while being told.
        for (SlidingListener listener : new ArrayList<>(this.listeners)) {
            listener.continueSettling(panel, !settling);
        }
        if (settling) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getPanel();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the child between its own place (0) and fully off the right side (width).
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SlidingListener listener : new ArrayList<>(SlideFrameLayout.this.listeners)) {
                listener.onSlideStateChanged(state);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int width = getWidth();
            // With width 1000 and left 250 the offset is 0.25; a zero width gives 0 rather than
            // dividing by zero.
            SlideFrameLayout.this.slideOffset = width == 0 ? 0 : (float) left / width;
            for (SlidingListener listener : new ArrayList<>(SlideFrameLayout.this.listeners)) {
                listener.onPanelSlide(changedView, SlideFrameLayout.this.slideOffset);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward fling finishes whatever the distance; otherwise, on a 1000-pixel
            // width, a release past 400 pixels finishes and one at or below springs back.
            boolean finish = xvel > 0 || SlideFrameLayout.this.slideOffset > FINISH_THRESHOLD;
            SlideFrameLayout.this.dragHelper.settleCapturedViewAt(finish ? getWidth() : 0, 0);
            invalidate();
        }
    }
}
