/*
 * Declares two anti-spam HTTP endpoints for a Retrofit-style client: a form-encoded POST sending
 * device_info and scene fields, and a GET for settings, each returning an Observable of the
 * wrapped server Response.
 */
package com.ss.android.ugc.antispam.upload;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.ss.android.ugc.antispam.model.AntiSpamSettings;
import com.ss.android.ugc.antispam.model.UploadDeviceInfoResult;
import com.ss.android.ugc.core.model.Response;

import io.reactivex.Observable;

public interface AntiSpamDeviceApi {
  @FormUrlEncoded @POST("/ies/antispam/upload_device_info/") Observable<Response<UploadDeviceInfoResult>> uploadDeviceInfo(@Field("device_info") String deviceInfo, @Field("scene") String scene);

  @GET("/ies/antispam/settings/") Observable<Response<AntiSpamSettings>> querySettings();
}
