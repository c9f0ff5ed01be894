package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

/**
 * A round avatar with an optional frame drawn over it and a "V" badge at its lower right corner
 * for verified authors. The badge shows only while both setVAble and setAuthor are on.
 */
public class VHeadView extends HSImageView {
    /**
     * The badge takes this share of the avatar's width.
     */
    private static final float BADGE_RATIO = 0.3f;

    private Drawable borderDrawable;
    private Drawable authorDrawable;
    private boolean author;
    private boolean vAble = true;

    public VHeadView(Context context) {
        this(context, null);
    }

    public VHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(TYPE_CIRCLE);
    }

    /**
     * @param borderRes     frame drawn over the avatar, 0 for none
     * @param authorVisible whether the badge shows from the start
     * @param authorRes     the badge, 0 for none
     */
    public void initRes(int borderRes, boolean authorVisible, int authorRes) {
        this.borderDrawable = borderRes != 0 ? ContextCompat.getDrawable(getContext(), borderRes) : null;
        this.authorDrawable = authorRes != 0 ? ContextCompat.getDrawable(getContext(), authorRes) : null;
        this.author = authorVisible;
        invalidate();
    }

    public void setAuthor(boolean author) {
        if (this.author != author) {
            this.author = author;
            invalidate();
        }
    }

    public boolean isAuthor() {
        return this.author;
    }

    public void setVAble(boolean vAble) {
        if (this.vAble != vAble) {
            this.vAble = vAble;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (this.borderDrawable != null) {
            this.borderDrawable.setBounds(0, 0, width, height);
            this.borderDrawable.draw(canvas);
        }
        if (this.vAble && this.author && this.authorDrawable != null) {
            int size = (int) (Math.min(width, height) * BADGE_RATIO);
            this.authorDrawable.setBounds(width - size, height - size, width, height);
            this.authorDrawable.draw(canvas);
        }
    }
}
