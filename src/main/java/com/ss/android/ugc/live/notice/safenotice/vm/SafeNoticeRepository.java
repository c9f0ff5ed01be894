package com.ss.android.ugc.live.notice.safenotice.vm;

import com.ss.android.ugc.live.notice.safenotice.api.CheckMobileSafeNoticeApi;
import com.ss.android.ugc.live.notice.safenotice.model.DataResponse;
import com.ss.android.ugc.live.notice.safenotice.model.SafeNoticeData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server for the account-safety notice and sends the user's answer about the mobile
 * number; results come back on the main thread.
 */
public class SafeNoticeRepository {
    private final CheckMobileSafeNoticeApi api;

    public SafeNoticeRepository(CheckMobileSafeNoticeApi api) {
        this.api = api;
    }

    public Observable<DataResponse<SafeNoticeData>> getSafeNoticeInfo(long userId) {
        return api.getSafeNoticeInfo(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> confirmMnoMobile(long userId, boolean isMine) {
        return api.confirmMnoMobile(userId, isMine).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
