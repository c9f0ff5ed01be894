/*
 * Endpoint declarations for a Retrofit client. Each method posts a form-encoded request and emits
 * the server's Response wrapper. The password endpoints send the password field as given, so
 * hashing is left to the caller.
 */
package com.ss.android.ugc.live.minor.data;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.ss.android.ugc.core.model.Response;

import io.reactivex.Observable;

/** Minor mode endpoints of the signed-in user: switching it and its password. */
public interface MinorApi {
    /**
     * Sends the key and value as allow_key and allow_value, plus minor_control_type.
     */
    @FormUrlEncoded
    @POST("/hotsoon/user/settings/_update_allow/")
    Observable<Response<Object>> updateStatus(@Field("allow_key") String key, @Field("allow_value") int value, @Field("minor_control_type") int type);

    @FormUrlEncoded
    @POST("/hotsoon/user/minor_control/close/")
    Observable<Response<Object>> close(@Field("password") String password);

    @FormUrlEncoded
    @POST("/hotsoon/user/minor_control/password/update/")
    Observable<Response<Object>> changePassword(@Field("password") String password);

    @FormUrlEncoded
    @POST("/hotsoon/user/minor_control/password/check/")
    Observable<Response<Object>> checkPassword(@Field("password") String password);
}
