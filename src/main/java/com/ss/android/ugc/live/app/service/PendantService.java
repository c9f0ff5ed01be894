package com.ss.android.ugc.live.app.service;

import android.view.View;

import com.ss.android.ugc.live.properties.Properties;

import com.ss.android.ugc.core.pendant.IPendantService;

import java.util.Calendar;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The red packet pendant: its red pop shows while the red packet page has not been entered today
 * (ENTER_REDPACKET_TIME), and it is re-read when asked. Activity pendants come with activity ids
 * from the server; the latest shown one is kept.
 */
public class PendantService implements IPendantService {
    private final BehaviorSubject<Boolean> redPop = BehaviorSubject.create();
    private long frequency;
    private int latestActivityCode;
    private long latestActivityId;

    @Override
    public Observable<Boolean> showPendantRedPop() {
        return redPop.distinctUntilChanged();
    }

    @Override
    public void initPendantRedPop() {
        refreshPendantRedPop();
    }

    @Override
    public void refreshPendantVisibility(long frequency, int hotsoonPushActivityCode) {
        this.frequency = frequency;
        this.latestActivityCode = hotsoonPushActivityCode;
    }

    @Override
    public void handleActivityEntryAnimation(long time, int latestCode) {
        this.latestActivityCode = latestCode;
    }

    @Override
    public void inflatePendantView(long activityId, View view) {
        this.latestActivityId = activityId;
        if (view != null) {
            view.setTag(activityId);
        }
    }

    @Override
    public void refreshPendantRedPop() {
        Long entered = Properties.ENTER_REDPACKET_TIME.getValue();
        redPop.onNext(entered == null || entered < startOfToday());
    }

    private static long startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
