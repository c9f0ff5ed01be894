package com.ss.android.ugc.live.report.di;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.bytedance.retrofit2.Retrofit;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.report.ReportActivity_MembersInjector;
import com.ss.android.ugc.live.report.adapter.ReportAdapter;
import com.ss.android.ugc.live.report.api.ReportApi;
import com.ss.android.ugc.live.report.repository.ReportRepository;
import com.ss.android.ugc.live.report.viewmodel.ReportViewModel;

import dagger.android.AndroidInjector;

/**
 * The report screen's objects: its request api, repository, the view model factory and the
 * injector of the screen itself (adapter and factory).
 */
public class ReportModule {
    public ReportApi provideReportApi(Retrofit retrofit) {
        return retrofit.create(ReportApi.class);
    }

    public ReportRepository provideReportRepository(ReportApi api) {
        return new ReportRepository(api);
    }

    /**
     * A factory that makes the report view model; other view models are not its business.
     */
    public ViewModelProvider.Factory provideReportViewModelFactory(final ReportRepository repository) {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                if (modelClass.isAssignableFrom(ReportViewModel.class)) {
                    return (T) new ReportViewModel(repository);
                }
                throw new IllegalArgumentException("not a report view model: " + modelClass);
            }
        };
    }

    /**
     * The injector the app's activity injector map holds for ReportActivity.
     */
    public AndroidInjector.Factory<ReportActivity> provideReportActivityInjector(final Retrofit retrofit) {
        return activity -> instance -> {
            ReportActivity_MembersInjector.injectReportAdapter(instance, new ReportAdapter());
            ReportActivity_MembersInjector.injectViewModelFactory(instance, provideReportViewModelFactory(provideReportRepository(provideReportApi(retrofit))));
        };
    }
}
