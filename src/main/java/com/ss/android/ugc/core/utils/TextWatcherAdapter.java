package com.ss.android.ugc.core.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Empty TextWatcher, so a listener overrides only the callbacks it needs.
 */
public abstract class TextWatcherAdapter implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
