/*
 * Dagger's member injector for MainProcessBootRuntime. injectMembers wraps the provider in
 * DoubleCheck.lazy, so the manager is resolved at the first get() and that instance is reused
 * afterwards; each injectMembers call makes a new Lazy. The static setter writes the
 * package-private field directly.
 */
package com.ss.android.ugc.live.app.launch.main;

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Fills MainProcessBootRuntime's @Inject fields; the web socket manager stays lazy until the
 * WebSocketTask runs.
 */
public final class MainProcessBootRuntime_MembersInjector implements MembersInjector<MainProcessBootRuntime> {
    private final Provider<IWSMessageManager> wsMessageManagerProvider;

    public MainProcessBootRuntime_MembersInjector(Provider<IWSMessageManager> wsMessageManagerProvider) {
        this.wsMessageManagerProvider = wsMessageManagerProvider;
    }

    @Override
    public void injectMembers(MainProcessBootRuntime instance) {
        injectWsMessageManager(instance, DoubleCheck.lazy(wsMessageManagerProvider));
    }

    public static void injectWsMessageManager(MainProcessBootRuntime instance, Lazy<IWSMessageManager> value) {
        instance.wsMessageManager = value;
    }
}
