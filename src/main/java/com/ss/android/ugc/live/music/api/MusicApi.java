package com.ss.android.ugc.live.music.api;

import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.w;
import com.ss.android.ugc.core.model.ApiResponse;
import com.ss.android.ugc.core.model.ApiResponse2;
import com.ss.android.ugc.core.model.music.Music;

import io.reactivex.Observable;

public interface MusicApi {
    /**
     * Both endpoints put the same song id into the path; query returns one song wrapped in
     * ApiResponse2, queryList its items wrapped in ApiResponse.
     */
    @h("/hotsoon/song/{id}/")
    Observable<ApiResponse2<Music>> query(@w("id") long id);

    @h("/hotsoon/song/{id}/items/")
    Observable<ApiResponse<Music>> queryList(@w("id") long id);
}
