/*
 * Tracks whether one view is on screen and reports each change to a listener as onShow or
 * onShowOver. After observerView, attaching the view to a window adds a pre-draw listener that
 * re-checks visibility on every frame, and detaching removes it and ends any current show. The
 * host lifecycle's resume and pause events toggle mActivityInActive. On each check the view counts
 * as shown when it has a non-empty global visible rect, or, when mImpressionRect is set, when its
 * visible rect overlaps that area. mIsShown makes each callback fire once per change, and only the
 * first onShow reports isFirstShow as true.
 */
package com.ss.android.ad.lynx.common.view;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ss.android.ugc.livelite.R;

/**
 * 监听view是否可见
 */
public class ViewVisibilityWatcher {
    /**
     * Must be in the same global coordinates that getGlobalVisibleRect reports, since the two
     * rects are compared edge by edge.
     */
    public Rect mImpressionRect;

    public View mImpressionView;
    private ViewVisibleChangedListener mChangedListener;
    /**
     * 是否需要暂停impression
     */
    public boolean isImpressionPaused;
    /**
     * Last reported state; a callback fires only when this flips, so repeated frames with the same
     * result stay silent.
     */
    public boolean mIsShown;
    /**
     * Starts false and only the resume and pause events here change it, so nothing counts as shown
     * until the lifecycle owner found in observerView has resumed.
     */
    public boolean mActivityInActive;

    /**
     * Cleared by the first onShow that reaches a non-null listener.
     */
    private boolean mIsFirstShow = true;

    public ViewVisibilityWatcher(
            @NonNull View impressionView,
            @Nullable Rect impressionRect,
            @Nullable ViewVisibleChangedListener visibleChangedListener) {
        this.mImpressionRect = impressionRect;
        this.mImpressionView = impressionView;
        this.mChangedListener = visibleChangedListener;
    }
    public ViewTreeObserver.OnPreDrawListener mOnPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        // One Rect reused by every pass; each check overwrites it before reading it.
        Rect rect = new Rect();

        @Override
        public boolean onPreDraw() {
            if (isImpressionPaused) {
                // Returning true lets the draw go ahead; every path here returns true, so the
                // watcher never cancels a frame.
                return true;
            }
            if (mImpressionRect == null) {
                return whenImpressionRectIsNull();
            } else {
                return whenImpressionRectNotNull();
            }
        }

        // mImpressionRect没有定时的时候使用判断view是否可见
        private boolean whenImpressionRectIsNull() {
            // An inactive lifecycle counts as hidden on this path, so a pause also ends a show on
            // the next frame.
            if (isVisible(mImpressionView, rect) && mActivityInActive) {
                if (!mIsShown) {
                    onShow();
                    mIsShown = true;
                }
            } else {
                if (mIsShown) {
                    onShowOver();
                    mIsShown = false;
                }
            }
            return true;
        }

        // 判断：top < impresssionArea.bottom && bottom > impressionArea.top
        private boolean whenImpressionRectNotNull() {
            // With the lifecycle inactive or the tree dead nothing changes here; mIsShown keeps
            // its value until a later pass, onPause or a detach updates it.
            if (mActivityInActive && mImpressionView.getViewTreeObserver().isAlive()) {
                // Zero alpha counts as hidden even though the view is still laid out and drawn.
                if (mImpressionView.isShown() && mImpressionView.getAlpha() != 0) {
                    // A view with nothing on screen gets (0,0,0,0), which overlaps the area only
                    // when the area strictly spans 0 on both axes, e.g. (-10,-10,10,10).
                    getViewVisibleRect(mImpressionView, rect);
                    if (canShow(rect, mImpressionRect)) {
                        if (!mIsShown) {
                            onShow();
                            mIsShown = true;
                        }
                    }
                    if (!canShow(rect, mImpressionRect)) {
                        if (mIsShown) {
                            onShowOver();
                            mIsShown = false;
                        }
                    }
                } else {
                    if (mIsShown) {
                        onShowOver();
                    }
                    // Cleared on every hidden pass; onShowOver fires only if a show was active.
                    mIsShown = false;
                }
            }
            return true;
        }

