package com.ss.android.ugc.core.commerce.ad;

import java.util.HashSet;

/**
 * 控制短视频广告兴奋程度
 */
public interface IDrawAdExciting {

    /**
     * Interface constant, so this one unsynchronized set is shared by every implementation in the
     * process.
     */
    HashSet<Long> VIEWED_WEB_AD_SET = new HashSet<>();

    /**
     * 判断短视频广告是否需要实现 view 兴奋效果
     */
    boolean needDrawAdViewExciting();

    /**
     * 判断短视频广告是否需要实现 install 兴奋效果
     */
    boolean needDrawAdInstallExciting();


    /**
     * 判断该广告的网页是否已被浏览
     */
    boolean hasViewedWebAd(Long adId);

    /**
     * 短视频广告兴奋效果已展示
     *
     * @param adId 已经显示的广告的id
     */
    void onDrawAdExcitingViewed(Long adId);

    void recordViewedWebAd(Long id);


}
