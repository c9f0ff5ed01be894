/*
 * Requests video ads on the "inspire/" path, adding the ad_inspire value and the template version
 * to the defaults. It wraps each returned item in a VideoAd.
 */
package com.ss.android.excitingvideo.network;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ss.android.ad.lynx.template.TemplateManager;
import com.ss.android.excitingvideo.model.BaseAd;
import com.ss.android.excitingvideo.model.ExcitingAdParamsModel;
import com.ss.android.excitingvideo.model.VideoAd;

import org.json.JSONObject;

public class InspireVideoRequest extends BaseRequest {

    @Override
    public String subUrl() {
        return "inspire/";
    }

    @Override
    public void handleParams() {
        // Reads mAdParamsModel without a null check, so this request needs a params model.
        // ad_inspire is sent only when non-empty, while van_package is always sent.
        if (!TextUtils.isEmpty(mAdParamsModel.getAdInspire())) {
            mRequestMap.put("ad_inspire", mAdParamsModel.getAdInspire());
        }
        mRequestMap.put("van_package", String.valueOf(
                TemplateManager.getInstance().getGeckoTemplateVersion()));
    }

    public InspireVideoRequest(ExcitingAdParamsModel adParamsModel) {
        super(adParamsModel);
    }

    @Override
    public BaseAd convertJson2AdObject(@NonNull JSONObject cell) {
        return new VideoAd(cell);
    }
}
