package com.android.ttcjpaysdk.view;

import android.content.ClipData;
import android.content.ClipboardManager;

/**
 * Hook woven around clipboard reads of the SDK's views (the build's privacy hook): reads the
 * primary clip.
 */
public class OriginSpanClickListener {
    public static ClipData getPrimaryClip(ClipboardManager clipboardManager) {
        return clipboardManager.getPrimaryClip();
    }
}
