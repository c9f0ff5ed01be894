/*
 * Turns a FileNotFoundException raised while opening a RandomAccessFile into this IOException
 * subtype, carrying the original message behind a fixed prefix; the private constructor leaves the
 * static rethrow as the only way to create one.
 */
package com.ss.android.ugc.live.plugin.download.exceptions;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.FileNotFoundException;
import java.io.IOException;

public class NewRandomAccessFileException extends IOException {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void rethrowFileNotFoundException(FileNotFoundException e) throws NewRandomAccessFileException {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, true, 11939, new Class[]{FileNotFoundException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, true, 11939, new Class[]{FileNotFoundException.class}, Void.TYPE);
        } else {
            // A null argument yields the bare prefix; only the message is kept, not the cause or
            // its stack trace. If a patch handles the call, the method may return without
            // throwing.
            throw new NewRandomAccessFileException("New RandomAccessFile: " + (e != null ? e.getMessage() : ""));
        }
    }

    private NewRandomAccessFileException(String message) {
        super(message);
    }
}
