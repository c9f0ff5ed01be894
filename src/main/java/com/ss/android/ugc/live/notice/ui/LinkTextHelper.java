package com.ss.android.ugc.live.notice.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.widget.TextView;

import java.util.regex.Matcher;

/**
 * Turns the web addresses in a system notice into coloured links.
 */
final class LinkTextHelper {
    private LinkTextHelper() {
    }

    /**
     * Sets prefix + text on the view with each address as a link in linkColor. Returns false,
     * leaving the view as it was, when the text holds no address.
     *
     * @param pressedColor the link colour while pressed
     * @param highlightColor the background of a pressed link
     */
    static boolean linkURL(TextView view, String text, String prefix, final int linkColor, int pressedColor, int highlightColor) {
        if (view == null || TextUtils.isEmpty(text)) {
            return false;
        }
        String full = (prefix == null ? "" : prefix) + text;
        SpannableString spannable = new SpannableString(full);
        Matcher matcher = Patterns.WEB_URL.matcher(full);
        boolean found = false;
        while (matcher.find()) {
            found = true;
            spannable.setSpan(new URLSpan(matcher.group()) {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(linkColor);
                    ds.setUnderlineText(false);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!found) {
            return false;
        }
        view.setHighlightColor(highlightColor);
        view.setText(spannable);
        return true;
    }
}
