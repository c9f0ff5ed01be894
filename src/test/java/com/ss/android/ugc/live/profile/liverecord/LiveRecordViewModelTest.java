package com.ss.android.ugc.live.profile.liverecord;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.profile.liverecord.api.LiveRecordApi;
import com.ss.android.ugc.live.profile.liverecord.repository.LiveRecordRepository;
import com.ss.android.ugc.live.profile.liverecord.viewmodel.LiveRecordViewModel;
import com.ss.android.ugc.live.record.model.LiveRecordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user's live records load only once the list is on screen, and once per user. */
@RunWith(RobolectricTestRunner.class)
public class LiveRecordViewModelTest {
    private static class FakeApi implements LiveRecordApi {
        final List<String> asked = new ArrayList<>();

        @Override
        public Observable<ListResponse<LiveRecordModel>> queryRecord(long userId, long maxTime, int count) {
            asked.add(userId + "@" + maxTime);
            ListResponse<LiveRecordModel> page = new ListResponse<>();
            LiveRecordModel record = new LiveRecordModel();
            record.id = 1;
            page.data = Collections.singletonList(record);
            page.extra = new Extra();
            return Observable.just(page);
        }

        @Override
        public Observable<Response<Object>> remindAnchor(long anchorId) {
            return Observable.just(new Response<>());
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void recordsOfAUserAreAskedForOnceTheListIsShown() throws Exception {
        FakeApi api = new FakeApi();
        LiveRecordViewModel viewModel = new LiveRecordViewModel(new LiveRecordRepository(api));

        viewModel.queryRecord(7L);
        settle();
        assertTrue(api.asked.isEmpty());

        viewModel.onFragmentVisible(true);
        settle();
        assertEquals(Collections.singletonList("7@0"), api.asked);
        assertEquals(1, viewModel.liveData().getValue().size());

        // showing the list again does not reload the same user
        viewModel.onFragmentVisible(true);
        settle();
        assertEquals(1, api.asked.size());
    }
}
