package com.ss.android.ugc.live.ad.download;

import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.ugc.core.utils.GlobalContext;

/** The app-wide downloader the ad buttons bind to. */
public final class AdDownloaderHolder {
    private AdDownloaderHolder() {
    }

    public static TTDownloader getDownloader() {
        return TTDownloader.inst(GlobalContext.getContext());
    }
}
