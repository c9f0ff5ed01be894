/*
 * An RxJava Consumer for errors; every Throwable it accepts is handed unchanged to
 * onVideoReportFailed on the view model fixed at construction.
 */
package com.ss.android.ugc.live.report.viewmodel;

import io.reactivex.functions.Consumer;

/**
 * Hands a failed video report to the view model.
 */
final class ReportVideoErrorHandler implements Consumer<Throwable> {
    private final ReportViewModel viewModel;

    ReportVideoErrorHandler(ReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.viewModel.onVideoReportFailed(throwable);
    }
}
