package com.ss.android.ugc.live.tools.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import org.json.JSONArray;

/**
 * Records how a text was typed: each run of inserted characters (a word picked from the
 * keyboard, a paste, a single letter) in order. On upload the runs go to the callback as a JSON
 * array and the record starts over.
 */
public class InputUploadMonitor implements TextWatcher {
    public interface Callback {
        void spliteWordsMoniterString(String inputEvent);
    }

    private final JSONArray segments = new JSONArray();

    public InputUploadMonitor(TextView editText) {
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (count > 0 && start + count <= s.length()) {
            segments.put(s.subSequence(start, start + count).toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /** Hands the recorded runs to the callback (when there are any) and clears them. */
    public void onPerformUploadMoniter(Callback callback) {
        if (segments.length() > 0 && callback != null) {
            callback.spliteWordsMoniterString(segments.toString());
        }
        while (segments.length() > 0) {
            segments.remove(segments.length() - 1);
        }
    }
}
