/*
 * Each static method assigns one ReportActivity field the value it is given, with no checks; the
 * private constructor leaves only these static calls.
 */
package com.ss.android.ugc.live.report;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.live.report.adapter.ReportAdapter;

/**
 * Sets ReportActivity's injected members, which are package-private.
 */
public final class ReportActivity_MembersInjector {
    private ReportActivity_MembersInjector() {
    }

    public static void injectReportAdapter(ReportActivity instance, ReportAdapter reportAdapter) {
        instance.reportAdapter = reportAdapter;
    }

    public static void injectViewModelFactory(ReportActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
