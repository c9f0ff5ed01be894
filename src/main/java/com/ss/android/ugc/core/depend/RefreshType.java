package com.ss.android.ugc.core.depend;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The reported type string is "cold_start" only for PRE_FEED. PULL, CLICK and TIMEOUT all report
 * "normal", so the type string alone cannot tell them apart.
 */
public enum RefreshType {
    /**
     * cold start feed
     */
    PRE_FEED("cold_start"),
    /**
     * pull to ref
     */
    PULL("normal"),

    /**
     * click to ref
     */
    CLICK("normal"),
    /**
     * refresh on timeout
     */
    TIMEOUT("normal");

    public static ChangeQuickRedirect changeQuickRedirect;
    private final String type;

    RefreshType(String type) {
        this.type = type;
    }

    /**
     * Returns the reporting string, which is not the enum name.
     */
    public String getType() {
        return type;
    }
}
