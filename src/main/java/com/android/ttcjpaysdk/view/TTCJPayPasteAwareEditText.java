/*
 * Intercepts the paste action of this edit text so a registered listener can see the clipboard
 * text first and allow or cancel the default paste. onTextContextMenuItem takes the first item of
 * the clip returned by OriginSpanClickListener.getPrimaryClip and hands its text to the listener;
 * other menu actions, a missing clipboard or clip, and a missing listener or text fall through to
 * the superclass handling.
 */
package com.android.ttcjpaysdk.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.android.ttcjpaysdk.view.OriginSpanClickListener;

public class TTCJPayPasteAwareEditText extends AppCompatEditText {

    /**
     * Returning true lets the normal paste run; returning false cancels it and
     * onTextContextMenuItem then reports false.
     */
    public interface OnPasteListener {
        boolean onPaste(String pasteValue);
    }

    private OnPasteListener pasteListener;

    public void setOnPasteListener(OnPasteListener pasteListener) {
        this.pasteListener = pasteListener;
    }

    public TTCJPayPasteAwareEditText(Context context) {
        super(context);
    }

    public TTCJPayPasteAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTCJPayPasteAwareEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        String pasteText = null;
        if (id == android.R.id.paste) {
            ClipboardManager clipboard = (ClipboardManager) getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null || OriginSpanClickListener.getPrimaryClip(clipboard) == null) {
                return super.onTextContextMenuItem(id);
            }

            // Only the first clip item is used; an empty clip yields no item, so the listener is
            // not called.
            ClipData.Item item = OriginSpanClickListener.getPrimaryClip(clipboard).getItemCount() > 0
                    ? OriginSpanClickListener.getPrimaryClip(clipboard).getItemAt(0) : null;
            pasteText = item != null && item.getText() != null ? item.getText().toString() : null;

            if (pasteListener != null && pasteText != null) {
                return pasteListener.onPaste(pasteText) ? super.onTextContextMenuItem(id) : false;
            }
        }
        return super.onTextContextMenuItem(id);
    }
}
