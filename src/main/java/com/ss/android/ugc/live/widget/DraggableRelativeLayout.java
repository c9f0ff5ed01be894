/*
 * A RelativeLayout that lets the user pull a marked child downward, then either slides it away or
 * snaps it back when released. Touches pass through onInterceptTouchEvent, which records the down
 * point. It takes the gesture once the finger has moved down past the touch slop and nothing under
 * the down point can still scroll upward. onTouchEvent then feeds every event to a ViewDragHelper
 * whose DragCallback captures only children whose DragLayoutParams.draggable is set, keeps them at
 * or below their starting top, and reports progress through DragListener. computeScroll drives the
 * release slide frame by frame.
 */
package com.ss.android.ugc.live.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ScrollingView;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

/**
 * 带有Draggable标签的RelativeLayout可拖动
 */
public class DraggableRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Despite its name, this listener receives start, dragging, dismiss and reset events. It may
     * be null, and each call site checks it before use.
     */
    public DragListener onDragEndListener;
    public ViewDragHelper dragHelper;
    /**
     * Supplies the touch slop used when deciding to intercept, and the maximum fling velocity used
     * when deciding to dismiss on release.
     */
    public ViewConfiguration viewConfiguration;
    /**
     * Position of the last ACTION_DOWN in this layout's coordinates, reset to 0 on up or cancel;
     * canChildScrollAt uses it to find the views under the initial touch.
     */
    private float downY, downX;

    public DraggableRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public DraggableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DraggableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DraggableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // As in the other guarded methods below, when PatchProxy.isSupport reports a redirect, the
        // call goes to PatchProxy.accessDispatch and the body is skipped.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 14352, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 14352, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.viewConfiguration = ViewConfiguration.get(context);
        // DragCallback is an inner class, so it reads this layout's dragHelper, viewConfiguration
        // and onDragEndListener directly.
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14353, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14353, new Class[0], Void.TYPE);
        } else if (dragHelper.continueSettling(true)) {
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 14354, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 14354, new Class[]{MotionEvent.class}, Boolean.TYPE);
        }

        // Any Throwable from the normal dispatch is swallowed, and the event is then reported as
        // handled because result keeps its initial true.
        boolean result = true;
        try {
            result = super.dispatchTouchEvent(ev);
        } catch (Throwable e) {
            //no ops
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 14355, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 14355, new Class[]{MotionEvent.class}, Boolean.TYPE);
        }

        boolean interceptForDrag = false;
        int actionMasked = MotionEventCompat.getActionMasked(ev);
        float y = ev.getY();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                downX = ev.getX();
                // The down event must reach the helper so it records the initial pointer position
                // before later events arrive through processTouchEvent. Its return value is
                // ignored; this method makes the intercept decision itself.
                dragHelper.shouldInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                dragHelper.shouldInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement counts, and horizontal movement is ignored. With a slop
                // of 16 and a down at y=100, a move to 110 does not intercept, a move to 120 does
                // (20 > 16), and any move upward gives a negative difference and never intercepts.
                if (y - downY > viewConfiguration.getScaledTouchSlop()) {
                    interceptForDrag = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = downX = 0f;
                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent. That happens only when the
        // pull is downward and the walk from this layout at the down point finds no view that can
        // still scroll toward its top.
        if (interceptForDrag && canChildScrollAt(this, (int) downX, (int) downY)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 14358, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 14358, new Class[]{MotionEvent.class}, Boolean.TYPE);
        }

        // Every event goes to the helper, which captures a child through tryCaptureView and moves
        // it. onDragging fires on each event, including down and up. Returning true keeps the
        // gesture here even when no child is draggable.
        this.dragHelper.processTouchEvent(event);
        if (onDragEndListener != null) {
            onDragEndListener.onDragging();
        }
        return true;
    }

    /**
     * 判断point所在x,y在view内,view的坐标从(0,0)开始
     */
    private static boolean isPointInView(View view, float x, float y) {
        if (PatchProxy.isSupport(new Object[]{view, new Float(x), new Float(y)}, null, changeQuickRedirect, true, 14356, new Class[]{View.class, float.class, float.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{view, new Float(x), new Float(y)}, null, changeQuickRedirect, true, 14356, new Class[]{View.class, float.class, float.class}, Boolean.TYPE);
        }

        // The coordinates are local to the view, so only its width and height matter. A
        // 200-pixel-wide view accepts x from 0 to 199.
        return x >= 0 && x < view.getRight() - view.getLeft()
            && y >= 0 && y < view.getBottom() - view.getTop();
    }

    /**
     * 判断tv_view中touch到的点touchX,touchY有没有消耗掉
     *
     * @return true: 没有消耗 false:消耗了
     */
    private boolean canChildScrollAt(View tv_view, int touchX, int touchY) {
        //如果触发节点内部有scrollview等view触发了移动,则onInterceptTouch不能再对于up/down事件作拦截
        if (PatchProxy.isSupport(new Object[]{tv_view, new Integer(touchX), new Integer(touchY)}, this, changeQuickRedirect, false, 14357, new Class[]{View.class, int.class, int.class}, Boolean.TYPE)) {
            // The result is true when nothing under the point can scroll upward, and false when
            // something can. The first call passes this layout with downX and downY; each
            // recursion passes a child with coordinates converted into that child's space.
            return (boolean) PatchProxy.accessDispatch(new Object[]{tv_view, new Integer(touchX), new Integer(touchY)}, this, changeQuickRedirect, false, 14357, new Class[]{View.class, int.class, int.class}, Boolean.TYPE);
        }

        if (tv_view == null) {
            return true;
        }

        if (!isPointInView(tv_view, touchX, touchY)) {  //如果坐标没有点在view内,这是不消耗的
            return true;
        }

        // Direction -1 asks whether the content can still move toward its top, meaning it is
        // scrolled down. The downward pull then belongs to that view, so interception is refused.
        if (ViewCompat.canScrollVertically(tv_view, -1)) { //view自己能竖直滚动,消耗掉了
            return false;
        }

        if (tv_view instanceof ViewGroup) {
            // Reaching here means the check above already found this scroller at its top. The
            // scrollable container types below therefore end the search without looking at their
            // children.
            if (tv_view instanceof ScrollView) { //滚动的view已到顶部,不消耗
                return true;
            }

            if (tv_view instanceof AbsListView) { //滚动的view已到顶部,不消耗
                return true;
            }
            if (tv_view instanceof RecyclerView) { //滚动的view已到顶部,不消耗
                return true;
            }
            if (tv_view instanceof ScrollingView) { //滚动的view已到顶部,不消耗
                return true;
            }

            ViewGroup tv_parent = (ViewGroup) tv_view;
            //任一孩子消耗了,整体就算消耗
            for (int index = 0; index < tv_parent.getChildCount(); index++) {
                View child = tv_parent.getChildAt(index);
                // The point is moved into the child's space by adding the parent's scroll and
                // subtracting the child's offset. A touch at y=300 in a parent scrolled by 100,
                // over a child whose top is 250, becomes y=150 in that child.
                int nChildTouchX = tv_parent.getScrollX() + touchX - child.getLeft();
                int nChildTouchY = tv_parent.getScrollY() + touchY - child.getTop();
                // One child that can scroll upward blocks the whole subtree. Children not under
                // the point return true at the bounds check and never block.
                if (!canChildScrollAt(child, nChildTouchX, nChildTouchY)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    public void setOnDragEndListener(DragListener onDragEndListener) {
        this.onDragEndListener = onDragEndListener;
    }

    /**
     * onDragStart fires when the helper enters the dragging state, onDragging on every event seen
     * in onTouchEvent. Exactly one of onDragDismiss or onDragReset fires per release, as the slide
     * begins rather than when it ends.
     */
    public interface DragListener {
        void onDragDismiss();

        void onDragReset();

        void onDragStart();

        void onDragging();
    }

    /**
     * A no-op adapter, so callers override only the events they need.
     */
    public static abstract class SimpleDragListener implements DragListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onDragDismiss() {
        }

        @Override
        public void onDragReset() {
        }

        @Override
        public void onDragStart() {
        }

        @Override
        public void onDragging() {
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The captured child's top at capture time. It is both the floor for vertical dragging and
         * the target when the child snaps back.
         */
        private int initialTop;

        @Override
        public void onViewDragStateChanged(int state) {
            if (PatchProxy.isSupport(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 14363, new Class[]{int.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 14363, new Class[]{int.class}, Void.TYPE);
                return;
            }

            super.onViewDragStateChanged(state);
            // Only entry into dragging is reported; settling and idle states produce no callback.
            if (state == ViewDragHelper.STATE_DRAGGING) {
                if (onDragEndListener != null) {
                    onDragEndListener.onDragStart();
                }
            }
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (PatchProxy.isSupport(new Object[]{child, new Integer(pointerId)}, this, changeQuickRedirect, false, 14364, new Class[]{View.class, int.class}, Boolean.TYPE)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{child, new Integer(pointerId)}, this, changeQuickRedirect, false, 14364, new Class[]{View.class, int.class}, Boolean.TYPE);
            }

            boolean isDraggable = false;
            final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            // Children whose params are not DragLayoutParams are never captured.
            if (layoutParams instanceof DragLayoutParams) {
                isDraggable = ((DragLayoutParams) layoutParams).draggable;
            }
            if (isDraggable) {
                // This is recorded only on a successful capture, so a rejected touch leaves the
                // previous value in place.
                initialTop = child.getTop();
            }
            return isDraggable;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The child cannot go above where it started. With initialTop 120, a proposed top of
            // 90 becomes 120 and 180 stays 180. The horizontal position uses the Callback default.
            return top < initialTop ? initialTop : top;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            if (PatchProxy.isSupport(new Object[]{child}, this, changeQuickRedirect, false, 14365, new Class[]{View.class}, Integer.TYPE)) {
                return (int) PatchProxy.accessDispatch(new Object[]{child}, this, changeQuickRedirect, false, 14365, new Class[]{View.class}, Integer.TYPE);
            }

            // ViewDragHelper uses this range in its drag-slop check and when timing the settle
            // animation.
            return child.getHeight();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (PatchProxy.isSupport(new Object[]{releasedChild, new Float(xvel), new Float(yvel)}, this, changeQuickRedirect, false, 14366, new Class[]{View.class, float.class, float.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{releasedChild, new Float(xvel), new Float(yvel)}, this, changeQuickRedirect, false, 14366, new Class[]{View.class, float.class,
                    float.class}, Void.TYPE);
                return;
            }

            super.onViewReleased(releasedChild, xvel, yvel);
            // A release dismisses when the downward speed exceeds one fifth of the maximum fling
            // velocity (for example 8000 / 5 = 1600 px/s, integer division), or when the child
            // sits at least 20% of its height below its start. For a 500-pixel child starting at
            // 0, a top of 120 dismisses (120 >= 100), while a slow release at 80 resets.
            if (yvel > viewConfiguration.getScaledMaximumFlingVelocity() / 5
                || (releasedChild.getTop() - initialTop >= releasedChild.getHeight() * 0.2f)) {
                // The target is left 0 and a top equal to the child's height, measured in this
                // layout's coordinates rather than from initialTop.
                dragHelper.smoothSlideViewTo(releasedChild, 0, releasedChild.getHeight());
                if (onDragEndListener != null) {
                    onDragEndListener.onDragDismiss();
                }
            } else {
                dragHelper.smoothSlideViewTo(releasedChild, 0, initialTop);
                if (onDragEndListener != null) {
                    onDragEndListener.onDragReset();
                }
            }
            // Starts the computeScroll loop that carries the slide forward.
            postInvalidate();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14359, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14359, new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        try {
            // Stops any slide still running when the layout leaves the window; a Throwable from
            // abort is ignored.
            dragHelper.abort();
        } catch (Throwable ignore) {
            //no ops
        }
    }

    @Override
    public DragLayoutParams generateLayoutParams(AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{attrs}, this, changeQuickRedirect, false, 14361, new Class[]{AttributeSet.class}, DragLayoutParams.class)) {
            return (DragLayoutParams) PatchProxy.accessDispatch(new Object[]{attrs}, this, changeQuickRedirect, false, 14361, new Class[]{AttributeSet.class}, DragLayoutParams.class);
        } else {
            // Children inflated from XML get DragLayoutParams, which is where their draggable flag
            // is read.
            return new DragLayoutParams(getContext(), attrs);
        }
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14360, new Class[0], ViewGroup.LayoutParams.class)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14360, new Class[0], ViewGroup.LayoutParams.class);
        } else {
            // Children added without params get wrap-content DragLayoutParams with draggable
            // false.
            return new DragLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (PatchProxy.isSupport(new Object[]{p}, this, changeQuickRedirect, false, 14362, new Class[]{ViewGroup.LayoutParams.class}, ViewGroup.LayoutParams.class)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[]{p}, this, changeQuickRedirect, false, 14362, new Class[]{ViewGroup.LayoutParams.class}, ViewGroup.LayoutParams.class);
        } else {
            // Converted params start with draggable false, so such children cannot be dragged.
            return new DragLayoutParams(p);
        }
    }

    public static class DragLayoutParams extends RelativeLayout.LayoutParams {
        /**
         * Set only by the XML constructor; every other constructor leaves it false.
         */
        public boolean draggable;

        public DragLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DraggableRelativeLayout);
            // Index 0 of the DraggableRelativeLayout styleable, defaulting to false when the
            // attribute is absent. The TypedArray is recycled right after the read.
            draggable = a.getBoolean(0, false);
            a.recycle();
        }

        public DragLayoutParams(int width, int height) {
            super(width, height);
        }

        public DragLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public DragLayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        public DragLayoutParams(RelativeLayout.LayoutParams source) {
            super(source);
        }
    }
}
