package com.ss.android.ugc.live.notice.safenotice.api;

import com.bytedance.retrofit2.b.e;
import com.bytedance.retrofit2.b.g;
import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.s;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.live.notice.safenotice.model.DataResponse;
import com.ss.android.ugc.live.notice.safenotice.model.SafeNoticeData;

import io.reactivex.Observable;

/**
 * Retrofit-style service for the account-safety notice; each call returns a lazy RxJava source, so
 * nothing is sent until it is subscribed.
 */
public interface CheckMobileSafeNoticeApi {
    CompanionObject Companion = CompanionObject.INSTANCE;

    final class CompanionObject {
        static final CompanionObject INSTANCE = new CompanionObject();
        private CompanionObject() {
        }
    }

    @h("/safe_info/user/message/notice/")
    Observable<DataResponse<SafeNoticeData>> getSafeNoticeInfo(@y("uid") long uid);

    /**
     * The uid and is_mine values are sent as form fields in the body; the reply is taken as a raw
     * string.
     */
    @g
    @s("/safe_info/user/confirm/mno_mobile/")
    Observable<String> confirmMnoMobile(@e("uid") long uid, @e("is_mine") boolean isMine);

}
