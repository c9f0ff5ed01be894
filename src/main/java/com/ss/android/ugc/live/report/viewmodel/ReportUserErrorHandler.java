/*
 * An RxJava Consumer for errors: each Throwable goes as it is to onUserReportFailed of the view
 * model given to the constructor.
 */
package com.ss.android.ugc.live.report.viewmodel;

import io.reactivex.functions.Consumer;

/**
 * Hands a failed user report to the view model.
 */
final class ReportUserErrorHandler implements Consumer<Throwable> {
    private final ReportViewModel viewModel;

    ReportUserErrorHandler(ReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.viewModel.onUserReportFailed(throwable);
    }
}
