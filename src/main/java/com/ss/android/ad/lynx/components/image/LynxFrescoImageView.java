/*
 * Adds rounded corners and an outline to a Fresco-backed image view. The three IRoundView setters
 * pass their values to one RoundViewHelper. The drawing and size hooks call that helper around the
 * superclass's work, so the clip and stroke follow the view's current size.
 */
package com.ss.android.ad.lynx.components.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.ss.android.ad.lynx.common.image.VanGoghFrescoImageView;
import com.ss.android.ad.lynx.common.round.RoundViewHelper;
import com.zenlafen.tasm.ui.image.GlobalImageLoadListener;

/**
 * The Fresco image view of Lynx ad templates: loads its src through Fresco and clips its corners
 * through RoundViewHelper.
 */
@SuppressLint("ViewConstructor")
public class LynxFrescoImageView extends VanGoghFrescoImageView implements ILynxImageView {

    /**
     * This helper is shared by every override below: the setters change its state, and the draw
     * hooks read it.
     */
    private final RoundViewHelper mRoundViewHelper;

    public LynxFrescoImageView(Context context, AbstractDraweeControllerBuilder draweeControllerBuilder,
                               @Nullable GlobalImageLoadListener globalListener, @Nullable Object callerContext) {
        super(context, draweeControllerBuilder, globalListener, callerContext);
        // The helper is built with no attribute set and zero for both int arguments, so radius and
        // stroke are given through the setters below.
        mRoundViewHelper = new RoundViewHelper(this, null, 0, 0);
    }

    @Override
    public void setRadius(float radius) {
        mRoundViewHelper.setRadius(radius);
    }

    @Override
    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mRoundViewHelper.setRadius(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public void setStroke(float strokeWidth, int strokeColor) {
        mRoundViewHelper.setStroke(strokeWidth, strokeColor);
    }

    @Override
    public void draw(Canvas canvas) {
        // The before and after calls wrap the whole draw pass, so the helper's setup applies to
        // everything super draws, and its finishing step runs last.
        mRoundViewHelper.beforeDraw(canvas);
        super.draw(canvas);
        mRoundViewHelper.afterDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A second pair wraps only the view's own content drawing, which super.draw calls in the
        // middle of the pass above.
        mRoundViewHelper.beforeOnDraw(canvas);
        super.onDraw(canvas);
        mRoundViewHelper.afterOnDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Super runs first, then the helper gets the new width and height so anything it sizes to
        // the view matches the new bounds.
        super.onSizeChanged(w, h, oldw, oldh);
        mRoundViewHelper.onSizeChanged(w, h, oldw, oldh);
    }
}
