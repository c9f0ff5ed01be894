package com.ss.android.excitingvideo;

import com.ss.android.excitingvideo.sdk.ExcitingVideoStateListener;
import com.ss.android.excitingvideo.sdk.InnerVideoAd;

/** The exciting video SDK's entry for the host app: what it sets goes into InnerVideoAd. */
public final class ExcitingVideoAd {
    private ExcitingVideoAd() {
    }

    public static void setVideoStateListener(ExcitingVideoStateListener listener) {
        InnerVideoAd.inst().setVideoStateListener(listener);
    }
}
