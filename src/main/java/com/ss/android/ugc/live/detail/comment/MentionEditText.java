package com.ss.android.ugc.live.detail.comment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.ss.android.ugc.core.model.media.TextExtraStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment input that holds "@name" mentions: each is inserted as coloured text that remembers
 * the user's id, and the mentions still in the text are read back with their positions.
 */
public class MentionEditText extends AppCompatEditText {
    private int mentionTextColor = Color.BLUE;

    /**
     * Marks the text of one mention with its user.
     */
    static class MentionSpan extends ForegroundColorSpan {
        final long userId;

        MentionSpan(int color, long userId) {
            super(color);
            this.userId = userId;
        }
    }

    public MentionEditText(Context context) {
        super(context);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMentionTextColor(int color) {
        this.mentionTextColor = color;
    }

    /**
     * Inserts "@name " at the cursor; the "@name" part is the mention.
     */
    public void addMentionText(String name, long userId) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        int start = Math.max(getSelectionStart(), 0);
        String mention = "@" + name;
        text.insert(start, mention + " ");
        text.setSpan(new MentionSpan(mentionTextColor, userId), start, start + mention.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + mention.length() + 1);
    }

    /**
     * The mentions left in the text, in text order, with where each starts and ends.
     */
    public List<TextExtraStruct> getTextExtraStructList() {
        List<TextExtraStruct> list = new ArrayList<>();
        Editable text = getText();
        if (text == null) {
            return list;
        }
        MentionSpan[] spans = text.getSpans(0, text.length(), MentionSpan.class);
        java.util.Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        for (MentionSpan span : spans) {
            TextExtraStruct struct = new TextExtraStruct();
            struct.setStart(text.getSpanStart(span));
            struct.setEnd(text.getSpanEnd(span));
            struct.setUserId(span.userId);
            list.add(struct);
        }
        return list;
    }
}
