/*
 * Declares the passport and account HTTP calls as Retrofit-style methods, each returning an RxJava
 * Single that emits one LoginResponse. POST calls send their values as form-encoded body fields,
 * while the two GET calls put all of their values in the query string. Every POST except
 * refreshCaptcha carries a mix_mode field.
 */
package com.ss.android.ugc.login.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.login.model.LoginResponse;

import io.reactivex.Single;

public interface LoginApi {
    /**
     * auto_read is a query parameter appended to the URL rather than a body field like the rest,
     * and because it is an int it is always sent.
     */
    @FormUrlEncoded
    @POST("/passport/mobile/send_code/")
    Single<LoginResponse> sendCode(@Field("mobile") String mobile, @Field("old_mobile") String oldMobile, @Field("captcha") String captcha, @Field("type") String type, @Field("mix_mode") String mixMode, @Field("scene") String scene, @Query("auto_read") int autoRead);

    @FormUrlEncoded
    @POST("/passport/mobile/register/")
    Single<LoginResponse> register(@Field("mobile") String mobile, @Field("captcha") String captcha, @Field("code") String code, @Field("password") String password, @Field("type") String type, @Field("mix_mode") String mixMode);

    /**
     * Logs in with a free-form account and a password instead of a mobile number and SMS code.
     */
    @FormUrlEncoded
    @POST("/passport/user/login/")
    Single<LoginResponse> userNameLogin(@Field("account") String account, @Field("password") String password, @Field("captcha") String captcha, @Field("mix_mode") String mixMode);

    @FormUrlEncoded
    @POST("/passport/mobile/sms_login/")
    Single<LoginResponse> quickLogin(@Field("mobile") String mobile, @Field("captcha") String captcha, @Field("code") String code, @Field("mix_mode") String mixMode);

    @FormUrlEncoded
    @POST("/passport/password/reset_by_code/")
    Single<LoginResponse> resetPassword(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password, @Field("captcha") String captcha, @Field("mix_mode") String mixMode);

    /**
     * Sends the code together with a shark_ticket and no mobile number, unlike the other calls
     * that take a code.
     */
    @FormUrlEncoded
    @POST("/passport/mobile/validate_code/")
    Single<LoginResponse> validateCode(@Field("code") String code, @Field("type") String type, @Field("shark_ticket") String sharkTicket, @Field("mix_mode") String mixMode);

    @FormUrlEncoded
    @POST("/passport/mobile/bind/")
    Single<LoginResponse> bindMobile(@Field("mobile") String mobile, @Field("code") String code, @Field("captcha") String captcha, @Field("mix_mode") String mixMode);

    @FormUrlEncoded
    @POST("/user/refresh_captcha/")
    Single<LoginResponse> refreshCaptcha(@Field("type") String type);

    @GET("/2/auth/sso_callback/")
    Single<LoginResponse> loginSsoCallback(@Query("platform") String platform, @Query("access_token") String accessToken, @Query("expires_in") String expiresIn, @Query("uid") String uid, @Query("code") String code, @Query("access_token_secret") String accessTokenSecret, @Query("platform_app_id") String platformAppId);

    /**
     * Takes the same seven query parameters as loginSsoCallback but targets the bind path.
     */
    @GET("/passport/auth/bind/")
    Single<LoginResponse> bindSsoCallback(@Query("platform") String platform, @Query("access_token") String accessToken, @Query("expires_in") String expiresIn, @Query("uid") String uid, @Query("code") String code, @Query("access_token_secret") String accessTokenSecret, @Query("platform_app_id") String platformAppId);
}
