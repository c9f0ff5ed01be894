package com.ss.android.ugc.live.manager.privacy;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import java.util.function.Function;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;

/**
 * Fills the comment permission screen's own members (they carry no @Inject and hide the base
 * activity's) from the app graph's bindings by type. Registered for CommentPermissionActivity in
 * the app's injector map.
 */
public class CommentPermissionInjector implements AndroidInjector<CommentPermissionActivity> {

    private final Function<Class<?>, Object> graph;

    public CommentPermissionInjector(Function<Class<?>, Object> graph) {
        this.graph = graph;
    }

    @Override
    public void inject(CommentPermissionActivity activity) {
        activity.userCenter = (IUserCenter) graph.apply(IUserCenter.class);
        activity.viewModelFactory = DoubleCheck.lazy(() -> (ViewModelProvider.Factory) graph.apply(ViewModelProvider.Factory.class));
    }
}
