/*
 * As an RxJava error Consumer it forwards each Throwable unchanged to onCommentReportFailed,
 * keeping the failure handling in the view model it was built with.
 */
package com.ss.android.ugc.live.report.viewmodel;

import io.reactivex.functions.Consumer;

/**
 * Hands a failed comment report to the view model.
 */
final class ReportCommentErrorHandler implements Consumer<Throwable> {
    private final ReportViewModel viewModel;

    ReportCommentErrorHandler(ReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.viewModel.onCommentReportFailed(throwable);
    }
}
