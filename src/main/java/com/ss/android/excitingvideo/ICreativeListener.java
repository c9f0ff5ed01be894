package com.ss.android.excitingvideo;

import android.content.Context;

import com.ss.android.excitingvideo.model.BaseAd;

/**
 * api to open the creative of an ad
 */
public interface ICreativeListener {

    /**
     * open the creative of the given ad
     */
    void openCreative(Context context, BaseAd baseAd);
}
