/*
 * Exposes the current network type and an RxJava Observable of network changes, each event a Pair
 * of NetworkType values.
 */
package com.ss.android.ugc.core.depend.network;

import android.util.Pair;

import com.ss.android.common.util.NetworkUtils;

import io.reactivex.Observable;

public interface INetworkMonitor {

    NetworkUtils.NetworkType currentNetworkType();

    /**
     * return the event of NetworkType monitor
     */
    Observable<Pair<NetworkUtils.NetworkType, NetworkUtils.NetworkType>> networkChangeEvent();
}
