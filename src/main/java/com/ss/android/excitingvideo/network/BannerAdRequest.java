/*
 * Requests banner ads. It adds no parameters beyond BaseRequest's defaults, targets the "banner/"
 * path and wraps every returned ad item in a plain BaseAd.
 */
package com.ss.android.excitingvideo.network;

import android.support.annotation.NonNull;

import com.ss.android.excitingvideo.model.BaseAd;
import com.ss.android.excitingvideo.model.ExcitingAdParamsModel;

import org.json.JSONObject;

public class BannerAdRequest extends BaseRequest {

    @Override
    public void handleParams() {
        //do nothing
    }

    @Override
    public String subUrl() {
        return "banner/";
    }

    public BannerAdRequest(ExcitingAdParamsModel adParamsModel) {
        super(adParamsModel);
    }

    @Override
    public BaseAd convertJson2AdObject(@NonNull JSONObject cell) {
        return new BaseAd(cell);
    }
}
