/*
 * Exposes splash ad status as an Observable, an ad-showing flag with a setter, and a stored ad
 * click timestamp.
 */
package com.ss.android.ugc.core.commerce.ad;

import io.reactivex.Observable;

public interface IAdOutService {

    Observable<Integer> getSplashAdStatus();

    boolean isShowingAd();

    void setSplashShowingAd(boolean isAd);

    /**
     * 记录广告点击的时间戳
     */
    void setClickTimestamp(long timestamp);


    /**
     * 获取广告点击的时间戳
     */
    long getClickTimestamp();

}
