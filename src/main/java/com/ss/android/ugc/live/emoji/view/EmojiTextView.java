/*
 * Routes every setText, text from the layout XML included, through EmojiParser.parse at the view's
 * text size at that moment, so known codes draw as images.
 */
package com.ss.android.ugc.live.emoji.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ss.android.ugc.live.emoji.utils.EmojiParser;

/**
 * A text view that shows emoji codes in its text as emoji images.
 */
public class EmojiTextView extends AppCompatTextView {
    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // getTextSize is in pixels and the spans keep a fixed size, so a later text size change
        // leaves emoji already shown at the old size.
        super.setText(EmojiParser.parse(getContext(), text, getTextSize()), type);
    }
}
