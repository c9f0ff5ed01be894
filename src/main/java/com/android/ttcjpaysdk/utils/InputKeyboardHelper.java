/*
 * Decides, for each input, whether focus brings up the SDK's TTCJPayKeyboardView or the system
 * soft keyboard, and keeps the other one hidden. The choice is fixed at construction. bind sets an
 * EditText's focus behaviour once, and onFocus on each focus gain shows the chosen keyboard, wires
 * its delete key and reports the change to the show/hide listener. The static helpers show or hide
 * either keyboard on their own and need no instance.
 */
package com.android.ttcjpaysdk.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.ttcjpaysdk.view.TTCJPayKeyboardView;

/**
 * Which keyboard an input uses: the SDK's number pad (isCustomKeyboard; with "X" for ID numbers)
 * or the system one. bind(EditText) makes focus open the right one; the listener hears the pad
 * open and close.
 */
public class InputKeyboardHelper {
    /**
     * Called with true when the number pad is shown and with false when hideCustomKeyboard hides
     * it; the system keyboard is never reported.
     */
    public interface KeyboardShowHideListener {
        void onShow(boolean isExpand);
    }

    /**
     * Fired by the number pad's delete key through the key listener set in onFocus.
     */
    public interface IOnDeleteListener {
        void onDelete();
    }

    /**
     * These are final, so one instance always drives the same keyboard and the same ID-number
     * mode.
     */
    private final boolean isCustomKeyboard;
    private final TTCJPayKeyboardView keyboardView;
    private final boolean isIdCard;
    /**
     * Both listeners are read when events happen, so setting them after bind or onFocus still
     * takes effect.
     */
    private KeyboardShowHideListener showHideListener;
    private IOnDeleteListener onDeleteListener;

    public InputKeyboardHelper(boolean isCustomKeyboard, TTCJPayKeyboardView keyboardView) {
        this(isCustomKeyboard, keyboardView, false);
    }

    public InputKeyboardHelper(boolean isCustomKeyboard, TTCJPayKeyboardView keyboardView, boolean isIdCard) {
        this.isCustomKeyboard = isCustomKeyboard;
        this.keyboardView = keyboardView;
        this.isIdCard = isIdCard;
    }

    public void setOnExpandCollapseListener(KeyboardShowHideListener listener) {
        this.showHideListener = listener;
    }

    public void setOnDeleteListener(IOnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    public boolean isCustomKeyboard() {
        return isCustomKeyboard;
    }

    public void bind(EditText editText) {
        // Below API 21 neither branch runs and the EditText keeps its default behaviour; onFocus
        // still hides the system keyboard when the pad is used.
        if (isCustomKeyboard && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(true);
        }
    }

    /**
     * Called when the bound input gains focus: opens its keyboard and closes the other one.
     */
    public void onFocus(final EditText editText) {
        Context context = editText.getContext();
        // If the custom flag is set but the keyboard view is null, the system keyboard is used
        // instead.
        if (isCustomKeyboard && keyboardView != null) {
            // The system keyboard is hidden first so the two keyboards are not shown together.
            hideSystemKeyboard(context, editText);
            keyboardView.bindEditText(editText, isIdCard);
            // The delete callback reads the helper's delete listener when the key is pressed, not
            // when focus was gained.
            keyboardView.setOnKeyListener(new TTCJPayKeyboardView.OnKeyListener() {
                @Override
                public void onDelete() {
                    if (onDeleteListener != null) {
                        onDeleteListener.onDelete();
                    }
                }
            });
            keyboardView.setVisibility(View.VISIBLE);
            if (showHideListener != null) {
                showHideListener.onShow(true);
            }
        } else {
            // Hides the number pad first, which reports onShow(false) only if the pad was visible.
            hideCustomKeyboard(context, keyboardView, showHideListener);
            showSystemKeyboard(context, editText);
        }
    }

    public static void showSystemKeyboard(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSystemKeyboard(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Closes the number pad; true when it was open.
     */
    public static boolean hideCustomKeyboard(Context context, TTCJPayKeyboardView keyboardView,
                                             KeyboardShowHideListener listener) {
        // A null or already hidden view returns false without notifying, so repeated calls notify
        // the listener at most once per show.
        if (keyboardView == null || keyboardView.getVisibility() != View.VISIBLE) {
            return false;
        }
        keyboardView.setVisibility(View.GONE);
        if (listener != null) {
            listener.onShow(false);
        }
        return true;
    }
}
