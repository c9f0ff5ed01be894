package com.ss.android.ugc.antispam.upload;

import com.bytedance.retrofit2.b.e;
import com.bytedance.retrofit2.b.g;
import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.s;
import com.ss.android.ugc.antispam.model.AntiSpamSettings;
import com.ss.android.ugc.antispam.model.UploadDeviceInfoResult;
import com.ss.android.ugc.core.model.Response;

import io.reactivex.Observable;

/**
 * Retrofit endpoints for the anti-spam service, returned as Rx streams of the common Response
 * wrapper.
 */
public interface AntiSpamDeviceApi {
  /**
   * Sends the device info and scene as form fields on the upload path.
   */
  @g @s("/ies/antispam/upload_device_info/") Observable<Response<UploadDeviceInfoResult>> uploadDeviceInfo(@e("device_info") String deviceInfo, @e("scene") String scene);

  /**
   * Fetches the anti-spam settings; takes no parameters.
   */
  @h("/ies/antispam/settings/") Observable<Response<AntiSpamSettings>> querySettings();
}
