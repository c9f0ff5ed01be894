package com.ss.android.ugc.live.ad.download;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.ugc.core.model.ad.SSAd;

/** How an ad's download button behaves. */
public final class AdDownloadControllers {
    private AdDownloadControllers() {
    }

    public static DownloadController createDownloadController(SSAd ad) {
        // An ad whose pause button is hidden (style 1) cannot be paused.
        return new DownloadController.Builder()
                .setLinkMode(0)
                .setDownloadMode(0)
                .setEnablePause(ad == null || ad.getPauseDownloadButtonStyle() != 1)
                .setAddToManage(true)
                .build();
    }
}
