package com.ss.android.ugc.login.util;

import android.text.Editable;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Spreads the digits of a code input apart once it holds text; the hint keeps normal spacing.
 * The spacing is given in pixels and turned into the text's letter spacing (in ems).
 */
public class CaptchaTextSpacingWatcher extends SimpleTextWatcher {
    private final EditText editText;
    private final float spacingPx;

    public CaptchaTextSpacingWatcher(EditText editText, float spacingPx) {
        this.editText = editText;
        this.spacingPx = spacingPx;
    }

    @Override
    public void afterTextChanged(Editable s) {
        float textSize = editText.getTextSize();
        float ems = s.length() > 0 && textSize > 0 ? spacingPx / textSize : 0f;
        if (editText.getLetterSpacing() != ems) {
            editText.setLetterSpacing(ems);
        }
    }
}
