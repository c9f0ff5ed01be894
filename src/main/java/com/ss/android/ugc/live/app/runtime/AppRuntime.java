package com.ss.android.ugc.live.app.runtime;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.widget.ActivityLifecycleCallbacksAdapter;

/**
 * The app's lifetime: from onCreate it tells the boot service when the first activity of any
 * kind is created (the "any activity" stage) and the share command helper when a screen comes to
 * the front (a command in the clipboard); tearDown stops listening.
 */
public class AppRuntime {
    private final BootService bootService;
    private Application application;
    private Application.ActivityLifecycleCallbacks callbacks;

    public AppRuntime(BootService bootService) {
        this.bootService = bootService;
    }

    public void onCreate(Application application) {
        if (this.application != null) {
            return;
        }
        this.application = application;
        callbacks = new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                bootService.stageAnyActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Graph.combinationGraph().provideICommandShareHelper().onActivityResumed();
            }
        };
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public void tearDown() {
        if (application != null && callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        application = null;
        callbacks = null;
    }
}
