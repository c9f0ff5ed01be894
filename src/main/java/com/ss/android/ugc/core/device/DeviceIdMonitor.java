package com.ss.android.ugc.core.device;

import android.util.Pair;

import com.ss.android.common.applog.AppLog;

import io.reactivex.j;
import io.reactivex.z;

/**
 * Exposes device identity as reactive streams and also receives AppLog config updates, since it
 * extends the enhanced config listener.
 */
public interface DeviceIdMonitor extends AppLog.ConfigUpdateListenerEnhanced{
    public j<String> deviceId();
    public j<String> installedId();
    public j<Pair<String, String>> deviceIdChanged();
    public void ensureInited();
    public z<Object> configUpdate();
    public boolean isDidUpdated();
}
