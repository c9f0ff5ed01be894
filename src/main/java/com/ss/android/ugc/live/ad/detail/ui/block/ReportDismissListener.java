/*
 * Relays the dialog's dismiss callback to the title block, passing along the dialog that was
 * dismissed, without any check or change.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.content.DialogInterface;

/** AdTitleBlock: the report sheet closed. */
final class ReportDismissListener implements DialogInterface.OnDismissListener {
    private final AdTitleBlock block;

    ReportDismissListener(AdTitleBlock block) {
        this.block = block;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        block.onReportDialogDismiss(dialog);
    }
}
