package com.ss.android.ugc.live.detail.moc;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Whether the first video of the detail pager is logged as shown although no swipe brought it
 * (the pager was opened by a push or at launch).
 */
@Singleton
public class DetailMocHelper {
    private boolean showWithoutDraw;

    @Inject
    public DetailMocHelper() {
    }

    public void enableShowWithoutDraw(boolean enable) {
        this.showWithoutDraw = enable;
    }

    public boolean isShowWithoutDraw() {
        return showWithoutDraw;
    }
}