        // Overlap test against the area; every edge uses a strict comparison, so rects that only
        // touch do not count. Example: visible rect (0,100,50,200)
        // and area (0,150,50,300) overlap because 200 > 150 and 100 < 300.
        private boolean canShow(Rect viewVisibleRect, Rect impressionArea) {
            int top = viewVisibleRect.top;
            int bottom = viewVisibleRect.bottom;
            int left = viewVisibleRect.left;
            int right = viewVisibleRect.right;
            return bottom > impressionArea.top && top < impressionArea.bottom
                    && right > impressionArea.left && left < impressionArea.right;
        }
    };

    /**
     * Forwards to the listener if there is one; callers update mIsShown themselves.
     */
    public void onShowOver() {
        if (mChangedListener != null) {
            mChangedListener.onShowOver();
        }
    }

    /**
     * With no listener the first-show flag is left set, so the first listener-visible show still
     * reports true.
     */
    public void onShow() {
        if (mChangedListener != null) {
            if (mIsFirstShow) {
                mIsFirstShow = false;
                mChangedListener.onShow(true);
            } else {
                mChangedListener.onShow(false);
            }
        }
    }

    /**
     * Call this before the view is attached: the attach callback is what adds the pre-draw
     * listener, and adding an attach listener does not replay an attachment that already happened.
     * Each call adds another attach listener.
     */
    public void observerView() {
        LifecycleOwner lifecycleOwner = getLifecycleOwner(mImpressionView);
        if (lifecycleOwner != null) {
            // Without an owner no resume event arrives, so mActivityInActive stays false unless it
            // is set from elsewhere.
            lifecycleOwner.getLifecycle().addObserver(mLifecycleObserver);
        }
        mImpressionView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Reattaching clears the pause, so checks resume on the next frame.
                isImpressionPaused = false;
                mImpressionView.getViewTreeObserver().addOnPreDrawListener(mOnPreDrawListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                isImpressionPaused = true;
                // The show is ended here because no pre-draw passes run while the view is
                // detached.
                mImpressionView.getViewTreeObserver().removeOnPreDrawListener(mOnPreDrawListener);
                if (mIsShown) {
                    onShowOver();
                    mIsShown = false;
                }
            }
        });
        //把监听器挂在view上作标记
        mImpressionView.setTag(R.id.bk, this);
    }

    private LifecycleObserver mLifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            mActivityInActive = true;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            mActivityInActive = false;
            // When detached, the detach callback has already ended the show, so this skips it.
            if (!isImpressionPaused && mIsShown) {
                onShowOver();
                mIsShown = false;
            }
        }
    };

    /**
     * Checks the context itself, then unwraps ContextWrapper layers through getBaseContext until
     * one is a LifecycleOwner; returns null for a null view or when none is found.
     */
    private LifecycleOwner getLifecycleOwner(View itemView) {
        if (itemView == null) {
            return null;
        }
        Context context = itemView.getContext();
        if (context instanceof LifecycleOwner) {
            return (LifecycleOwner) context;
        } else {
            while (context instanceof ContextWrapper) {
                if (context instanceof LifecycleOwner) {
                    return (LifecycleOwner) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }

    public void getViewVisibleRect(View view, Rect rect) {
        int left = 0;
        int right = 0;
        int up = 0;
        int down = 0;
        // getGlobalVisibleRect returns false when no part is visible; the rect is then zeroed
        // instead of keeping whatever it held.
        if (view.getGlobalVisibleRect(rect)) {
            left = rect.left;
            right = rect.right;
            up = rect.top;
            down = rect.bottom;
        }
        rect.left = left;
        rect.right = right;
        rect.top = up;
        rect.bottom = down;
    }

    public boolean isVisible(View target, Rect rect) {
        getViewVisibleRect(target, rect);
        // Needs positive width and height: a rect (10,20,10,80) has width 0 and is not visible.
        return target.isShown()
                && target.getViewTreeObserver().isAlive()
                && rect.bottom - rect.top > 0
                && rect.right - rect.left > 0;
    }

    public interface ViewVisibleChangedListener {
        void onShow(boolean isFirstShow);

        void onShowOver();
    }

}
