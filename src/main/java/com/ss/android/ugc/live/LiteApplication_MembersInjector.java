/*
 * Sets LiteApplication's injected fields from the eight providers taken in the constructor.
 * injectMembers wraps five of them in DoubleCheck.lazy, so those fields hold Lazy handles that ask
 * their provider once, on the first get, and reuse that value afterwards. The other three
 * providers are asked with get during injectMembers itself. Each static inject method sets exactly
 * one field, and injectMembers works only by calling them, so any single field can also be set on
 * its own.
 */
package com.ss.android.ugc.live;

import android.app.Activity;
import android.app.Service;

import com.ss.android.ugc.core.depend.feedback.IFeedBackService;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.live.app.runtime.AppRuntime;
import com.ss.android.ugc.live.feed.helper.FeedHelper;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Fills LiteApplication's @Inject fields (package-private, hence this class in its package): the
 * Lazy fields resolve on first use, the others at injection.
 */
public final class LiteApplication_MembersInjector implements MembersInjector<LiteApplication> {
    /**
     * Held unresolved; nothing is created until injectMembers runs.
     */
    private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;
    private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;
    private final Provider<IFeedBackService> feedBackServiceProvider;
    private final Provider<AppRuntime> appRuntimeProvider;
    private final Provider<ActivityMonitor> activityMonitorProvider;
    private final Provider<FeedHelper> feedHelperProvider;
    private final Provider<ILaunchMonitor> launchMonitorProvider;
    private final Provider<ISettingService> settingServiceProvider;

    public LiteApplication_MembersInjector(Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
            Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider, Provider<IFeedBackService> feedBackServiceProvider,
            Provider<AppRuntime> appRuntimeProvider, Provider<ActivityMonitor> activityMonitorProvider, Provider<FeedHelper> feedHelperProvider,
            Provider<ILaunchMonitor> launchMonitorProvider, Provider<ISettingService> settingServiceProvider) {
        this.activityInjectorProvider = activityInjectorProvider;
        this.serviceInjectorProvider = serviceInjectorProvider;
        this.feedBackServiceProvider = feedBackServiceProvider;
        this.appRuntimeProvider = appRuntimeProvider;
        this.activityMonitorProvider = activityMonitorProvider;
        this.feedHelperProvider = feedHelperProvider;
        this.launchMonitorProvider = launchMonitorProvider;
        this.settingServiceProvider = settingServiceProvider;
    }

    @Override
    public void injectMembers(LiteApplication instance) {
        // Wrapping costs nothing at this point, because none of the five lazy providers is asked
        // for a value here.
        injectActivityInjectorProvider(instance, DoubleCheck.lazy(activityInjectorProvider));
        injectServiceInjectorProvider(instance, DoubleCheck.lazy(serviceInjectorProvider));
        injectFeedBackServiceProvider(instance, DoubleCheck.lazy(feedBackServiceProvider));
        // The AppRuntime provider fills the field named lifecycleProvider.
        injectLifecycleProvider(instance, DoubleCheck.lazy(appRuntimeProvider));
        // This get, and the ones for FeedHelper and ISettingService, run now in the listed order,
        // so whatever they build is created during injection and any failure in them is thrown out
        // of injectMembers.
        injectActivityMonitor(instance, activityMonitorProvider.get());
        injectFeedHelper(instance, feedHelperProvider.get());
        injectLaunchMonitorProvider(instance, DoubleCheck.lazy(launchMonitorProvider));
        injectSettingService(instance, settingServiceProvider.get());
    }

    /**
     * Public and static so that a field can be set without an injector instance; it only assigns
     * the value and checks nothing.
     */
    public static void injectActivityInjectorProvider(LiteApplication instance, Lazy<DispatchingAndroidInjector<Activity>> value) {
        instance.activityInjectorProvider = value;
    }

    public static void injectServiceInjectorProvider(LiteApplication instance, Lazy<DispatchingAndroidInjector<Service>> value) {
        instance.serviceInjectorProvider = value;
    }

    public static void injectFeedBackServiceProvider(LiteApplication instance, Lazy<IFeedBackService> value) {
        instance.feedBackServiceProvider = value;
    }

    public static void injectLifecycleProvider(LiteApplication instance, Lazy<AppRuntime> value) {
        instance.lifecycleProvider = value;
    }

    /**
     * Takes a value that has already been resolved, unlike the Lazy setters above.
     */
    public static void injectActivityMonitor(LiteApplication instance, ActivityMonitor value) {
        instance.activityMonitor = value;
    }

    public static void injectFeedHelper(LiteApplication instance, FeedHelper value) {
        instance.feedHelper = value;
    }

    public static void injectLaunchMonitorProvider(LiteApplication instance, Lazy<ILaunchMonitor> value) {
        instance.launchMonitorProvider = value;
    }

    public static void injectSettingService(LiteApplication instance, ISettingService value) {
        instance.settingService = value;
    }
}
