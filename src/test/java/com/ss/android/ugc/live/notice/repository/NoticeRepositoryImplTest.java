/*
 * Tests the repository's paging over a hand-written NoticeApi. The API records each maxTime it is
 * asked with and always returns the same parsed page. The first call, with the flag true, must
 * wrap the two notices with a banner row and two label rows, five rows in all. A following call
 * with false must pass the cursor 1500 from the first response and return three rows. The cursor
 * test depends on the first call having run, since the cursor comes from that response.
 */
package com.ss.android.ugc.live.notice.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.google.gson.Gson;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.live.notice.api.NoticeApi;
import com.ss.android.ugc.live.notice.model.NoticeResponse;
import com.ss.android.ugc.live.notice.model.NotificationItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * A page of the notice feed as the list shows it: the page's banner on top, unread notices under a
 * "new" label and read ones under an "earlier" label on the first page; the next page asks from
 * the cursor the server sent.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeRepositoryImplTest {
    /**
     * One unread notice of type 31, one read notice of type 41, max_time 1500 as the cursor,
     * has_more true, and a banner notice.
     */
    private static final String PAGE = "{\"data\":["
            + "{\"id\":1,\"type\":31,\"has_read\":false,\"content\":{\"content\":\"a\"}},"
            + "{\"id\":2,\"type\":41,\"has_read\":true,\"content\":{\"content\":\"b\"}}],"
            + "\"extra\":{\"max_time\":1500,\"has_more\":true,"
            + "\"banner_notice\":{\"id\":9,\"type\":2,\"content\":{\"title\":\"t\"}}}}";

    /**
     * Index 0 holds the first call's maxTime and index 1 the second call's, which the cursor test
     * reads.
     */
    private final List<Long> askedMaxTimes = new ArrayList<>();

    private final NoticeApi api = new NoticeApi() {
        @Override
        public Observable<NoticeResponse> getNotice(Long maxTime, long minTime, int count) {
            askedMaxTimes.add(maxTime);
            return Observable.just(new Gson().fromJson(PAGE, NoticeResponse.class));
        }

        @Override
        public Observable<NoticeResponse> queryGroup(Long maxTime, long minTime, int count, long groupId) {
            // Any call here fails the test, so the plain feed must go through getNotice only.
            throw new AssertionError("no group was asked for");
        }
    };

    @Test
    public void firstPageShowsBannerThenLabelledSections() {
        NoticeRepositoryImpl repository = new NoticeRepositoryImpl(api, null);

        // blockingFirst returns at once, because Observable.just emits synchronously. The
        // arguments ask for a first-page load of 20.
        Pair<List<NotificationItem>, Extra> page = repository.createObservable(true, null, 20).blockingFirst();

        List<NotificationItem> rows = page.first;
        // In order: banner, the type 98 row, unread notice 1, the type 99 row, read notice 2.
        assertEquals(5, rows.size());
        assertTrue(rows.get(0).isBanner());
        assertEquals(98, rows.get(1).getType());
        assertEquals(1, rows.get(2).getId());
        assertEquals(99, rows.get(3).getType());
        assertEquals(2, rows.get(4).getId());
        // has_more is carried through from the response's extra.
        assertTrue(page.second.hasMore);
    }

    @Test
    public void nextPageStartsAtServerCursorWithoutLabels() {
        NoticeRepositoryImpl repository = new NoticeRepositoryImpl(api, null);
        repository.createObservable(true, null, 20).blockingFirst();

        List<NotificationItem> rows = repository.createObservable(false, null, 20).blockingFirst().first;

        // The second request must carry 1500, the max_time the first response returned.
        assertEquals(Long.valueOf(1500), askedMaxTimes.get(1));
        // Three rows, not five: no label rows are added after the first page, which leaves the
        // type 31 notice at index 1.
        assertEquals(3, rows.size());
        assertEquals(31, rows.get(1).getType());
    }
}
