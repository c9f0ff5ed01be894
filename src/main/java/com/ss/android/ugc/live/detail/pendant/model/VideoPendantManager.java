package com.ss.android.ugc.live.detail.pendant.model;

/**
 * Holds the operation pendant that was pushed for the detail pages, until another replaces it.
 */
public final class VideoPendantManager {
    private static final VideoPendantManager INSTANCE = new VideoPendantManager();

    private volatile PendantOperateInfo currentVideoPendantMsg;

    private VideoPendantManager() {
    }

    public static VideoPendantManager inst() {
        return INSTANCE;
    }

    public PendantOperateInfo getCurrentVideoPendantMsg() {
        return currentVideoPendantMsg;
    }

    public void setCurrentVideoPendantMsg(PendantOperateInfo info) {
        this.currentVideoPendantMsg = info;
    }
}
