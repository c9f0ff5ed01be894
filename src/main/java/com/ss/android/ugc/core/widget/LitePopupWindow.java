/*
 * One instance drives at most one PopupWindow at a time through a main-looper Handler. show posts
 * the display after delayShow. showNow then builds a fresh PopupWindow around content, measures
 * it, places it at screen coordinates computed from the target and optionally posts
 * dismissRunnable. dismiss and each new show clear every pending message on the handler, so a
 * queued show or auto-dismiss from an earlier call never fires later. Settings persist between
 * shows until reset.
 */
package com.ss.android.ugc.core.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A bubble shown next to a target view: set it up through the chained setters after reset(), then
 * show(target, content). It can wait before showing and close itself after a while.
 */
public class LitePopupWindow {
    public static final int POSITION_TOP = 1;
    public static final int POSITION_BOTTOM = 2;
    public static final int POSITION_LEFT = 3;
    public static final int POSITION_RIGHT = 4;

    /**
     * Bound to the main looper so the delayed show and the auto dismiss run on the UI thread,
     * whichever thread calls show.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PopupWindow popupWindow;
    private View.OnClickListener onClickListener;
    private PopupWindow.OnDismissListener onDismissListener;
    private long delayShow;
    private long showDuration;
    private boolean outSideTouchable;
    private boolean focusable;
    private int marginToTarget;
    /**
     * Holds 0 until reset is called; the switch in showNow treats that as POSITION_TOP through its
     * default branch.
     */
    private int positionRelateToTarget;

    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted after showDuration. It runs the full dismiss, which also clears any other
            // queued message.
            dismiss();
        }
    };

    /**
     * Closes a bubble still shown and puts every setting back to its default.
     */
    public LitePopupWindow reset() {
        // Dismissing first keeps a bubble built with the old settings from outliving the reset,
        // and it also cancels any queued show.
        dismiss();
        this.onClickListener = null;
        this.onDismissListener = null;
        this.delayShow = 0;
        this.showDuration = 0;
        this.outSideTouchable = false;
        this.focusable = false;
        this.marginToTarget = 0;
        this.positionRelateToTarget = POSITION_TOP;
        return this;
    }

    public LitePopupWindow setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public LitePopupWindow setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public LitePopupWindow setDelayShow(long delayMs) {
        this.delayShow = delayMs;
        return this;
    }

    /**
     * @param durationMs how long the bubble stays; 0 keeps it until dismissed
     */
    public LitePopupWindow setShowDuration(long durationMs) {
        this.showDuration = durationMs;
        return this;
    }

    public LitePopupWindow setOutSideTouchable(boolean outSideTouchable) {
        this.outSideTouchable = outSideTouchable;
        return this;
    }

    public LitePopupWindow setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public LitePopupWindow setMarginToTarget(int margin) {
        this.marginToTarget = margin;
        return this;
    }

    /**
     * @param position POSITION_TOP, POSITION_BOTTOM, POSITION_LEFT or POSITION_RIGHT of the target
     */
    public LitePopupWindow setPositionRelateToTarget(int position) {
        this.positionRelateToTarget = position;
        return this;
    }

    public boolean isShowing() {
        return this.popupWindow != null && this.popupWindow.isShowing();
    }

    public void show(final View target, final View content) {
        if (target == null || content == null) {
            return;
        }
        // Drops a show still waiting from an earlier call, and also a pending auto dismiss of the
        // bubble now shown.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showNow(target, content);
            }
        }, this.delayShow);
    }

    private void showNow(View target, View content) {
        // A target not attached to a window has no token, and a popup anchored to it would throw,
        // so the bubble is skipped.
        if (target.getWindowToken() == null) {
            return;
        }
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        this.popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, this.focusable);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.popupWindow.setOutsideTouchable(this.outSideTouchable);
        this.popupWindow.setOnDismissListener(this.onDismissListener);
        if (this.onClickListener != null) {
            content.setOnClickListener(this.onClickListener);
        }
        // UNSPECIFIED in both directions measures the content at its natural size, which the
        // placement below needs before the window exists.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int contentWidth = content.getMeasuredWidth();
        int contentHeight = content.getMeasuredHeight();
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        int x;
        int y;
        switch (this.positionRelateToTarget) {
            case POSITION_BOTTOM:
                x = location[0] + (target.getWidth() - contentWidth) / 2;
                y = location[1] + target.getHeight() + this.marginToTarget;
                break;
            case POSITION_LEFT:
                // Left and right placements center the bubble vertically. Left can give a negative
                // x when the target sits near the left edge of the screen.
                x = location[0] - contentWidth - this.marginToTarget;
                y = location[1] + (target.getHeight() - contentHeight) / 2;
                break;
            case POSITION_RIGHT:
                x = location[0] + target.getWidth() + this.marginToTarget;
                y = location[1] + (target.getHeight() - contentHeight) / 2;
                break;
            case POSITION_TOP:
            // Any unknown position, including the 0 left before reset, places the bubble above the
            // target.
            default:
                // Example: target at (100, 500), 200 wide, content 120 by 40, margin 8. Then x =
                // 100 + (200 - 120) / 2 = 140 and y = 500 - 40 - 8 = 452.
                x = location[0] + (target.getWidth() - contentWidth) / 2;
                y = location[1] - contentHeight - this.marginToTarget;
                break;
        }
        // NO_GRAVITY makes x and y absolute screen coordinates, matching getLocationOnScreen.
        this.popupWindow.showAtLocation(target, Gravity.NO_GRAVITY, x, y);
        // A zero or negative duration keeps the bubble until dismiss is called.
        if (this.showDuration > 0) {
            this.handler.postDelayed(this.dismissRunnable, this.showDuration);
        }
    }

    public void dismiss() {
        // Also clears a delayed show, so calling dismiss before the delay ends cancels the bubble
        // entirely.
        this.handler.removeCallbacksAndMessages(null);
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        // Set to null even when the popup was not showing, so isShowing reports false and the next
        // show builds a new window.
        this.popupWindow = null;
    }
}
