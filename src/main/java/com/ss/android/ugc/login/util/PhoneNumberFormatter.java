package com.ss.android.ugc.login.util;

import android.text.Editable;
import android.widget.EditText;

/**
 * Mainland mobile numbers as the login screens show them, "138 0013 8000": 11 digits in groups of
 * 3, 4 and 4. As a watcher it keeps an input in that form while the user types.
 */
public class PhoneNumberFormatter extends SimpleTextWatcher {
    private final EditText editText;
    private boolean formatting;

    public PhoneNumberFormatter(EditText editText) {
        this.editText = editText;
    }

    /**
     * The digits of a shown number, spaces removed.
     */
    public static String getNumberOfPhone(String shown) {
        if (shown == null) {
            return "";
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < shown.length(); i++) {
            char c = shown.charAt(i);
            if (c != ' ') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /**
     * The spaced form of a number; spaces go after the 3rd and the 7th digit.
     */
    public static String format(String number) {
        String digits = getNumberOfPhone(number);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String formatted = format(s.toString());
        if (!formatted.equals(s.toString())) {
            formatting = true;
            int cursor = editText.getSelectionEnd();
            int digitsBefore = getNumberOfPhone(s.subSequence(0, Math.min(cursor, s.length())).toString()).length();
            s.replace(0, s.length(), formatted);
            // The cursor stays behind the same digit it was behind before the spaces moved.
            int pos = 0;
            int seen = 0;
            while (pos < formatted.length() && seen < digitsBefore) {
                if (formatted.charAt(pos) != ' ') {
                    seen++;
                }
                pos++;
            }
            editText.setSelection(Math.min(pos, editText.getText().length()));
            formatting = false;
        }
    }
}
