/*
 * Makes a stretch of text clickable, passes clicks to an optional listener, and draws the text in
 * one colour with no underline.
 */
package com.ss.android.ugc.live.profile.userprofilev2.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** A clickable span drawn in a given colour, without underline. */
public class ColorClickSpan extends ClickableSpan {
    private final View.OnClickListener listener;
    private final int color;

    public ColorClickSpan(Context context, View.OnClickListener listener, int colorRes) {
        this.listener = listener;
        // The colour resource is resolved once here, so the span does not keep the context.
        this.color = ContextCompat.getColor(context, colorRes);
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the span is still drawn but does nothing when tapped.
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
