/*
 * Requests ads on the "banner/" path with only the default parameters. It picks the ad class for
 * each returned item from its display type.
 */
package com.ss.android.excitingvideo.network;

import android.support.annotation.NonNull;

import com.ss.android.excitingvideo.model.BaseAd;
import com.ss.android.excitingvideo.model.ExcitingAdParamsModel;
import com.ss.android.excitingvideo.model.VideoAd;

import org.json.JSONObject;

public class InsertScreenRequest extends BaseRequest {
    @Override
    public void handleParams() {
        // do nothing
    }

    @Override
    public String subUrl() {
        return "banner/";
    }

    public InsertScreenRequest(ExcitingAdParamsModel adParamsModel) {
        super(adParamsModel);
    }

    @Override
    public BaseAd convertJson2AdObject(@NonNull JSONObject cell) {
        // optInt gives 0 when display_type is missing, so such items become a plain BaseAd; only
        // type 5 yields a VideoAd.
        int displayType = cell.optInt("display_type");
        // display type 5 is a video ad
        if (displayType == 5) {
            return new VideoAd(cell);
        }
        return new BaseAd(cell);
    }
}
