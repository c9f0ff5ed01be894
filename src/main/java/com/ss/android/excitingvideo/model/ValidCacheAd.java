/*
 * Wraps an ad together with the time it was created, so the cache can decide whether the ad is
 * still fresh.
 */
package com.ss.android.excitingvideo.model;

import android.util.Log;

/**
 * 缓存一段儿时间内的广告，过期无效
 */
public class ValidCacheAd {

    // 缓存效时长5s
    private long mCurrentTimeMills;

    private BaseAd mBaseAd;
    public BaseAd getAd() {
        return mBaseAd;
    }

    public boolean isValid() {
        // The boundary is inclusive: an ad created 5000 ms ago still counts as valid, but at 5001
        // ms it does not.
        long timeDiff = (System.currentTimeMillis() -  mCurrentTimeMills);
        Log.d("ValidCacheAd", "timeDiff: " + timeDiff + ", isValid: " + (timeDiff <= 5000));
        return timeDiff <= 5000;
    }

    public ValidCacheAd(BaseAd baseAd) {
        mBaseAd = baseAd;
        mCurrentTimeMills = System.currentTimeMillis();
    }
}
