/*
 * A single status value records which input is up and sets which of the two buttons is visible;
 * each show or hide method sets it after acting on the panel and the input method manager. A
 * screen makes the helper with create, binds the edit text and buttons through the chained bind
 * calls, then forwards its onPause, onResume and onDestroy. Taps in the emoji panel arrive in
 * insertEmoji, which writes the code into the bound edit text at the cursor unless that would pass
 * the length limit.
 */
package com.ss.android.ugc.live.emoji.keyboard;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ss.android.ugc.live.emoji.view.EmojiPanel;

/**
 * Switches a comment input between the soft keyboard and the emoji panel: at most one of them
 * shows; the emoji button opens the panel, the keyboard button the keyboard. The state is kept
 * while the screen is paused and restored after.
 */
public class EmojiPanelHelper {
    /**
     * Values held in status and pausedStatus; restoreStatus treats any value other than 1, 2 or 3
     * like 0 and hides both inputs.
     */
    public static final int STATUS_ALL_HIDE = 0;
    public static final int STATUS_IME_SHOW = 1;
    public static final int STATUS_EMOJI_SHOW = 2;
    public static final int STATUS_IME_SHOW_FORCE = 3;

    /**
     * What a block asks the input panel to do.
     */
    public enum PanelStatus {
        ALL_HIDE, IME_SHOW, IME_SHOW_FORCE, EMOJI_SHOW
    }

    public interface EmojiOverFlowListener {
        void onOverFlow();
    }

    private final Activity activity;
    private final EmojiPanel emojiPanel;
    private EditText editText;
    /**
     * No limit until bindEmojiEditText sets one; the limit counts chars, so an emoji costs the
     * full length of its code.
     */
    private int maxLength = Integer.MAX_VALUE;
    private View emojiBtn;
    private View imeBtn;
    private EmojiOverFlowListener overFlowListener;
    private int status = STATUS_ALL_HIDE;
    /**
     * Status saved by onPause, read by onResume and restoreStatus.
     */
    private int pausedStatus = STATUS_ALL_HIDE;

    private EmojiPanelHelper(Activity activity, EmojiPanel emojiPanel) {
        this.activity = activity;
        this.emojiPanel = emojiPanel;
        if (emojiPanel != null) {
            // The panel's clicks go to insertEmoji for the helper's whole life; with a null panel
            // nothing is ever inserted.
            emojiPanel.setOnEmojiClickListener(this::insertEmoji);
        }
    }

    public static EmojiPanelHelper create(Activity activity, EmojiPanel emojiPanel) {
        return new EmojiPanelHelper(activity, emojiPanel);
    }

    /**
     * Returns this so the bind calls can be chained after create.
     */
    public EmojiPanelHelper bindEmojiEditText(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
        return this;
    }

    public EmojiPanelHelper bindEmojiBtn(View emojiBtn) {
        this.emojiBtn = emojiBtn;
        if (emojiBtn != null) {
            emojiBtn.setOnClickListener(v -> showEmojiPanel());
        }
        return this;
    }

    public EmojiPanelHelper bindImeBtn(View imeBtn) {
        this.imeBtn = imeBtn;
        if (imeBtn != null) {
            imeBtn.setOnClickListener(v -> showIme());
        }
        return this;
    }

    public void setEmojiOverFlowListener(EmojiOverFlowListener listener) {
        this.overFlowListener = listener;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Example: maxLength 10, text of 8 chars, code "[ab]" of 4 chars gives 12 > 10, so the
     * listener is told and nothing is inserted.
     */
    private void insertEmoji(String code) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        if (text.length() + code.length() > maxLength) {
            if (overFlowListener != null) {
                overFlowListener.onOverFlow();
            }
            return;
        }
        // getSelectionStart is -1 when the text has no selection; clamping to 0 then puts the
        // emoji at the start, and a selected range is not replaced.
        int start = Math.max(editText.getSelectionStart(), 0);
        text.insert(start, code);
    }

    /**
     * The status is set even when no edit text is bound or the input method manager is
     * unavailable.
     */
    public void showIme() {
        showImeInternal(InputMethodManager.SHOW_IMPLICIT);
        setStatus(STATUS_IME_SHOW);
    }

    public void showImeForce() {
        showImeInternal(InputMethodManager.SHOW_FORCED);
        setStatus(STATUS_IME_SHOW_FORCE);
    }

    private void showImeInternal(int flag) {
        // The panel is hidden first so the two inputs do not show together.
        if (emojiPanel != null) {
            emojiPanel.hide();
        }
        if (editText != null) {
            // Focus comes before showSoftInput, which opens the keyboard for the focused view.
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, flag);
            }
        }
    }

    public void showEmojiPanel() {
        // The keyboard goes first, so it does not cover or sit beside the panel.
        hideIme();
        if (emojiPanel != null) {
            emojiPanel.show();
        }
        setStatus(STATUS_EMOJI_SHOW);
    }

    public void hideEmojiAndIme() {
        hideIme();
        if (emojiPanel != null) {
            emojiPanel.hide();
        }
        setStatus(STATUS_ALL_HIDE);
    }

    /**
     * Changes no status; each caller that means a new state calls setStatus itself.
     */
    private void hideIme() {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Flags 0 hide the keyboard however it was shown, forced or not.
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    private void setStatus(int status) {
        this.status = status;
        // The button shown is the one that switches to the other input.
        if (emojiBtn != null) {
            emojiBtn.setVisibility(status == STATUS_EMOJI_SHOW ? View.GONE : View.VISIBLE);
        }
        if (imeBtn != null) {
            imeBtn.setVisibility(status == STATUS_EMOJI_SHOW ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows again what was shown when the screen paused.
     */
    public void restoreStatus() {
        // Example: a saved STATUS_IME_SHOW_FORCE reopens the keyboard with SHOW_FORCED and sets
        // that status again.
        switch (pausedStatus) {
            case STATUS_IME_SHOW:
                showIme();
                break;
            case STATUS_IME_SHOW_FORCE:
                showImeForce();
                break;
            case STATUS_EMOJI_SHOW:
                showEmojiPanel();
                break;
            default:
                hideEmojiAndIme();
                break;
        }
    }

    public void onPause() {
        // Saved before the keyboard is hidden; status itself is left as it was.
        pausedStatus = status;
        hideIme();
    }

    public void onResume() {
        // Only the emoji panel is shown again here; a keyboard saved by onPause comes back through
        // restoreStatus.
        if (pausedStatus == STATUS_EMOJI_SHOW) {
            showEmojiPanel();
        }
    }

    public void onDestroy() {
        hideIme();
        // Drops the listener so the helper no longer refers to the caller's callback.
        overFlowListener = null;
    }
}
