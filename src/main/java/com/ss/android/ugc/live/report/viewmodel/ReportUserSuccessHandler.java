/*
 * An RxJava Consumer holding one view model; each Response it accepts is passed unchanged to
 * onUserReported, so the result is handled in the view model.
 */
package com.ss.android.ugc.live.report.viewmodel;

import com.ss.android.ugc.core.model.Response;

import io.reactivex.functions.Consumer;

/**
 * Hands a successful user report answer to the view model.
 */
final class ReportUserSuccessHandler implements Consumer<Response<Object>> {
    private final ReportViewModel viewModel;

    ReportUserSuccessHandler(ReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Response<Object> response) throws Exception {
        this.viewModel.onUserReported(response);
    }
}
