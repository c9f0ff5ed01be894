/*
 * Shows a short numeric entry as a row of circles instead of text: one filled circle per typed
 * character and an outline for each remaining slot. Both constructors call init, which sets up
 * single-line numeric input capped at passwordLength by a LengthFilter and builds the two paints
 * that onDraw chooses between. onDraw never calls super.onDraw, so the typed characters themselves
 * are never painted. onTextChanged invalidates the view, so every edit redraws the circles from
 * the current text length.
 */
package com.ss.android.ugc.live.minor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ResUtil;

public class PasswordInputView extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Number of circles drawn, and the most characters the filter built in init accepts; init
     * reads it once when it creates that filter.
     */
    private int passwordLength = 4;
    /**
     * Circle diameter in pixels; onDraw halves it with integer division, so an odd size such as 25
     * gives a radius of 12.
     */
    private int circleSize = ResUtil.dp2Px(12.0f);
    /**
     * Color int given to both paints, so filled and outlined circles match.
     */
    private int color = -16777216;
    private Paint fillPaint;
    /**
     * Both paints use this stroke width, so a filled circle has the same outer size as an outlined
     * one.
     */
    private int strokeWidth = ResUtil.dp2Px(1.0f);
    private Paint strokePaint;

    public int getPasswordLength() {
        return this.passwordLength;
    }

    public int getTextLength() {
        // When PatchProxy.isSupport reports a redirect for this method, the call goes through
        // accessDispatch and the code below does not run; the other methods use the same guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10770, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10770, new Class[0], Integer.TYPE)).intValue();
        }
        // A null text counts as zero characters.
        return getText() == null ? 0 : getText().length();
    }

    public PasswordInputView(Context context) {
        super(context);
        init(context, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 10769, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 10769, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Each circle is centered in an equal slot, and width / passwordLength is integer
        // division: a 401-pixel-wide view with 4 slots gets 100-pixel slots, centers at 50, 150,
        // 250 and 350, and one unused pixel.
        float slotWidth = (float) (width / this.passwordLength);
        float centerY = (float) (height / 2);
        float centerX = slotWidth / 2.0f;
        for (int i = 0; i < this.passwordLength; i++) {
            float radius = (float) (this.circleSize / 2);
            // Indexes below the text length get the fill paint and the rest the outline paint, so
            // with 2 digits typed the first two circles are solid.
            canvas.drawCircle(centerX, centerY, radius, i < getTextLength() ? this.fillPaint : this.strokePaint);
            centerX += slotWidth;
        }
    }

    /**
     * Like the Context-only constructor, this one calls init, so the paints and input settings are
     * in place before onDraw passes the paints to drawCircle.
     */
    public PasswordInputView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, 10768, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, 10768, new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Long-press and selection are turned off so that no selection handles or menu appear over
        // the drawn circles.
        setLongClickable(false);
        setTextIsSelectable(false);
        // Removing the background leaves only the circles visible.
        setBackgroundDrawable(null);
        // The number class brings up a numeric keyboard.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setSingleLine();
        // The filter caps the text at passwordLength characters, so the text length never exceeds
        // the number of circles onDraw fills.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.passwordLength)});
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setColor(this.color);
        this.strokePaint.setStrokeWidth((float) this.strokeWidth);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setColor(this.color);
        this.fillPaint.setStrokeWidth((float) this.strokeWidth);
        this.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter) {
        if (PatchProxy.isSupport(new Object[]{charSequence, new Integer(start), new Integer(lengthBefore), new Integer(lengthAfter)}, this, changeQuickRedirect, false, 10771, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{charSequence, new Integer(start), new Integer(lengthBefore), new Integer(lengthAfter)}, this, changeQuickRedirect, false, 10771, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onTextChanged(charSequence, start, lengthBefore, lengthAfter);
        // onDraw depends on the text length, so each change must request a redraw or the circles
        // would lag behind the input.
        invalidate();
    }
}
