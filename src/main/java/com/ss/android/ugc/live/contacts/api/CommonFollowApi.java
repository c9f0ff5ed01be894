package com.ss.android.ugc.live.contacts.api;

import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.w;
import com.ss.android.ugc.core.model.ApiResponse2;
import com.ss.android.ugc.live.contacts.commonfollow.model.CommonFollowData;

import io.reactivex.Observable;

public interface CommonFollowApi {
    /**
     * The id fills the {id} placeholder in the path, so the same user id always maps to one URL.
     */
    @h("/hotsoon/user/{id}/common_friends/") Observable<ApiResponse2<CommonFollowData>> getCommonFollowList(
            @w("id") long id);
}
