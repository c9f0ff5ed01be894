/*
 * Shares immersion-mode state among detail views: LiveData for whether immersion mode is on,
 * whether progress info is shown and the current progress time, plus a plain immersionPause flag
 * that is neither observable nor reset by this class.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.core.rxutils.RxViewModel;

public final class ImmersionModeViewModel extends RxViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final MutableLiveData<Boolean> immersionMode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> progressInfoVisible = new MutableLiveData<>();
    private final MutableLiveData<Integer> progressCurrentTime = new MutableLiveData<>();
    /**
     * This is not LiveData, so a change reaches other code only when it calls isImmersionPause.
     */
    private boolean immersionPause;

    public final MutableLiveData<Integer> getProgressCurrentTime() {
        return progressCurrentTime;
    }

    public final MutableLiveData<Boolean> getProgressInfoVisible() {
        return progressInfoVisible;
    }

    public final MutableLiveData<Boolean> isImmersionMode() {
        return immersionMode;
    }

    public final boolean isImmersionPause() {
        return immersionPause;
    }

    public final void setImmersionPause(boolean pause) {
        immersionPause = pause;
    }
}
