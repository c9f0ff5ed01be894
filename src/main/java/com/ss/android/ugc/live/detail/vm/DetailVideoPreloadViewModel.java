/*
 * Carries a preload trigger and a plain flag for the detail video list. startPreload posts true on
 * preloadVideo for observers. hasLoadedMoreData2Preload is an ordinary field that callers read and
 * write directly, with no LiveData behind it.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.rxutils.RxViewModel;

public class DetailVideoPreloadViewModel extends RxViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean hasLoadedMoreData2Preload;
    private MutableLiveData<Boolean> preloadVideo = new MutableLiveData<>();


    public MutableLiveData<Boolean> getPreloadVideo() {
        return preloadVideo;
    }

    public void startPreload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8454, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8454, new Class[0], Void.TYPE);
        } else {
            // This class only ever sets true and never resets the value, so repeated calls post
            // the same value again.
            preloadVideo.setValue(true);
        }
    }

    public boolean isHasLoadedMoreData2Preload() {
        return hasLoadedMoreData2Preload;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public DetailVideoPreloadViewModel setHasLoadedMoreData2Preload(boolean hasLoadedMoreData2Preload) {
        this.hasLoadedMoreData2Preload = hasLoadedMoreData2Preload;
        return this;
    }
}
