/*
 * Wraps an inflated input row, finding its views by fixed ids. It keeps three pieces of state: the
 * active keyboard helper, an optional error detector and a hasError flag that matches whether the
 * error line is showing. When the field gains focus, the field is first handed to the keyboard
 * helper, then the event goes to a listener set by the owner. Error state changes only through
 * updateErrorMsg and clearErrorMsg; checkError only evaluates the detector and shows nothing.
 */
package com.android.ttcjpaysdk.paymanager.bindcard.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ttcjpaysdk.utils.InputKeyboardHelper;
import com.android.ttcjpaysdk.view.TTCJPayPasteAwareEditText;
import com.ss.android.ugc.livelite.R;

/**
 * One labelled input row of the bind-card form (label, field, info button, error line), with the
 * keyboard that its field opens and the check that marks its text wrong.
 */
public class InputWrapper {

    public interface InputErrorDetector {
        /** True when the text is wrong. */
        boolean checkError(String text);
    }

    public static class InputData {
        public final String label;
        public final String hint;

        public InputData(String label, String hint) {
            this.label = label;
            this.hint = hint;
        }
    }

    protected final View rootView;
    protected final TextView labelView;
    protected final TTCJPayPasteAwareEditText editText;
    protected final TextView errorView;
    protected final ImageView infoButton;
    protected InputKeyboardHelper keyboardHelper;
    /**
     * Null means no rule, and checkError then reports every text as fine.
     */
    private InputErrorDetector errorDetector;
    /**
     * The owner's focus listener, called after the keyboard helper has been told about the focus.
     */
    private View.OnFocusChangeListener outerFocusListener;
    private boolean hasError;

    public InputWrapper(View rootView, InputKeyboardHelper keyboardHelper) {
        this.rootView = rootView;
        this.labelView = (TextView) rootView.findViewById(R.id.tt_cj_pay_input_label);
        this.editText = (TTCJPayPasteAwareEditText) rootView.findViewById(R.id.tt_cj_pay_input_edit);
        this.errorView = (TextView) rootView.findViewById(R.id.tt_cj_pay_input_error);
        this.infoButton = (ImageView) rootView.findViewById(R.id.tt_cj_pay_input_info);
        // Installed once here; setting another focus listener on the field itself would bypass
        // both the keyboard helper and outerFocusListener, so owners use setOnFocusChangeListener.
        this.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus is passed to the helper; losing focus reaches just the outer
                // listener.
                if (hasFocus && InputWrapper.this.keyboardHelper != null) {
                    InputWrapper.this.keyboardHelper.onFocus(editText);
                }
                if (outerFocusListener != null) {
                    outerFocusListener.onFocusChange(v, hasFocus);
                }
            }
        });
        // Goes through switchKeyboard so the first helper is bound the same way as later ones; a
        // null helper leaves the field unbound.
        switchKeyboard(keyboardHelper);
    }

    public void bindData(InputData data) {
        labelView.setText(data.label);
        editText.setHint(data.hint);
    }

    /**
     * Later focus events use the helper stored here.
     */
    public void switchKeyboard(InputKeyboardHelper keyboardHelper) {
        this.keyboardHelper = keyboardHelper;
        if (keyboardHelper != null) {
            keyboardHelper.bind(editText);
        }
    }

    public TTCJPayPasteAwareEditText getEditText() {
        return editText;
    }

    public String getInputText() {
        return editText.getText().toString();
    }

    public void setInputErrorDetector(InputErrorDetector detector) {
        this.errorDetector = detector;
    }

    public boolean checkError(String text) {
        return errorDetector != null && errorDetector.checkError(text);
    }

    /**
     * Sets hasError together with the visible text, so hasError and getErrorMsg stay in step with
     * the screen.
     */
    public void updateErrorMsg(String message) {
        hasError = true;
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the line from the layout, and the emptied text makes getErrorMsg return an
     * empty string.
     */
    public void clearErrorMsg() {
        hasError = false;
        errorView.setText("");
        errorView.setVisibility(View.GONE);
    }

    public boolean hasError() {
        return hasError;
    }

    public CharSequence getErrorMsg() {
        return errorView.getText();
    }

    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        this.outerFocusListener = listener;
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    public void enableInfoButton(View.OnClickListener listener) {
        infoButton.setVisibility(View.VISIBLE);
        infoButton.setOnClickListener(listener);
    }

    public void disableInfoButton() {
        infoButton.setVisibility(View.GONE);
        infoButton.setOnClickListener(null);
    }
}
