/*
 * Contract for tracking activities and app foreground state. Lifecycle changes arrive as an
 * Observable of ActivityEvent, and focus changes as pairs of a weak Activity reference and a
 * boolean. App state and quit signals are Observables of Integer. Synchronous getters give the top
 * and current activity and pause, resume and session times. closeByClass and closeActivityByIntent
 * are marked to run on the main thread.
 */
package com.ss.android.ugc.core.depend.monitor;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

public interface ActivityMonitor {

    boolean isActivityStarted(@NonNull Class<?> clazz);

    @MainThread
    void closeByClass(@NonNull Class<?> clazz);

    @MainThread
    void closeActivityByIntent(@NonNull IntentMatcher matcher);

    Observable<ActivityEvent> activityStatus();

    @Nullable
    Activity topActivity();

    Observable<Pair<WeakReference<Activity>, Boolean>> focusChangeEvent();

    Observable<Integer> appState();

    Activity getPreviousActivity(Activity activity, boolean isFinished);

    long getActivityPauseTime();

    int currentAppState();

    @Nullable
    Activity currentActivity();

    long getActivityResumeTime();

    long getAppActiveTime();

    //当前进入前台的开始时间
    long getLastForeGroundTime();

    //退入后台的使用时长
    long getAppSessionTime();

    Observable<Integer> appQuit();

    void onAppQuit();

    interface NoViewActivity {
    }

    interface IntentMatcher {
        boolean match(@NonNull Intent intent);
    }
}
