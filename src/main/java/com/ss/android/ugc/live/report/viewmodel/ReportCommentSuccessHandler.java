/*
 * An RxJava Consumer bound to one view model at construction; every Response it accepts goes
 * unchanged to onCommentReported, where the result is handled.
 */
package com.ss.android.ugc.live.report.viewmodel;

import com.ss.android.ugc.core.model.Response;

import io.reactivex.functions.Consumer;

/**
 * Hands a successful comment report answer to the view model.
 */
final class ReportCommentSuccessHandler implements Consumer<Response<Object>> {
    private final ReportViewModel viewModel;

    ReportCommentSuccessHandler(ReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Response<Object> response) throws Exception {
        this.viewModel.onCommentReported(response);
    }
}
