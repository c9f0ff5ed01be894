package com.ss.android.ugc.live.notice.redpoint.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.notice.redpoint.data.NoticeRepository;
import com.ss.android.ugc.live.notice.redpoint.data.UnreadNotice;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The notice tab's red dot and bubble: a signed-in user's unread count is asked at most every five
 * minutes (again on each resumed screen), and at once after a login.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeCountViewModelTest {
    private final AtomicInteger asked = new AtomicInteger();
    private final PublishSubject<IUserCenter.UserEvent> userEvents = PublishSubject.create();
    private final PublishSubject<ActivityEvent> activityEvents = PublishSubject.create();

    private final NoticeCountViewModel viewModel = new NoticeCountViewModel(
            proxy(IUserCenter.class, "currentUserStateChange", userEvents),
            new NoticeRepository(() -> {
                asked.incrementAndGet();
                Response<UnreadNotice> response = new Gson().fromJson("{\"data\":{\"has_new\":true,\"notice_list\":[{}]}}",
                        new TypeToken<Response<UnreadNotice>>() {}.getType());
                return rx.Observable.just(response);
            }),
            proxy(ActivityMonitor.class, "activityStatus", activityEvents));

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, String method, Object answer) {
        // isLogin answers true: the count is only asked for a signed-in user.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, args) -> m.getName().equals(method) ? answer : "isLogin".equals(m.getName()) ? true : null);
    }

    private void waitForAnswers(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while ((asked.get() < count || viewModel.redPointData().getValue() == null) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newNoticesLightTheDotAndFillTheBubble() throws Exception {
        viewModel.tryStart();
        waitForAnswers(1);

        assertEquals(NoticeCountViewModel.State.HAS_NEW, viewModel.redPointData().getValue());
        assertNotNull(viewModel.bubbleData().getValue());
        assertEquals(1, viewModel.bubbleData().getValue().getNoticeList().size());
    }

    @Test
    public void aResumeWithinFiveMinutesAsksNothingButALoginAsksAgain() throws Exception {
        viewModel.tryStart();
        waitForAnswers(1);

        activityEvents.onNext(ActivityEvent.ofResume(null));
        userEvents.onNext(new IUserCenter.UserEvent(IUserCenter.Status.Update, null));
        waitForAnswers(1);
        assertEquals(1, asked.get());

        userEvents.onNext(new IUserCenter.UserEvent(IUserCenter.Status.Login, null));
        waitForAnswers(2);
        assertEquals(2, asked.get());
    }
}
