/*
 * Declares a listener for AppLog config updates that also exposes two String streams, a stream of
 * String pairs, an Object observable, an init call and a boolean query.
 */
package com.ss.android.ugc.core.device;

import android.util.Pair;

import com.ss.android.common.applog.AppLog;

import io.reactivex.Flowable;
import io.reactivex.Observable;

public interface DeviceIdMonitor extends AppLog.ConfigUpdateListenerEnhanced{
    public Flowable<String> deviceId();
    public Flowable<String> installedId();
    public Flowable<Pair<String, String>> deviceIdChanged();
    public void ensureInited();
    public Observable<Object> configUpdate();
    public boolean isDidUpdated();
}
