/*
 * Bundles a game id, its ad parameters and a banner listener for one ad request. The fields are
 * set once in the constructor and have no setters, so the queued request keeps the same game id
 * and listener until its response is handled.
 */
package com.ss.android.excitingvideo.model;

import com.ss.android.excitingvideo.sdk.IBannerAdInfo;

public class RequestModel {

    private String mGameId;
    private ExcitingAdParamsModel mAdParamsModel;
    private IBannerAdInfo mListener;

    public IBannerAdInfo getBannerAdListener() {
        return mListener;
    }

    public ExcitingAdParamsModel getExcitingAdParamsModel() {
        return mAdParamsModel;
    }

    public String getGameId() {
        return mGameId;
    }

    public RequestModel(String gameId, ExcitingAdParamsModel adParamsModel, IBannerAdInfo listener) {
        this.mGameId = gameId;
        this.mAdParamsModel = adParamsModel;
        this.mListener = listener;
    }
}
