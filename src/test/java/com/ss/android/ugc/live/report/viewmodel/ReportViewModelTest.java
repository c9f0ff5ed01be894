package com.ss.android.ugc.live.report.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.report.api.ReportApi;
import com.ss.android.ugc.live.report.model.ReportReason;
import com.ss.android.ugc.live.report.repository.ReportRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Reporting: a reason must be chosen, the chosen reason's type is what the request carries, and
 * the screen hears whether the report went through.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportViewModelTest {
    private final List<Object[]> reports = new ArrayList<>();
    private Observable<Response<Object>> answer;
    private ReportViewModel viewModel;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        ReportApi api = (ReportApi) Proxy.newProxyInstance(ReportApi.class.getClassLoader(), new Class<?>[]{ReportApi.class}, (proxy, method, args) -> {
            if ("report".equals(method.getName())) {
                reports.add(args);
                return answer;
            }
            throw new UnsupportedOperationException(method.getName());
        });
        viewModel = new ReportViewModel(new ReportRepository(api));
        viewModel.reported().observeForever(b -> { });
        viewModel.getReportException().observeForever(t -> { });
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static ReportReason reason(int type) {
        return new Gson().fromJson("{\"text\":\"Spam\",\"type\":" + type + "}", ReportReason.class);
    }

    @Test
    public void chosenReasonIsSentAndTheReportConfirmed() {
        assertFalse(viewModel.canSubmit());
        ReportReason spam = reason(3);
        viewModel.setChecked(spam);
        answer = Observable.just(new Response<>());

        viewModel.report("video", 42L, 7L, "{}");
        ShadowLooper.idleMainLooper();

        assertTrue(viewModel.canSubmit());
        assertSame(spam, viewModel.getSelectedReason());
        assertEquals(3, reports.get(0)[3]);
        assertEquals(42L, reports.get(0)[1]);
        assertTrue(viewModel.reported().getValue());
    }

    @Test
    public void failedReportIsPassedOnWithItsError() {
        viewModel.setChecked(reason(5));
        IOException error = new IOException("offline");
        answer = Observable.error(error);

        viewModel.reportUser("user", 9L, "{}");
        ShadowLooper.idleMainLooper();

        assertFalse(viewModel.reported().getValue());
        assertSame(error, viewModel.getReportException().getValue());
    }
}
