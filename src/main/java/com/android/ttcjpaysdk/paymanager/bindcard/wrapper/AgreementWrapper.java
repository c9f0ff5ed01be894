/*
 * Builds the agreement row at run time inside the given layout: a square check box, then a grey
 * 12sp text line. The row keeps the box's state in its own checked flag. Ticks by the user update
 * that flag and are passed on to the listener. Taps on the text only notify the listener, which is
 * expected to open the agreements. The listener can be set after construction, because both
 * handlers read it at call time and skip a null one.
 */
package com.android.ttcjpaysdk.paymanager.bindcard.wrapper;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ttcjpaysdk.data.TTCJPayUserAgreement;
import com.android.ttcjpaysdk.fragment.AgreementListFragment;
import com.android.ttcjpaysdk.theme.widget.TTCJPaySquareCheckBox;

import java.util.List;

/**
 * The agreement line of a form: a box to tick and "同意" + the agreements' titles; tapping the
 * titles opens them.
 */
public class AgreementWrapper {

    public interface OnActionListener {
        void onAgreementClick();

        void onCheckStatusChanged(boolean checkStatus);
    }

    /**
     * Built here, not looked up from a layout, and added to the given layout before the text, so
     * it sits first in the row.
     */
    private final TTCJPaySquareCheckBox checkBox;
    private final TextView textView;
    private OnActionListener onActionListener;
    /**
     * The last state set by the user, the constructor or checkAgreement, so isChecked answers
     * without asking the box.
     */
    private boolean checked;

    public AgreementWrapper(LinearLayout layout, List<TTCJPayUserAgreement> agreements, String prefix, boolean isChecked) {
        checkBox = new TTCJPaySquareCheckBox(layout.getContext());
        layout.addView(checkBox);
        textView = new TextView(layout.getContext());
        textView.setTextSize(12);
        textView.setTextColor(Color.parseColor("#999999"));
        // A null or empty prefix falls back to "同意", which is then followed directly by the
        // concatenated titles.
        textView.setText((prefix == null || prefix.length() == 0 ? "同意" : prefix)
                + AgreementListFragment.concatAgreementTitles(agreements));
        layout.addView(textView);
        // The starting state is set before the change listener is attached, so it never reaches
        // onCheckStatusChanged.
        checked = isChecked;
        checkBox.setChecked(isChecked);
        checkBox.setOnCheckedChangeListener(new TTCJPaySquareCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                checked = isChecked;
                if (onActionListener != null) {
                    onActionListener.onCheckStatusChanged(isChecked);
                }
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionListener != null) {
                    onActionListener.onAgreementClick();
                }
            }
        });
    }

    public void setOnActionListener(OnActionListener listener) {
        this.onActionListener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    /** Ticks the box, as after the user accepted on the agreement page. */
    public void checkAgreement() {
        // The flag is set directly instead of relying on the box's change listener to update it.
        checked = true;
        checkBox.setChecked(true);
    }
}
