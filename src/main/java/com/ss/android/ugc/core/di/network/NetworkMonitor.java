/*
 * Tracks the device's network type and publishes each connectivity change as a (previous, current)
 * pair. The constructor reads the type once, then registers a broadcast receiver for
 * connectivity-change intents. On each such intent, the receiver overwrites currentNetworkType and
 * emits the old and new values on publishSubject. currentNetworkType() returns the last stored
 * value, and networkChangeEvent() exposes the subject.
 */
package com.ss.android.ugc.core.di.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class NetworkMonitor implements INetworkMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as the type read at construction, so the first emitted pair's first element is that
     * initial value.
     */
    public NetworkUtils.NetworkType currentNetworkType;
    private ConnectivityChangeReceiver mConnectivityChangeReceiver;
    /**
     * A PublishSubject keeps no history: a late subscriber misses earlier changes and must call
     * currentNetworkType() for the present state.
     */
    public final PublishSubject<Pair<NetworkUtils.NetworkType, NetworkUtils.NetworkType>> publishSubject = PublishSubject.create();

    private class ConnectivityChangeReceiver extends BroadcastReceiver {
        public ChangeQuickRedirect changeQuickRedirect;

        private ConnectivityChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 2312, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, 2312, new Class[]{Context.class, Intent.class}, Void.TYPE);
            } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                // The old value is read before the overwrite so the pair carries both: a change
                // from type A to B emits (A, B). An intent with no actual change still emits a
                // pair of two equal types.
                NetworkUtils.NetworkType previousNetworkType = NetworkMonitor.this.currentNetworkType;
                NetworkMonitor.this.currentNetworkType = NetworkUtils.getNetworkType(context);
                NetworkMonitor.this.publishSubject.onNext(Pair.create(previousNetworkType, NetworkMonitor.this.currentNetworkType));
            }
        }
    }

    @Override
    public NetworkUtils.NetworkType currentNetworkType() {
        return this.currentNetworkType;
    }

    @Override
    public Observable<Pair<NetworkUtils.NetworkType, NetworkUtils.NetworkType>> networkChangeEvent() {
        return this.publishSubject;
    }

    public NetworkMonitor(Context context) {
        this.currentNetworkType = NetworkUtils.getNetworkType(context);
        // Registration comes after the initial read, so the previous value is set before any
        // intent can arrive.
        registerConnectivityChange(context);
    }

    private void registerConnectivityChange(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 2311, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 2311, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        if (this.mConnectivityChangeReceiver == null) {
            this.mConnectivityChangeReceiver = new ConnectivityChangeReceiver();
        }
        // This broadcast is sticky, so registering may deliver the latest one at once and emit a
        // pair with no real change.
        context.registerReceiver(this.mConnectivityChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
