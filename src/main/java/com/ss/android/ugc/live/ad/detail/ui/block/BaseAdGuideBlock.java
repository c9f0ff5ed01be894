package com.ss.android.ugc.live.ad.detail.ui.block;

/**
 * A block that shows a guide over the ad video when it ends. Subclasses show and hide their own
 * view; this base keeps whether a guide is shown.
 */
public abstract class BaseAdGuideBlock extends BaseAdBlock {
    private boolean guideVisible;

    public void onGuideShow() {
        guideVisible = true;
    }

    public void onGuideHide() {
        guideVisible = false;
    }

    public boolean isGuideVisible() {
        return guideVisible;
    }
}
