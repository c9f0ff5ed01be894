/*
 * filter takes the text being replaced out of the current length, returns null to accept the input
 * whole, an empty string to reject it, or a cut copy of it.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.livelite.R;

/**
 * Keeps a comment within MAX_COMMENT_LENGTH characters; input past the limit is cut and a toast
 * says so. International builds have no limit.
 */
public class CommentLengthFilter implements InputFilter {
    public static final int MAX_COMMENT_LENGTH = 100;

    private final Context context;

    public CommentLengthFilter(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (AppConstants.IS_I18N) {
            return null;
        }
        // Example: 98 characters in the box, nothing selected, 5 pasted: keep = 2, which is less
        // than 5, so the toast shows and only the first 2 characters go in.
        int keep = MAX_COMMENT_LENGTH - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        if (context != null) {
            Toast.makeText(context, R.string.app_start_comment_limit, Toast.LENGTH_SHORT).show();
        }
        if (keep <= 0) {
            return "";
        }
        keep += start;
        // Cutting just after a high surrogate would split a surrogate pair, so the cut moves back
        // one more character.
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            keep--;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }
}
