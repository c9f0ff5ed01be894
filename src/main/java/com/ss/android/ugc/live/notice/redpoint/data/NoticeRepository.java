package com.ss.android.ugc.live.notice.redpoint.data;

import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.notice.redpoint.api.NoticeCountApi;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Reads the unread notice counts from the server.
 */
public class NoticeRepository {
    private final NoticeCountApi api;

    public NoticeRepository(NoticeCountApi api) {
        this.api = api;
    }

    public Observable<UnreadNotice> getUnReadCount() {
        return api.getUnReadNotice().map((Response<UnreadNotice> response) -> response.data).subscribeOn(Schedulers.io());
    }
}
