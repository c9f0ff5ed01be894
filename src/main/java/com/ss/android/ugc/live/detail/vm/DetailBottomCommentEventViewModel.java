/*
 * Holds LiveData channels that views of the detail screen share: visibility flags for the bottom
 * comment bar, the bottom action area, the title bar and the guide, a color for the bottom action,
 * a map of download info, and Long-valued event channels for bottom-comment, top-more, top-back
 * and action clicks. The class runs no logic of its own. Each getter hands out the same mutable
 * instance, so any holder can both post to and observe the same channel for as long as the
 * ViewModel lives.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.core.rxutils.RxViewModel;

import java.util.Map;

public class DetailBottomCommentEventViewModel extends RxViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MutableLiveData<Boolean> bottomCommentVisibility = new MutableLiveData<>();
    /**
     * The event channels are typed Long, and this class never sets them, so their values come
     * solely from the callers that post to them.
     */
    private MutableLiveData<Long> bottomCommentEvent = new MutableLiveData<>();
    private MutableLiveData<Long> topMoreEvent = new MutableLiveData<>();
    private MutableLiveData<Long> topBackEvent = new MutableLiveData<>();

    private MutableLiveData<Boolean> bottomActionVisibility = new MutableLiveData<>();
    private MutableLiveData<Integer> bottomActionColor = new MutableLiveData<>();
    private MutableLiveData<Map> downloadInfoWrapper = new MutableLiveData<>();
    private MutableLiveData<Long> actionClickEvent = new MutableLiveData<>();
    private MutableLiveData<Boolean> guideShowing = new MutableLiveData<>();
    private MutableLiveData<Boolean> titleBarVisibility = new MutableLiveData<>();

    public MutableLiveData<Boolean> getBottomCommentVisibility() {
        return bottomCommentVisibility;
    }

    public MutableLiveData<Long> getBottomCommentEvent() {
        return bottomCommentEvent;
    }

    public MutableLiveData<Long> getTopMoreEvent() {
        return topMoreEvent;
    }

    public MutableLiveData<Long> getTopBackEvent() {
        return topBackEvent;
    }

    public MutableLiveData<Boolean> getBottomActionVisibility() {
        return bottomActionVisibility;
    }

    public MutableLiveData<Integer> getBottomActionColor() {
        return bottomActionColor;
    }

    public MutableLiveData<Map> getDownloadInfoWrapper() {
        return downloadInfoWrapper;
    }

    public MutableLiveData<Long> getActionClickEvent() {
        return actionClickEvent;
    }

    public MutableLiveData<Boolean> getIsGuideShowing() {
        return guideShowing;
    }

    public MutableLiveData<Boolean> getTitleBarVisibility() {
        return titleBarVisibility;
    }
}
