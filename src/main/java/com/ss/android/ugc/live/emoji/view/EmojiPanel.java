/*
 * At construction builds one image cell per known code, in the resource's order, seven to a row;
 * each cell's click forwards its code to the one listener the helper sets. show and hide only
 * switch visibility, using GONE so the hidden panel takes no room in the layout.
 */
package com.ss.android.ugc.live.emoji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.ss.android.ugc.live.emoji.utils.EmojiParser;

import java.util.List;

/**
 * The emoji keyboard: a grid of the app's emoji; tapping one hands its code to the listener.
 */
public class EmojiPanel extends GridLayout {
    private static final int COLUMNS = 7;

    public interface OnEmojiClickListener {
        void onEmojiClick(String code);
    }

    private OnEmojiClickListener listener;

    public EmojiPanel(Context context) {
        this(context, null);
    }

    public EmojiPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(COLUMNS);
        // 32 dp in pixels: at density 2.0 each cell is 64 px square.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        List<String> codes = EmojiParser.emojiCodes(context);
        for (String code : codes) {
            ImageView image = new ImageView(context);
            image.setImageDrawable(EmojiParser.getEmojiDrawable(context, code));
            // The code also serves as the cell's accessibility label.
            image.setContentDescription(code);
            image.setOnClickListener(v -> onEmojiClick(code));
            LayoutParams lp = new LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setGravity(Gravity.CENTER);
            addView(image, lp);
        }
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    private void onEmojiClick(String code) {
        // Taps made before a listener is set are dropped.
        if (listener != null) {
            listener.onEmojiClick(code);
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
