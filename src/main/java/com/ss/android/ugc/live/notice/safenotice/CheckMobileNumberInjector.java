package com.ss.android.ugc.live.notice.safenotice;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.viewmodel.factory.ViewModelFactory;

import java.util.function.Function;

import dagger.android.AndroidInjector;

/**
 * Sets the mobile check screen's members that the graph does not bind under their own types: its
 * view model factory is the app's (a ViewModelFactory bound as ViewModelProvider.Factory), and its
 * mobile manager. Registered for CheckMobileNumberActivity in the app's injector map.
 */
public class CheckMobileNumberInjector implements AndroidInjector<CheckMobileNumberActivity> {

    private final Function<Class<?>, Object> graph;

    public CheckMobileNumberInjector(Function<Class<?>, Object> graph) {
        this.graph = graph;
    }

    @Override
    public void inject(CheckMobileNumberActivity activity) {
        activity.setMFactory((ViewModelFactory) graph.apply(ViewModelProvider.Factory.class));
        activity.setMobileManager((IMobileManager) graph.apply(IMobileManager.class));
    }
}
