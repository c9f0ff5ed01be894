/*
 * Adapts an RxJava Action: each run asks the title block to report the ad captured at
 * construction, so every run reports that same ad.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.model.ad.SSAd;
import io.reactivex.functions.Action;

/** AdTitleBlock: the report entry of the report sheet. */
final class ReportAction implements Action {
    private final AdTitleBlock block;
    private final SSAd ad;

    ReportAction(AdTitleBlock block, SSAd ad) {
        this.block = block;
        this.ad = ad;
    }

    @Override
    public void run() throws Exception {
        block.reportAd(ad);
    }
}
