/*
 * Retrofit endpoints that post form-encoded privacy settings, each emitting the response as a
 * String through RxJava.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;

import io.reactivex.Observable;

public interface PrivacyManagerApi {
    /**
     * Generic setter that sends one allow_key with its value per request.
     */
    @FormUrlEncoded
    @POST("/hotsoon/user/settings/_update_allow/")
    Observable<String> setPrivacy(@Field("allow_key") String key, @Field("allow_value") String value);

    @FormUrlEncoded
    @POST("/hotsoon/user/settings/_update_push_comment_status/")
    Observable<String> allCommentPush(@Field("push_status") String param);
}
