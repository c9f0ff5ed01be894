package com.ss.android.ugc.login.util;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * Shows the clear button of an input while it holds text; a click on the button empties it.
 */
public class ClearButtonWatcher extends SimpleTextWatcher {
    private final View clearButton;

    public ClearButtonWatcher(final EditText editText, View clearButton) {
        this.clearButton = clearButton;
        clearButton.setOnClickListener(v -> editText.setText(""));
        update(editText.getText());
    }

    @Override
    public void afterTextChanged(Editable s) {
        update(s);
    }

    private void update(CharSequence s) {
        clearButton.setVisibility(s != null && s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
