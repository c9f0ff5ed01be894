package com.ss.android.ugc.live.contacts.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.contacts.model.UploadContactsResult;
import com.ss.android.ugc.live.contacts.model.NewFriendCount;

import io.reactivex.Observable;

public interface FindFriendAppApi {
    /**
     * Takes no arguments and returns the count wrapped in Response.
     */
    @GET("/hotsoon/user/relation/new_user_count/") Observable<Response<NewFriendCount>> queryNewFriendCount();

    /**
     * Unlike the other calls, the result is not wrapped in Response, so callers read
     * UploadContactsResult directly.
     */
    @POST("/hotsoon/user/relation/upload_contact/") @FormUrlEncoded Observable<UploadContactsResult> uploadContacts(
            @Field("contact") String contact);
}
