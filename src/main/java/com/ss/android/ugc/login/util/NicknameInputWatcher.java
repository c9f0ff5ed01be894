/*
 * Cleans an input after each change: it removes every carriage return and line feed, then cuts the
 * text to its first 20 characters.
 */
package com.ss.android.ugc.login.util;

import android.text.Editable;
import android.widget.EditText;

/**
 * Keeps a nickname within 20 characters and free of line breaks.
 */
public class NicknameInputWatcher extends SimpleTextWatcher {
    static final int MAX_LENGTH = 20;
    private final EditText editText;

    public NicknameInputWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Scanning backwards keeps a deletion from shifting characters not yet checked; the min
        // keeps i inside the text if the text got shorter.
        for (int i = s.length() - 1; i >= 0; i = Math.min(i, s.length()) - 1) {
            char c = s.charAt(i);
            if (c == '\n' || c == '\r') {
                s.delete(i, i + 1);
            }
        }
        // Example: 25 characters lose the last 5, and the cursor moves to the new end.
        if (s.length() > MAX_LENGTH) {
            s.delete(MAX_LENGTH, s.length());
            editText.setSelection(s.length());
        }
    }
}
