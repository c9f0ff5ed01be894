/*
 * Holds four error detectors, each taking raw text and answering whether it is wrong, and one
 * TextWatcher class that runs a detector on every edit. The watcher strips spaces and regroups
 * mainland IDs in place when asked. It then shows or clears the wrapper's error line with one
 * shared message and calls the listener. The three watcher factories differ only in whether
 * mainland grouping is on. The detector is passed in separately, so any detector can be paired
 * with any watcher. Empty text is never an error for these detectors, so they do not enforce that
 * a field is filled.
 */
package com.android.ttcjpaysdk.paymanager.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.android.ttcjpaysdk.paymanager.bindcard.wrapper.InputWrapper;
import com.ss.android.ugc.livelite.R;

/**
 * The checks of the bind-card form: names and the three kinds of ID number, and the watchers
 * that apply them while the user types.
 */
public class InputCheckUtils {

    /**
     * Called at the end of each watched edit, after the error line has been updated.
     */
    public interface AfterTextChangedListener {
        void afterTextChanged();
    }

    /**
     * Weights for the first 17 digits of an 18-character mainland ID.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11.
     */
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Mainland ID (spaces ignored): digits, an "X" only as the 18th character, at most 18
     * characters, and a full 18-character number must carry the right check character.
     */
    public static InputWrapper.InputErrorDetector generateMainlandErrorDetector() {
        return new InputWrapper.InputErrorDetector() {
            @Override
            public boolean checkError(String text) {
                // Upper-casing lets a lower-case x pass as the check character.
                String id = text == null ? "" : text.replace(" ", "").toUpperCase();
                // Too long is wrong even when every character is valid.
                if (id.length() > 18) {
                    return true;
                }
                for (int i = 0; i < id.length(); i++) {
                    char c = id.charAt(i);
                    // Character.isDigit also accepts digits of other scripts, so c < 128 keeps
                    // only 0-9; X passes only at index 17.
                    if (!(Character.isDigit(c) && c < 128) && !(c == 'X' && i == 17)) {
                        return true;
                    }
                }
                // Shorter numbers pass on the character rules alone, so an incomplete ID shows no
                // error while typing.
                if (id.length() == 18) {
                    int sum = 0;
                    for (int i = 0; i < 17; i++) {
                        // The loop above ensures that the first 17 characters are ASCII digits, so
                        // c - '0' is always 0 to 9.
                        sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
                    }
                    // For example, a weighted sum of 167 gives 167 % 11 = 2, so the 18th character
                    // must be 'X'.
                    return ID_CHECK_CODES[sum % 11] != id.charAt(17);
                }
                return false;
            }
        };
    }

    /**
     * Hong Kong / Macau permit: "H" or "M" and then up to ten digits.
     */
    public static InputWrapper.InputErrorDetector generateHKMacauErrorDetector() {
        return new InputWrapper.InputErrorDetector() {
            @Override
            public boolean checkError(String text) {
                String id = text == null ? "" : text.replace(" ", "").toUpperCase();
                // Empty text passes, "H" alone passes, "h123" passes after upper-casing, while
                // "A123" and an H followed by 11 digits fail.
                return id.length() > 0 && !id.matches("[HM][0-9]{0,10}");
            }
        };
    }

    /**
     * Taiwan permit: up to ten digits.
     */
    public static InputWrapper.InputErrorDetector generateTWErrorDetector() {
        return new InputWrapper.InputErrorDetector() {
            @Override
            public boolean checkError(String text) {
                String id = text == null ? "" : text.replace(" ", "");
                // Empty text and up to ten digits pass; a letter or an eleventh digit fails.
                return !id.matches("[0-9]{0,10}");
            }
        };
    }

    /**
     * Names: Chinese characters, Latin letters, the separators "·" and "•" and spaces; it may not
     * start with a separator or a space.
     */
    public static InputWrapper.InputErrorDetector generateNameErrorDetector() {
        return new InputWrapper.InputErrorDetector() {
            @Override
            public boolean checkError(String text) {
                // Empty or null text is not an error.
                if (text == null || text.length() == 0) {
                    return false;
                }
                char first = text.charAt(0);
                // Checked separately, because the pattern below accepts these characters in any
                // position.
                if (first == '·' || first == '•' || first == ' ') {
                    return true;
                }
                // The range u4e00 to u9fa5 covers the common CJK ideographs; digits and other
                // punctuation fail.
                return !text.matches("[\\u4e00-\\u9fa5a-zA-Z·• ]+");
            }
        };
    }

    /**
     * Mainland IDs are shown as "110101 19900307 1234": the watcher puts the spaces in, then
     * checks the number.
     */
    public static TextWatcher generateMainlandTextWatcher(Context context, InputWrapper wrapper,
                                                          AfterTextChangedListener listener,
                                                          InputWrapper.InputErrorDetector detector) {
        // Only the mainland watcher regroups the text; the others leave spaces as typed.
        return new CheckingTextWatcher(context, wrapper, listener, detector, true);
    }

    public static TextWatcher generateHKMacauTextWatcher(Context context, InputWrapper wrapper,
                                                         AfterTextChangedListener listener,
                                                         InputWrapper.InputErrorDetector detector) {
        return new CheckingTextWatcher(context, wrapper, listener, detector, false);
    }

    public static TextWatcher generateTWTextWatcher(Context context, InputWrapper wrapper,
                                                    AfterTextChangedListener listener,
                                                    InputWrapper.InputErrorDetector detector) {
        return new CheckingTextWatcher(context, wrapper, listener, detector, false);
    }

    /** "110101199003071234" becomes "110101 19900307 1234". */
    public static String formatMainlandId(String id) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < id.length(); i++) {
            // A space goes before the 7th and the 15th character; text longer than 18 characters
            // continues with no further space.
            if (i == 6 || i == 14) {
                builder.append(' ');
            }
            builder.append(id.charAt(i));
        }
        return builder.toString();
    }

    /**
     * Shared by all three factories; the formatting flag blocks the nested afterTextChanged that
     * its own replace call sends.
     */
    private static class CheckingTextWatcher implements TextWatcher {
        private final Context context;
        private final InputWrapper wrapper;
        private final AfterTextChangedListener listener;
        private final InputWrapper.InputErrorDetector detector;
        private final boolean formatMainland;
        private boolean formatting;

        CheckingTextWatcher(Context context, InputWrapper wrapper, AfterTextChangedListener listener,
                            InputWrapper.InputErrorDetector detector, boolean formatMainland) {
            this.context = context;
            this.wrapper = wrapper;
            this.listener = listener;
            this.detector = detector;
            this.formatMainland = formatMainland;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Returning here skips the check and the listener for the nested call, so each user
            // edit runs them once.
            if (formatting) {
                return;
            }
            // The detector always sees the text without spaces, whatever grouping is on screen.
            String raw = s.toString().replace(" ", "");
            if (formatMainland) {
                String formatted = formatMainlandId(raw);
                // Replacing only when the text differs ends the cycle after one pass.
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
            // A null detector clears any error instead.
            if (detector != null && detector.checkError(raw)) {
                wrapper.updateErrorMsg(context.getString(R.string.qa));
            } else {
                wrapper.clearErrorMsg();
            }
            // Runs last, so the listener sees the updated hasError state.
            if (listener != null) {
                listener.afterTextChanged();
            }
        }
    }
}
