package com.ss.android.ugc.user.center;

import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Path;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.user.User;

import java.util.Map;

import io.reactivex.Observable;

/** The user endpoints the user center calls: profiles, the signed-in user, log out. */
public interface UserApi {
    @GET("/hotsoon/user/{id}/profile/")
    Observable<Response<User>> queryProfile(@Path("id") long userId);

    @GET("/hotsoon/user/me/")
    Observable<Response<User>> queryMe();

    @FormUrlEncoded
    @POST("/hotsoon/user/profile/_update/")
    Observable<Response<User>> updateProfile(@FieldMap Map<String, String> fields);

    @POST("/hotsoon/user/logout/")
    Observable<Response<Object>> logout();
}
