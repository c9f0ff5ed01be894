/*
 * Draws a text view's text through its own StaticLayout, with each line centred within the view
 * width. The layout and paint are rebuilt on every size change and whenever the drawn text no
 * longer matches getText, and onDraw paints only that layout.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CenterTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private StaticLayout myStaticLayout;
    private TextPaint tp;

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // If PatchProxy reports a patch for this method, the call is handed to accessDispatch and
        // the body below is skipped; the same guard opens each method here.
        if (PatchProxy.isSupport(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 4356, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 4356, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt after super so the layout wraps at the new width.
        initView();
    }

    /**
     * Snapshots text, size and color now; later color changes alone are not drawn until the
     * next size or text change.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4357, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4357, new Class[0], Void.TYPE);
            return;
        }
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.tp = new TextPaint(1);
        this.tp.setTextSize(getTextSize());
        this.tp.setColor(getCurrentTextColor());
        // Line spacing multiplier 1 with no extra spacing and no font padding.
        this.myStaticLayout = new StaticLayout(getText(), this.tp, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 4358, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 4358, new Class[]{Canvas.class}, Void.TYPE);
        } else {
            // Content comparison, so setting the same text again skips the rebuild while any new
            // text rebuilds it.
            if (!TextUtils.equals(this.myStaticLayout.getText(), getText())) {
                initView();
            }
            // super.onDraw is never called, so only this layout is painted.
            this.myStaticLayout.draw(canvas);
        }
    }
}
