/*
 * An RxJava Consumer holding one view model; every Response it accepts is handed unchanged to
 * onVideoReported, leaving the handling of the result to the view model.
 */
package com.ss.android.ugc.live.report.viewmodel;

import com.ss.android.ugc.core.model.Response;

import io.reactivex.functions.Consumer;

/**
 * Hands a successful video report answer to the view model.
 */
final class ReportVideoSuccessHandler implements Consumer<Response<Object>> {
    private final ReportViewModel viewModel;

    ReportVideoSuccessHandler(ReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Response<Object> response) throws Exception {
        this.viewModel.onVideoReported(response);
    }
}
