/*
 * Declares two HTTP endpoints as Retrofit-style service methods returning RxJava Observables. One
 * fetches the safety notice for a user id as a query parameter, and the other posts a form
 * confirming whether a mobile number belongs to that user.
 */
package com.ss.android.ugc.live.notice.safenotice.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.live.notice.safenotice.model.DataResponse;
import com.ss.android.ugc.live.notice.safenotice.model.SafeNoticeData;

import io.reactivex.Observable;

public interface CheckMobileSafeNoticeApi {
    /**
     * Companion holds the only CompanionObject instance; the nested class has no other members.
     */
    CompanionObject Companion = CompanionObject.INSTANCE;

    final class CompanionObject {
        static final CompanionObject INSTANCE = new CompanionObject();
        private CompanionObject() {
        }
    }

    /**
     * The uid is sent as a query parameter, and the body is parsed into a DataResponse wrapping
     * SafeNoticeData.
     */
    @GET("/safe_info/user/message/notice/")
    Observable<DataResponse<SafeNoticeData>> getSafeNoticeInfo(@Query("uid") long uid);

    /**
     * Sends uid and is_mine as form fields, and the raw response body is emitted as a String.
     */
    @FormUrlEncoded
    @POST("/safe_info/user/confirm/mno_mobile/")
    Observable<String> confirmMnoMobile(@Field("uid") long uid, @Field("is_mine") boolean isMine);

}
