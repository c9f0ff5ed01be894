package com.ss.android.ugc.login.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.login.model.LoginResponse;

import io.reactivex.Single;

public interface LoginApi {
    @FormUrlEncoded
    @POST("/passport/mobile/send_code/")
    Single<LoginResponse> sendCode(@Field("mobile") String str, @Field("old_mobile") String str2, @Field("captcha") String str3, @Field("type") String str4, @Field("mix_mode") String str5, @Field("scene") String str6, @Query("auto_read") int i);

    @FormUrlEncoded
    @POST("/passport/mobile/register/")
    Single<LoginResponse> register(@Field("mobile") String str, @Field("captcha") String str2, @Field("code") String str3, @Field("password") String str4, @Field("type") String str5, @Field("mix_mode") String str6);

    @FormUrlEncoded
    @POST("/passport/user/login/")
    Single<LoginResponse> userNameLogin(@Field("account") String str, @Field("password") String str2, @Field("captcha") String str3, @Field("mix_mode") String str4);

    @FormUrlEncoded
    @POST("/passport/mobile/sms_login/")
    Single<LoginResponse> quickLogin(@Field("mobile") String str, @Field("captcha") String str2, @Field("code") String str3, @Field("mix_mode") String str4);

    @FormUrlEncoded
    @POST("/passport/password/reset_by_code/")
    Single<LoginResponse> resetPassword(@Field("mobile") String str, @Field("code") String str2, @Field("password") String str3, @Field("captcha") String str4, @Field("mix_mode") String str5);

    @FormUrlEncoded
    @POST("/passport/mobile/validate_code/")
    Single<LoginResponse> validateCode(@Field("code") String str, @Field("type") String str2, @Field("shark_ticket") String str3, @Field("mix_mode") String str4);

    @FormUrlEncoded
    @POST("/passport/mobile/bind/")
    Single<LoginResponse> bindMobile(@Field("mobile") String str, @Field("code") String str2, @Field("captcha") String str3, @Field("mix_mode") String str4);

    @FormUrlEncoded
    @POST("/user/refresh_captcha/")
    Single<LoginResponse> refreshCaptcha(@Field("type") String str);

    @GET("/2/auth/sso_callback/")
    Single<LoginResponse> loginSsoCallback(@Query("platform") String str, @Query("access_token") String str2, @Query("expires_in") String str3, @Query("uid") String str4, @Query("code") String str5, @Query("access_token_secret") String str6, @Query("platform_app_id") String str7);

    @GET("/passport/auth/bind/")
    Single<LoginResponse> bindSsoCallback(@Query("platform") String str, @Query("access_token") String str2, @Query("expires_in") String str3, @Query("uid") String str4, @Query("code") String str5, @Query("access_token_secret") String str6, @Query("platform_app_id") String str7);
}
