/*
 * The setters are meant to be called before the text is laid out. getSize reserves the text width
 * plus the icon plus padding on both sides, and draw fills that same width with the background,
 * then draws the icon centred vertically, then the text. A colour of 0 means unset: no background,
 * and the paint keeps its own text colour.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.style.ReplacementSpan;

/**
 * A hint inside text (an ad label, a button): its text in its own colour, optionally on a rounded
 * background and led by an icon.
 */
public class HintColorSpan extends ReplacementSpan {
    private final Context context;
    private int textColor;
    private int backgroundColor;
    private float radius;
    private Drawable icon;
    private int iconSize;
    private final RectF rect = new RectF();

    public HintColorSpan(Context context) {
        this.context = context;
    }

    public void setTextcolor(int textColor) {
        this.textColor = textColor;
    }

    public void setBackgroundcolor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setDrawable(int iconRes) {
        this.icon = iconRes == 0 ? null : ContextCompat.getDrawable(context, iconRes);
    }

    public void setDrawable(Drawable icon) {
        this.icon = icon;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    private int iconWidth() {
        // An iconSize of 0 falls back to the icon's intrinsic width; the icon is always drawn
        // square.
        return icon == null ? 0 : (iconSize > 0 ? iconSize : icon.getIntrinsicWidth());
    }

    private int padding() {
        // Padding appears only with a background; a radius of 6.4 gives 6 px on each side, so text
        // 50.4 px wide with a 24 px icon makes getSize return 50 + 24 + 12 = 86.
        return backgroundColor != 0 ? Math.round(radius) : 0;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end)) + iconWidth() + 2 * padding();
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        int oldColor = paint.getColor();
        // The width is recomputed with the same getSize so the background covers exactly the space
        // reserved at layout.
        float width = getSize(paint, text, start, end, null);
        if (backgroundColor != 0) {
            paint.setColor(backgroundColor);
            rect.set(x, top, x + width, bottom);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        float textX = x + padding();
        if (icon != null) {
            int size = iconWidth();
            int iconTop = top + (bottom - top - size) / 2;
            icon.setBounds(Math.round(textX), iconTop, Math.round(textX) + size, iconTop + size);
            icon.draw(canvas);
            textX += size;
        }
        if (textColor != 0) {
            paint.setColor(textColor);
        }
        canvas.drawText(text, start, end, textX, y, paint);
        // The paint is shared with the rest of the text, so its colour is put back.
        paint.setColor(oldColor);
    }
}
