/*
 * Decides, each time the user returns to the feed, whether to emit a refresh signal on
 * timeOutRefresh. A refresh fires if the minor status changed while away. It also fires if the
 * time since the first onLeave exceeds the MAIN_REFRESH_TIME_OUT setting and no detail page was
 * entered. onReturn then clears all three pieces of state for the next leave and return cycle.
 */
package com.ss.android.ugc.live.feed.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.minor.IMinorControlService;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class TimeOutRefreshViewModel extends RxViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean onDetail;
    private boolean refreshPending;
    private PublishSubject<Integer> refreshSubject;
    /**
     * Long.MAX_VALUE means the user has not left since the last return. onLeave sets it and
     * onReturn resets it.
     */
    private long leaveTime = Long.MAX_VALUE;

    public TimeOutRefreshViewModel(IMinorControlService minorControlService) {
        this.refreshSubject = PublishSubject.create();
        // The subscription is registered with the base RxViewModel. Every minor status change,
        // whatever its value, marks a refresh as pending.
        register(minorControlService.minorStatusChanged().subscribe(new MinorStatusConsumer(this), ExceptionConsumer.INSTANCE));
    }

    final void onMinorStatusChanged(Integer integer) throws Exception {
        markRefreshPending();
    }

    private void markRefreshPending() {
        this.refreshPending = true;
    }

    public void onEnterDetail() {
        this.onDetail = true;
    }

    public Observable<Integer> timeOutRefresh() {
        return this.refreshSubject;
    }

    private long getTimeOutDuration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9524, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9524, new Class[0], Long.TYPE)).longValue();
        }
        // Read on every return, so a changed setting applies at the next check. It is compared
        // against a difference in milliseconds.
        return SettingKeys2.MAIN_REFRESH_TIME_OUT.getValue().intValue();
    }

    public void onLeave() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9522, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9522, new Class[0], Void.TYPE);
        } else if (this.leaveTime == Long.MAX_VALUE) {
            this.leaveTime = System.currentTimeMillis();
        }
    }

    public void onReturn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9523, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9523, new Class[0], Void.TYPE);
            return;
        }
        if (this.refreshPending) {
            this.refreshSubject.onNext(0);
        } else if (!this.onDetail && this.leaveTime != Long.MAX_VALUE && System.currentTimeMillis() - this.leaveTime > getTimeOutDuration()) {
            this.refreshSubject.onNext(0);
        }
        // All state is reset after every return, whether or not a refresh was emitted.
        this.leaveTime = Long.MAX_VALUE;
        this.onDetail = false;
        this.refreshPending = false;
    }
}
