package com.ss.android.ugc.user.center;

import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.user.AvatarUri;
import com.ss.android.ugc.core.model.user.User;

import java.util.Map;

import io.reactivex.Observable;

/** The user endpoints the user center calls: profiles, the signed-in user, log out, image upload. */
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

    /** Stores an image (an avatar, a feedback's picture); the answer's uri names it. */
    @Multipart
    @POST("/hotsoon/upload/image/")
    Observable<Response<AvatarUri>> uploadImage(@PartMap Map<String, TypedOutput> parts);
}
