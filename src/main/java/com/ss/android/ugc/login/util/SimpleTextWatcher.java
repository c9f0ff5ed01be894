package com.ss.android.ugc.login.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for those that only look at the text once it changed.
 */
public abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public abstract void afterTextChanged(Editable s);
}
