/*
 * Enumerates red-dot sources, each with an id that is a distinct power of two (2, 8 and 16), so
 * any set of them fits in one int bit mask without overlap.
 */
package com.ss.android.ugc.core.depend.reddot;

import com.meituan.robust.ChangeQuickRedirect;

public enum RedDotSource {
    Message(1 << 1), UPGRADE(1 << 3), DOWNLOAD(1 << 4);

    public static ChangeQuickRedirect changeQuickRedirect;

    public final int getId() {
        return id;
    }

    private final int id;

    private RedDotSource(int id) {
        this.id = id;
    }
}
