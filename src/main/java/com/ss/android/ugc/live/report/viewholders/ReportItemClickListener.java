/*
 * Each instance binds one holder to one reason; onClick passes both, plus the tapped view, to the
 * holder's selectReason, which decides what selecting means.
 */
package com.ss.android.ugc.live.report.viewholders;

import android.view.View;

import com.ss.android.ugc.live.report.model.ReportReason;

/**
 * A click on a reason row selects that row's reason.
 */
final class ReportItemClickListener implements View.OnClickListener {
    private final ReportViewHolder holder;
    private final ReportReason reason;

    ReportItemClickListener(ReportViewHolder holder, ReportReason reason) {
        this.holder = holder;
        this.reason = reason;
    }

    @Override
    public void onClick(View v) {
        this.holder.selectReason(this.reason, v);
    }
}
