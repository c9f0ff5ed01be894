package com.ss.android.ugc.live.contacts.api;

import com.bytedance.retrofit2.b.e;
import com.bytedance.retrofit2.b.g;
import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.s;
import com.ss.android.ugc.core.model.ApiResponse2;
import com.ss.android.ugc.live.contacts.model.UploadContactsResult;
import com.ss.android.ugc.live.contacts.model.NewFriendCount;

import io.reactivex.Observable;

public interface FindFriendAppApi {
    /**
     * Takes no arguments and returns the count wrapped in ApiResponse2.
     */
    @h("/hotsoon/user/relation/new_user_count/") Observable<ApiResponse2<NewFriendCount>> queryNewFriendCount();

    /**
     * Unlike the other calls, the result is not wrapped in ApiResponse2, so callers read
     * UploadContactsResult directly.
     */
    @s("/hotsoon/user/relation/upload_contact/") @g Observable<UploadContactsResult> uploadContacts(
            @e("contact") String contact);
}
