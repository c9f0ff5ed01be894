package com.ss.android.ugc.live.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Watches a comment box: the send button (when there is one) is enabled only while the box holds
 * more than blanks, and a comment cannot start with a line break.
 */
public class CommentTextWatcher implements TextWatcher {
    private final TextView editText;
    private final View sendView;

    public CommentTextWatcher(TextView editText) {
        this(editText, null);
    }

    public CommentTextWatcher(TextView editText, View sendView) {
        this.editText = editText;
        this.sendView = sendView;
        updateSend(editText.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0 && s.charAt(0) == '\n') {
            s.delete(0, 1);
            return;
        }
        updateSend(s);
    }

    private void updateSend(CharSequence text) {
        if (sendView != null) {
            sendView.setEnabled(text != null && !TextUtils.isEmpty(text.toString().trim()));
        }
    }
}
