package com.ss.android.ugc.live.widget;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Tells whether a comment can be sent (the box holds more than blanks): sets the send button's
 * enabled state and publishes it in getSendEnable() on every change.
 */
public class SendEnableWatcher implements TextWatcher {
    private final View sendView;
    private final MutableLiveData<Boolean> sendEnable = new MutableLiveData<>();

    public SendEnableWatcher(TextView editText, View sendView) {
        this.sendView = sendView;
        update(editText.getText());
    }

    public LiveData<Boolean> getSendEnable() {
        return sendEnable;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update(s);
    }

    private void update(CharSequence text) {
        boolean enable = text != null && !TextUtils.isEmpty(text.toString().trim());
        if (sendView != null) {
            sendView.setEnabled(enable);
        }
        if (!Boolean.valueOf(enable).equals(sendEnable.getValue())) {
            sendEnable.setValue(enable);
        }
    }
}
