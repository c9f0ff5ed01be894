package com.android.ttcjpaysdk.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * Marks part of a text bold, e.g. the user's name in a sentence.
 */
public class SpannableUtils {
    /**
     * Bold from start to end; a range outside the text leaves it plain.
     */
    public static SpannableString getSpannableText(String text, int start, int end) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (start >= 0 && end > start && end <= spannable.length()) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
