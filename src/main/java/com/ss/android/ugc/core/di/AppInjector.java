/*
 * Ties dependency injection to the Android lifecycle: init registers activity callbacks on the
 * Application, and each created activity goes to handleActivity. handleActivity injects activities
 * that implement HasSupportFragmentInjector or Injectable. For a FragmentActivity it also
 * registers a recursive fragment callback that injects Injectable fragments when they attach. Each
 * injection runs inside Thermometer.measureFunction under "launch-profile", and activity injection
 * also records an "app-launch" lap. Every method first asks PatchProxy whether to redirect; if so
 * it forwards its arguments to PatchProxy.accessDispatch and skips its own body.
 */
package com.ss.android.ugc.core.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.thermometer.Thermometer;

import dagger.android.AndroidInjection;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

public class AppInjector {
    /**
     * Passed to the PatchProxy checks in the static methods; each anonymous callback below carries
     * its own field of the same name instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private AppInjector() {
    }

    /**
     * Activities created before this runs are never seen, and calling it twice registers a second
     * callback, so each activity would then be handled twice.
     */
    public static void init(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, null, changeQuickRedirect, true, 2278, new Class[]{Application.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application}, null, changeQuickRedirect, true, 2278, new Class[]{Application.class}, Void.TYPE);
        } else {
            // Only onActivityCreated does work, so injection happens once for each activity
            // instance created, including instances recreated after a configuration change.
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    if (PatchProxy.isSupport(new Object[]{activity, bundle}, this, changeQuickRedirect, false, 2284, new Class[]{Activity.class, Bundle.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{activity, bundle}, this, changeQuickRedirect, false, 2284, new Class[]{Activity.class, Bundle.class}, Void.TYPE);
                    } else {
                        AppInjector.handleActivity(activity);
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    public static void handleActivity(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 2279, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 2279, new Class[]{Activity.class}, Void.TYPE);
        } else {
            // Both interfaces lead to the same injectActivity call; an activity implementing
            // neither is not injected itself but can still have its fragments injected below.
            if (activity instanceof HasSupportFragmentInjector) {
                injectActivity(activity);
            } else if (activity instanceof Injectable) {
                injectActivity(activity);
            }
            // The trailing true registers the callback recursively, so fragments in child fragment
            // managers are reported too; of these, only Injectable ones are injected, at attach
            // time.
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
                        if (PatchProxy.isSupport(new Object[]{fragmentManager, fragment, context}, this, changeQuickRedirect, false, 2285, new Class[]{FragmentManager.class, Fragment.class, Context.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{fragmentManager, fragment, context}, this, changeQuickRedirect, false, 2285, new Class[]{FragmentManager.class, Fragment.class, Context.class}, Void.TYPE);
                        } else if (fragment instanceof Injectable) {
                            AppInjector.injectFragment(fragment);
                        }
                    }
                }, true);
            }
        }
    }

    /**
     * Reached only through handleActivity. The label is built from the simple class name, e.g.
     * MainActivity gives "MainActivity-injectActivity", and is used for both the lap and the timed
     * call.
     */
    private static void injectActivity(final Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 2280, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 2280, new Class[]{Activity.class}, Void.TYPE);
            // Without this return the lap and the injection would run after the dispatched call as
            // well.
            return;
        }
        Thermometer.measureLap("app-launch", "launch-profile", activity.getClass().getSimpleName() + "-injectActivity", null);
        // The activity parameter is final so this Runnable can capture it; AndroidInjection.inject
        // runs synchronously inside the measured call.
        Thermometer.measureFunction(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2282, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2282, new Class[0], Void.TYPE);
                } else {
                    AndroidInjection.inject(activity);
                }
            }
        }, "launch-profile", activity.getClass().getSimpleName() + "-injectActivity", null);
    }

    /**
     * Public, so fragments can also be injected directly. Unlike injectActivity it records no lap,
     * only the timed AndroidSupportInjection.inject call, labelled e.g.
     * "ProfileFragment-injectFragment".
     */
    public static void injectFragment(final Fragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 2281, new Class[]{Fragment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 2281, new Class[]{Fragment.class}, Void.TYPE);
        } else {
            Thermometer.measureFunction(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2283, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2283, new Class[0], Void.TYPE);
                    } else {
                        AndroidSupportInjection.inject(fragment);
                    }
                }
            }, "launch-profile", fragment.getClass().getSimpleName() + "-injectFragment", null);
        }
    }
}
