/*
 * Reads the current clipboard as a plain string. At class load it picks once between the
 * android.content clipboard API (Honeycomb and later) and the older android.text one. Both paths
 * go through the lancet wrappers, so each read is stack-logged and the primary-clip read may be
 * intercepted. The non-redirected paths return an empty string rather than null when no text is
 * available.
 */
package com.bytedance.polaris.utils;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ClipboardCompat {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set exactly once in the static initializer below; getClipBoardText relies on it being
     * non-null.
     */
    private static ClipboardImpl impl;

    public static String getClipBoardText(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, (Object)null, changeQuickRedirect, true, 769, new Class[]{Context.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{context}, (Object)null, changeQuickRedirect, true, 769, new Class[]{Context.class}, String.class) : impl.getClipBoardText(context);
    }

    static {
        // HONEYCOMB is API 11. From that level on, the android.content ClipboardManager with typed
        // clips is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            impl = new ClipboardCompat.HoneycombClipboardImpl();
        } else {
            impl = new ClipboardCompat.BaseClipboardImpl();
        }

    }

    private static class HoneycombClipboardImpl implements ClipboardCompat.ClipboardImpl {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public String getClipBoardText(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 772, new Class[]{Context.class}, String.class)) {
                return (String)PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 772, new Class[]{Context.class}, String.class);
            } else {
                // getSystemService can return null, in which case there is no clipboard and empty
                // text is returned.
                ClipboardManager cm = (ClipboardManager)context.getSystemService("clipboard");
                if (cm == null) {
                    return "";
                } else {
                    try {
                        // A clip is read only if its description lists text/plain or text/html.
                        // Each hasMimeType test calls the wrapper again, so the description is
                        // fetched and logged once or twice. Any other clip falls through to the
                        // empty result.
                        if (ClipboardCompat$HoneycombClipboardImpl$_lancet.hasPrimaryClip(cm) && (ClipboardCompat$HoneycombClipboardImpl$_lancet.getPrimaryClipDescription(cm).hasMimeType("text/plain") || ClipboardCompat$HoneycombClipboardImpl$_lancet.getPrimaryClipDescription(cm).hasMimeType("text/html"))) {
                            // Only the first item is read. If getPrimaryClip was intercepted and
                            // returned null, this dereference throws and the catch below yields
                            // empty text.
                            ClipData.Item item = ClipboardCompat$HoneycombClipboardImpl$_lancet.getPrimaryClip(cm).getItemAt(0);
                            if (item.getText() == null) {
                                return "";
                            } else {
                                CharSequence charseq = item.getText();
                                return charseq == null ? "" : charseq.toString();
                            }
                        }
                    } catch (Throwable ignored) {
                        // Reading the clipboard may fail; fall back to empty text.
                    }

                    return "";
                }
            }
        }
    }

    private static class BaseClipboardImpl implements ClipboardCompat.ClipboardImpl {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        @NonNull
        public String getClipBoardText(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 770, new Class[]{Context.class}, String.class)) {
                return (String)PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 770, new Class[]{Context.class}, String.class);
            } else {
                // Casts to the older android.text.ClipboardManager, which only offers getText.
                android.text.ClipboardManager cm = (android.text.ClipboardManager)context.getSystemService("clipboard");
                if (cm == null) {
                    return "";
                } else {
                    CharSequence charseq = ClipboardCompat$BaseClipboardImpl$_lancet.getText(cm);
                    return charseq == null ? "" : charseq.toString();
                }
            }
        }
    }

    /**
     * There is one implementation per API level, and impl holds the one chosen at class load.
     */
    protected interface ClipboardImpl {
        String getClipBoardText(Context context);
    }
}
