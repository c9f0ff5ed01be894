package com.ss.android.ugc.share.sharelet;

/**
 * The sharelet a share-panel platform hands its content to. Each share target (WeChat, QQ, ...)
 * is an outside service; none is joined here, so a platform built with a sharelet keeps it only
 * for whoever asks through getSharelet().
 */
public interface DialogLayoutRunnable {
}
