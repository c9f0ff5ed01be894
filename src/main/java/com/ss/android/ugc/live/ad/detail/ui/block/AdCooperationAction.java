/*
 * Binds one SSAd to AdTitleBlock.openAdCooperation as a no-argument RxJava Action, so the report
 * sheet's entry can run it later.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.model.ad.SSAd;
import io.reactivex.functions.Action;

/** AdTitleBlock: the ad cooperation entry of the report sheet. */
final class AdCooperationAction implements Action {
    private final AdTitleBlock block;
    private final SSAd ad;

    AdCooperationAction(AdTitleBlock block, SSAd ad) {
        this.block = block;
        // The ad is captured here, so a later change of the block's ad does not reach this action.
        this.ad = ad;
    }

    @Override
    public void run() throws Exception {
        block.openAdCooperation(ad);
    }
}
