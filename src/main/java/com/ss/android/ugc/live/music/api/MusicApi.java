package com.ss.android.ugc.live.music.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Path;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.music.Music;

import io.reactivex.Observable;

public interface MusicApi {
    /**
     * Both endpoints put the same song id into the path; query returns one song wrapped in
     * Response, queryList its items wrapped in Response.
     */
    @GET("/hotsoon/song/{id}/")
    Observable<Response<Music>> query(@Path("id") long id);

    @GET("/hotsoon/song/{id}/items/")
    Observable<Response<Music>> queryList(@Path("id") long id);
}
