/*
 * Keeps the phone field grouped as 3-4-4 digits by rewriting the text after each change. It shows
 * an error once 11 digits are typed that do not start with 1. A formatting flag stops the watcher
 * from handling the edits it makes itself. While a masked number is set, the watcher leaves the
 * text alone entirely. setMaskedMobileNumber and clearMaskedMobileNumber write the field under the
 * same flag, so their own edits are not treated as typing.
 */
package com.android.ttcjpaysdk.paymanager.bindcard.wrapper;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import com.android.ttcjpaysdk.utils.InputKeyboardHelper;
import com.ss.android.ugc.livelite.R;

/**
 * The reserved-mobile row: digits are shown as "138 1234 5678" (13 characters). A number the
 * server already knows may be shown masked ("138 **** 5678") until the user deletes a digit.
 * An 11-digit number that does not start with 1 is wrong.
 */
public class MobileInputWrapper extends InputWrapper {
    /**
     * 11 digits plus two spaces; format never returns more than this, so the length filter never
     * cuts formatted text.
     */
    public static final int FORMATTED_LENGTH = 13;
    private String maskedMobileNumber;
    private boolean formatting;

    public MobileInputWrapper(View rootView, InputKeyboardHelper keyboardHelper, String maskedMobileNumber) {
        super(rootView, keyboardHelper);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(FORMATTED_LENGTH)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While a masked number is shown, its text is kept as it is and no check runs.
                if (formatting || getMaskedMobileNumber() != null) {
                    return;
                }
                // Spaces are stripped first, so a digit typed or deleted anywhere regroups the
                // whole number.
                String digits = s.toString().replace(" ", "");
                String formatted = format(digits);
                // Rewriting only when the text differs ends the cycle of change events; the flag
                // covers the one nested call that replace triggers.
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
                // Only a complete number is judged, so "238 1" shows no error until all 11 digits
                // are in.
                if (digits.length() == 11 && !digits.startsWith("1")) {
                    updateErrorMsg(editText.getContext().getString(R.string.px));
                } else {
                    clearErrorMsg();
                }
            }
        });
    }

    /** "13812345678" becomes "138 1234 5678"; shorter input is split the same way. */
    public static String format(String digits) {
        StringBuilder builder = new StringBuilder();
        // Digits past the eleventh are dropped; "1381234" becomes "138 1234".
        for (int i = 0; i < digits.length() && i < 11; i++) {
            // A space goes before the 4th and the 8th digit.
            if (i == 3 || i == 7) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }

    public String getMaskedMobileNumber() {
        return maskedMobileNumber;
    }

    public void setMaskedMobileNumber(String maskedMobileNumber) {
        this.maskedMobileNumber = maskedMobileNumber;
        // The flag makes the watcher ignore this setText even if the mask is null and the field is
        // emptied.
        formatting = true;
        editText.setText(maskedMobileNumber == null ? "" : format(maskedMobileNumber.replace(" ", "")));
        // Puts the cursor after the last character, so typing continues at the end.
        editText.setSelection(editText.getText().length());
        formatting = false;
    }

    /** The user starts over: the masked number is dropped and the field emptied. */
    public void clearMaskedMobileNumber() {
        // Does nothing when no masked number is set, so digits the user typed are not wiped.
        if (maskedMobileNumber != null) {
            maskedMobileNumber = null;
            formatting = true;
            editText.setText("");
            formatting = false;
        }
    }
}
