/*
 * The holder finds the report_input field once and adds a TextWatcher, so every edit passes the
 * whole current text to ReportViewModel.setExtraDesc; the watcher's other two callbacks do
 * nothing.
 */
package com.ss.android.ugc.live.report.viewholders;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ss.android.ugc.live.report.viewmodel.ReportViewModel;
import com.ss.android.ugc.livelite.R;

import android.support.v7.widget.RecyclerView;

/**
 * 列表末尾的补充描述输入框，输入的文字交给 viewmodel 作为补充信息
 */
public class InputViewHolder extends RecyclerView.ViewHolder {
    private final EditText inputView;

    public InputViewHolder(View itemView, final ReportViewModel viewModel) {
        super(itemView);
        // The inflated footer layout must contain report_input, or adding the watcher below
        // throws.
        inputView = itemView.findViewById(R.id.report_input);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter may pass a null view model; then the text stays only in the field.
                if (viewModel != null) {
                    viewModel.setExtraDesc(s.toString());
                }
            }
        });
    }

    public EditText getInputView() {
        return inputView;
    }
}
