/*
 * A replacement span that reserves a square of the given size in the line and draws the drawable
 * there in place of the covered characters.
 */
package com.ss.android.ugc.live.emoji.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;

/**
 * One emoji image drawn in a line of text, as big as the text.
 */
public class EmojiView extends ReplacementSpan {
    private final Drawable drawable;
    private final int size;

    public EmojiView(Drawable drawable, int size) {
        this.drawable = drawable;
        this.size = size;
        // Bounds are set once, so draw only has to translate.
        drawable.setBounds(0, 0, size, size);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Copying the paint's own metrics keeps the line as tall as plain text, so the emoji does
        // not make the line taller.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        // Width in pixels, whatever the length of the covered code.
        return size;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        // save and restore stop the translate from moving anything drawn after the span.
        canvas.save();
        // The image sits on the baseline, like a letter.
        canvas.translate(x, y - size + paint.getFontMetricsInt().descent);
        drawable.draw(canvas);
        canvas.restore();
    }
}
