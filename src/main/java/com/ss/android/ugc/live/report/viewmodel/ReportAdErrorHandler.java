package com.ss.android.ugc.live.report.viewmodel;

import io.reactivex.functions.Consumer;

/**
 * Hands a failed ad report to the view model.
 */
final class ReportAdErrorHandler implements Consumer<Throwable> {
    private final ReportViewModel viewModel;

    ReportAdErrorHandler(ReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.viewModel.onAdReportFailed(throwable);
    }
}
