/*
 * AppLog's current ids are read once, on the first call of any stream getter or of ensureInited,
 * which also registers this object for AppLog's callbacks; those callbacks then feed the subjects.
 * Empty ids are never published.
 */
package com.ss.android.ugc.live.app.service;

import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.core.device.DeviceIdMonitor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * The device and install ids of AppLog's device registration as streams: each stream starts with
 * the current id (when there is one) and follows every change AppLog reports.
 */
public class DeviceIdMonitorImpl implements DeviceIdMonitor {
    /**
     * A behavior subject replays the latest id to each new subscriber and holds none before the
     * first non-empty id.
     */
    private final BehaviorSubject<String> deviceId = BehaviorSubject.create();
    private final BehaviorSubject<String> installId = BehaviorSubject.create();
    /**
     * Change events reach only subscribers present when they happen.
     */
    private final PublishSubject<Pair<String, String>> idChanged = PublishSubject.create();
    private final PublishSubject<Object> configUpdate = PublishSubject.create();
    private volatile boolean inited;
    /**
     * Set on the first device id that differs from the one held, and never reset.
     */
    private volatile boolean didUpdated;

    @Override
    public Flowable<String> deviceId() {
        ensureInited();
        return deviceId.toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public Flowable<String> installedId() {
        ensureInited();
        return installId.toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public Flowable<Pair<String, String>> deviceIdChanged() {
        ensureInited();
        return idChanged.toFlowable(BackpressureStrategy.LATEST);
    }

    /** Starts listening to AppLog once and publishes the ids it already has. */
    @Override
    public synchronized void ensureInited() {
        if (inited) {
            return;
        }
        inited = true;
        AppLog.addConfigUpdateListener(this);
        publish(AppLog.getServerDeviceId(), AppLog.getInstallId());
    }

    @Override
    public Observable<Object> configUpdate() {
        ensureInited();
        return configUpdate;
    }

    @Override
    public boolean isDidUpdated() {
        return didUpdated;
    }

    @Override
    public void onRemoteConfigUpdate(boolean success, boolean noChange) {
        if (success) {
            // The noChange flag is emitted; failed updates emit nothing.
            configUpdate.onNext(Boolean.valueOf(noChange));
        }
    }

    @Override
    public void onDeviceRegistrationInfoChanged(String did, String iid) {
        // Read before publish overwrites it. With "a" held: a new "b" sets didUpdated and emits
        // ("b", iid); a new "a" only re-emits "a" to deviceId; an empty did emits nothing. The
        // first non-empty did, with nothing held, counts as a change.
        String oldDid = deviceId.getValue();
        publish(did, iid);
        if (!TextUtils.isEmpty(did) && !TextUtils.equals(oldDid, did)) {
            didUpdated = true;
            idChanged.onNext(Pair.create(did, iid));
        }
    }

    private void publish(String did, String iid) {
        if (!TextUtils.isEmpty(did)) {
            deviceId.onNext(did);
        }
        if (!TextUtils.isEmpty(iid)) {
            installId.onNext(iid);
        }
    }
}
