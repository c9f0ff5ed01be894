/*
 * As an RxJava Consumer it fits subscribe as the success callback; each answer goes unchanged to
 * the onAdReported method of the view model it was built with.
 */
package com.ss.android.ugc.live.report.viewmodel;

import com.ss.android.ugc.core.model.Response;

import io.reactivex.functions.Consumer;

/**
 * Hands a successful ad report answer to the view model.
 */
final class ReportAdSuccessHandler implements Consumer<Response<Object>> {
    private final ReportViewModel viewModel;

    ReportAdSuccessHandler(ReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Response<Object> response) throws Exception {
        this.viewModel.onAdReported(response);
    }
}
