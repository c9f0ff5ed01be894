package com.ss.android.ugc.live.profile.liverecord;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.profile.liverecord.adapter.LiveRecordAdapter;

import java.util.function.Function;

import dagger.android.AndroidInjector;

/**
 * Fills the live record list's own members (they carry no @Inject; DiFragment's are set by type)
 * from the app graph's bindings. Registered for LiveRecordFragment in the app's injector map.
 */
public class LiveRecordInjector implements AndroidInjector<LiveRecordFragment> {

    private final Function<Class<?>, Object> graph;

    public LiveRecordInjector(Function<Class<?>, Object> graph) {
        this.graph = graph;
    }

    @Override
    public void inject(LiveRecordFragment fragment) {
        fragment.loginService = (ILogin) graph.apply(ILogin.class);
        fragment.viewModelFactory = (ViewModelProvider.Factory) graph.apply(ViewModelProvider.Factory.class);
        fragment.userCenter = (IUserCenter) graph.apply(IUserCenter.class);
        // The adapter's constructor is its @Inject constructor: one adapter per list.
        fragment.adapter = new LiveRecordAdapter();
    }
}
