/*
 * Receives banner ad results: an ad with its request-type string, or an error code.
 */
package com.ss.android.excitingvideo.sdk;

import com.ss.android.excitingvideo.model.BaseAd;

public interface IBannerAdInfo {

    void success(BaseAd baseAd, String requestType);
    void error(int errorCode, String errorMsg);
}
