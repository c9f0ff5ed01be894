/*
 * Gives a host view one object to hold for rounded corners and a border: every call is passed
 * unchanged to a RoundViewPolicy18 built in the constructor. The view forwards its draw hooks and
 * size changes here along with its radius and stroke settings, so all state lives in that one
 * policy.
 */
package com.ss.android.ad.lynx.common.round;

import android.graphics.Canvas;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.View;

public final class RoundViewHelper implements IRoundViewPolicy {

    /**
     * Assigned once in the constructor and never replaced, so each call goes to the same policy
     * and its radii, stroke and path.
     */
    private IRoundViewPolicy mRoundViewPolicy;

    @Override
    public void beforeDispatchDraw(Canvas canvas) {
        mRoundViewPolicy.beforeDispatchDraw(canvas);
    }

    @Override
    public void afterDispatchDraw(Canvas canvas) {
        mRoundViewPolicy.afterDispatchDraw(canvas);
    }

    @Override
    public void beforeOnDraw(Canvas canvas) {
        mRoundViewPolicy.beforeOnDraw(canvas);
    }

    @Override
    public void afterOnDraw(Canvas canvas) {
        mRoundViewPolicy.afterOnDraw(canvas);
    }

    @Override
    public void beforeDraw(Canvas canvas) {
        mRoundViewPolicy.beforeDraw(canvas);
    }

    @Override
    public void afterDraw(Canvas canvas) {
        mRoundViewPolicy.afterDraw(canvas);
    }

    @Override
    public void setRadius(float radius) {
        mRoundViewPolicy.setRadius(radius);
    }

    @Override
    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mRoundViewPolicy.setRadius(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public void setStroke(float strokeWidth, int strokeColor) {
        mRoundViewPolicy.setStroke(strokeWidth, strokeColor);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        mRoundViewPolicy.onSizeChanged(w, h, oldw, oldh);
    }


    /**
     * The attribute and style arguments are handed on to the policy, but the shown policy
     * constructors do not read them.
     */
    public RoundViewHelper(@NonNull View target, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        mRoundViewPolicy = new RoundViewPolicy18(target, attrs, defStyleAttr, defStyleRes);
    }
}
