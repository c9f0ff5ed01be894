/*
 * A text view that can paint a filled red dot on top of its text. The dot's visibility, radius and
 * centre are read once from XML attributes in init, and setRedDotVisibility later switches the dot
 * on or off and requests a redraw. Each overridable method first asks PatchProxy whether a
 * replacement implementation is registered and, if so, runs that instead of its own body.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

public class RedDotTextView extends AutoRTLTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint paint;
    /**
     * Dot radius in pixels; stays 0 when the view is built without attributes.
     */
    private int radius;
    private float centerX;
    private float centerY;
    private TypedArray styledAttributes;
    /**
     * Dot visibility using View's VISIBLE/INVISIBLE constants, kept apart from the view's own
     * visibility.
     */
    private int visibility = INVISIBLE;

    /**
     * No redraw is requested here, so a new centre shows only on the next draw.
     */
    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public RedDotTextView(Context context) {
        super(context);
        init(null);
    }

    public RedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RedDotTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // When a patch is registered, only the patched method runs and the normal drawing below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 14485, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 14485, new Class[]{Canvas.class}, Void.TYPE);
        } else {
            super.onDraw(canvas);
            // paint is null when there were no XML attributes, so such a view never shows the dot.
            if (visibility == VISIBLE && paint != null) {
                canvas.drawCircle(centerX, centerY, radius, paint);
            }
        }
    }

    public void setRedDotVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, false, 14486, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, false, 14486, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.visibility = visibility;
        // invalidate schedules onDraw so the change becomes visible.
        invalidate();
    }

    public void init(AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{attrs}, this, changeQuickRedirect, false, 14484, new Class[]{AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{attrs}, this, changeQuickRedirect, false, 14484, new Class[]{AttributeSet.class}, Void.TYPE);
            return;
        }
        // Without attributes no Paint is created.
        if (null == attrs) return;
        styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.RedDotTextView);
        // Indices into the RedDotTextView styleable
        visibility = styledAttributes.getInt(1, INVISIBLE);
        radius = styledAttributes.getDimensionPixelSize(0, 5);
        centerX = styledAttributes.getDimensionPixelSize(2, 0);
        // Offset truncates where PixelSize rounds, so 4.7px gives centerY 4 but would give centerX
        // 5.
        centerY = styledAttributes.getDimensionPixelOffset(3, 0);
        // The TypedArray must not be read after recycle.
        styledAttributes.recycle();
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Style.FILL_AND_STROKE);
    }
}
