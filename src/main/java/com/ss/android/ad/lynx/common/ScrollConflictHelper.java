/*
 * Lets a vertically scrolling view keep a drag until it reaches an edge. On touch down the parent
 * is told not to intercept. A move beyond the touch slop toward an edge the view cannot scroll
 * past lets the parent intercept again.
 */
package com.ss.android.ad.lynx.common;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ScrollConflictHelper {
    private float mDownY;
    private Rect mRect = new Rect();
    private float mTouchSlop;

    public boolean onTouch(@NonNull View view, @NonNull MotionEvent motionEvent){
        // Touch slop is read once, on the first event, because it needs the view's context.
        if(mTouchSlop==0) {
            mTouchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        }
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                view.getLocalVisibleRect(mRect);
                mDownY = motionEvent.getY();
                view.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at y 100 and move to 130 with slop 16 gives 30, so only upward
                // scrolling is checked.
                float moveDiff = motionEvent.getY() - mDownY;
                if(moveDiff > mTouchSlop){
                    if(!view.canScrollVertically(-1)){
                        //父类接受触摸事件
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }else if(moveDiff < -mTouchSlop){
                    if(!view.canScrollVertically(1)){
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            default:
                break;
        }
        // Always returns false, so the event is never reported as consumed.
        return false;
    }

}
