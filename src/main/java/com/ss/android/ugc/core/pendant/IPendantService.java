/*
 * Declares a pendant service: showPendantRedPop returns an observable boolean stream, and the
 * remaining void calls initialize, refresh, animate or inflate the pendant.
 */
package com.ss.android.ugc.core.pendant;

import android.view.View;

import io.reactivex.Observable;

public interface IPendantService {
    Observable<Boolean> showPendantRedPop();

    void initPendantRedPop();

    void refreshPendantVisibility(long frequency, int hotsoonPushActivityCode);

    void handleActivityEntryAnimation(long time, int latestCode);

    void inflatePendantView(long activityId, View view);

    void refreshPendantRedPop();
}
