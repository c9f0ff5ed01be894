/*
 * Tracks every activity of the application through lifecycle callbacks registered in the
 * constructor, and publishes what it sees as Rx streams. Each callback updates shared counters and
 * timers, then emits on the matching subject. The app-level state and the app-state stream both
 * come from two counters: created-but-not-destroyed activities and started-but-not-stopped ones. A
 * list of weak references, kept in creation order and guarded by locking on itself, backs the
 * lookup and close-by-match methods. Window focus changes arrive separately through the focus
 * dispatcher and are relayed as pairs of activity and flag.
 */
package com.ss.android.ugc.core.depend.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.bytedance.ies.uikit.base.WindowFocusDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Each public method first asks PatchProxy whether a replacement body exists for it; when one
 * does, the call goes through accessDispatch and the code below that check does not run.
 */
public class ActivityMonitorImpl implements WindowFocusDispatcher.WindowFocusListener, ActivityMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A BehaviorSubject, so a late subscriber still receives the last app-state code emitted: 1,
     * 2, 3 or 4, set in the lifecycle callbacks below.
     */
    public final BehaviorSubject<Integer> appEvent = BehaviorSubject.create();
    /**
     * Also a BehaviorSubject, so anyone subscribing after onAppQuit still receives the 0 it
     * emitted.
     */
    private final BehaviorSubject<Integer> appQuit = BehaviorSubject.create();
    public final BehaviorSubject<ActivityEvent> activityEvent = BehaviorSubject.create();
    /**
     * A PublishSubject, unlike the others, so only observers already subscribed when a focus
     * change happens see it; nothing is replayed.
     */
    private final PublishSubject<Pair<WeakReference<Activity>, Boolean>> focusActivityEvent = PublishSubject.create();
    /**
     * Set on resume and cleared on pause, so it is null between a pause and the next resume;
     * mTopActivityRef is never cleared.
     */
    public WeakReference<Activity> mActivityRef;
    public WeakReference<Activity> mTopActivityRef;
    /**
     * Holds activities in creation order, so later indexes are newer; getPreviousActivity relies
     * on this when walking backwards.
     */
    public final List<WeakReference<Activity>> activityMap = new ArrayList<>();
    /**
     * Mirrors the last code pushed to appEvent; 1 is both the starting value and the value after
     * the last activity is destroyed.
     */
    public int currentAppState = 1;
    public volatile int totalActivityCount = 0;
    public volatile int fgActivityCount = 0;
    /**
     * Both totals are counted in seconds, added on every pause; appSessionTime alone is reset
     * after a long gap between pause and resume.
     */
    public long appActiveTime = 0;
    public long appSessionTime = 0;
    public volatile long mActivityResumeTime = 0;
    public volatile long mActivityPauseTime = 0;
    /**
     * Long.MAX_VALUE means no activity has reached the started state yet; it is overwritten on
     * each move from zero to one started activity.
     */
    public long mLastFgTime = Long.MAX_VALUE;

    @Override
    public Observable<Integer> appQuit() {
        return this.appQuit;
    }

    @Override
    public Observable<Integer> appState() {
        return this.appEvent;
    }

    @Override
    public int currentAppState() {
        return this.currentAppState;
    }

    @Override
    public Observable<Pair<WeakReference<Activity>, Boolean>> focusChangeEvent() {
        return this.focusActivityEvent;
    }

    @Override
    public long getActivityPauseTime() {
        return this.mActivityPauseTime;
    }

    @Override
    public long getActivityResumeTime() {
        return this.mActivityResumeTime;
    }

    @Override
    public long getAppActiveTime() {
        return this.appActiveTime;
    }

    @Override
    public long getAppSessionTime() {
        return this.appSessionTime;
    }

    @Override
    public long getLastForeGroundTime() {
        return this.mLastFgTime;
    }

    @Override
    public Observable<ActivityEvent> activityStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1994, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1994, new Class[0], Observable.class);
        }
        // BehaviorSubject replays the latest lifecycle event to new subscribers, so a subscriber
        // immediately gets the most recent one.
        return this.activityEvent.filter(event -> event != null);
    }

    @Nullable
    @Override
    public Activity currentActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1993, new Class[0], Activity.class)) {
            return (Activity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1993, new Class[0], Activity.class);
        } else {
            // Returns null while no activity is resumed, or when the resumed one has been
            // garbage-collected.
            return mActivityRef != null ? mActivityRef.get() : null;
        }
    }

    @Override
    public void onAppQuit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1995, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1995, new Class[0], Void.TYPE);
        } else {
            appQuit.onNext(0);
        }
    }

    @Nullable
    @Override
    public Activity topActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2001, new Class[0], Activity.class)) {
            return (Activity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2001, new Class[0], Activity.class);
        } else {
            // Unlike currentActivity, this keeps returning the last resumed activity after it
            // pauses, until that activity is collected.
            return mTopActivityRef != null ? mTopActivityRef.get() : null;
        }
    }

    public ActivityMonitorImpl(Application app) {
        // Android invokes these callbacks on the main thread, in the usual order created, started,
        // resumed, paused, stopped, destroyed for each activity.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 2003, new Class[]{Activity.class, Bundle.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 2003, new Class[]{Activity.class, Bundle.class}, Void.TYPE);
                } else {
                    totalActivityCount++;
                    // Only the move from zero to one live activity emits code 1, so extra
                    // activities in the same process emit nothing here.
                    if (totalActivityCount == 1) {
                        currentAppState = 2;
                        appEvent.onNext(1);
                    }
                    activityEvent.onNext(ActivityEvent.ofCreate(activity));

                    // Added under the same lock used by the lookup and close methods, which
                    // iterate the list.
                    synchronized (activityMap) {
                        activityMap.add(new WeakReference<Activity>(activity));
                    }
                    // Every created activity routes the hardware volume keys to the music stream.
                    activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
                }
            }

            public void onActivityDestroyed(Activity activity) {
                if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 2008, new Class[]{Activity.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 2008, new Class[]{Activity.class}, Void.TYPE);
                    return;
                }

                totalActivityCount--;
                // The zero check comes before the negative check, so a drop to -1 skips this
                // branch and reaches the exception below.
                if (totalActivityCount == 0) {
                    currentAppState = 1;
                    appEvent.onNext(2);
                }
                if (totalActivityCount < 0) {
                    throw new RuntimeException("activity count cannot < 0. " + totalActivityCount);
                }

                activityEvent.onNext(ActivityEvent.ofDestroy(activity));
                // clean dead references and the destroyed activity
                synchronized (activityMap) {
                    List<WeakReference<Activity>> removes = new ArrayList<WeakReference<Activity>>();
                    for (WeakReference<Activity> ref : activityMap) {
                        if (ref.get() == null) {
                            removes.add(ref);
                        } else if (ref.get() == activity) {
                            removes.add(ref);
                            break;
                        }
                    }
                    // Removal is collected first and applied after the loop, since removing during
                    // a for-each over an ArrayList would throw ConcurrentModificationException.
                    activityMap.removeAll(removes);
                }
            }

            public void onActivityPaused(Activity activity) {
                if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 2006, new Class[]{Activity.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 2006, new Class[]{Activity.class}, Void.TYPE);
                    return;
                }

                long now = System.currentTimeMillis();
                Activity currentActivity = mActivityRef != null ? mActivityRef.get() : null;
                // A pause of an activity that is not the one recorded as resumed counts as a fixed
                // 5 seconds.
                long duration = 5;
                if (currentActivity != null && currentActivity == activity) {
                    // Whole seconds, truncated: resumed at 10000 ms and paused at 17500 ms gives
                    // 7; a pause 1500 ms after resume gives 1, raised to the floor of 2.
                    long activeDuration = (now - mActivityResumeTime) / 1000;
                    duration = Math.max(activeDuration, 2);
                }
                appActiveTime += duration;
                appSessionTime += duration;
                mActivityPauseTime = now;
                mActivityRef = null;
                activityEvent.onNext(ActivityEvent.ofPause(activity));
            }

            public void onActivityResumed(Activity activity) {
                if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 2005, new Class[]{Activity.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 2005, new Class[]{Activity.class}, Void.TYPE);
                    return;
                }

                // Both references point at the same activity here; only mActivityRef is dropped
                // again on pause.
                mActivityRef = new WeakReference<Activity>(activity);
                mTopActivityRef = new WeakReference<Activity>(activity);
                activityEvent.onNext(ActivityEvent.ofResume(activity));
                long now = System.currentTimeMillis();
                mActivityResumeTime = now;
                // A gap of more than 180000 ms (three minutes) since the last pause starts a new
                // session; for example, pausing at 0 and resuming at 200000 resets appSessionTime,
                // while resuming at 150000 keeps adding to it.
                if (now - mActivityPauseTime > 1000 * 60 * 3) {
                    appSessionTime = 0;
                }
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityStarted(Activity activity) {
                if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 2004, new Class[]{Activity.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 2004, new Class[]{Activity.class}, Void.TYPE);
                    return;
                }

                fgActivityCount++;
                // The move from zero to one started activity marks the app as foreground (state 3)
                // and records the time.
                if (fgActivityCount == 1) {
                    currentAppState = 3;
                    appEvent.onNext(3);
                    mLastFgTime = System.currentTimeMillis();
                }
                activityEvent.onNext(ActivityEvent.ofStart(activity));
            }

            public void onActivityStopped(Activity activity) {
                if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 2007, new Class[]{Activity.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 2007, new Class[]{Activity.class}, Void.TYPE);
                    return;
                }

                fgActivityCount--;
                // Reaching zero started activities emits code 4; a stop that would make the count
                // negative clamps it to 0 instead of throwing as onActivityDestroyed does.
                if (fgActivityCount == 0) {
                    currentAppState = 4;
                    appEvent.onNext(4);
                }
                if (fgActivityCount < 0) {
                    fgActivityCount = 0;
                }
                activityEvent.onNext(ActivityEvent.ofStop(activity));
            }
        });
        // Registers this instance so onWindowFocusChanged below receives focus changes.
        WindowFocusDispatcher.setWindowFocusLisenter(this);
    }

    /**
     * finish() only asks matching activities to close; their references leave the list later, in
     * onActivityDestroyed, and this pass removes only collected ones. Activities whose getIntent()
     * is null are never matched.
     */
    public void closeActivityByIntent(@NonNull IntentMatcher matcher) {
        if (PatchProxy.isSupport(new Object[]{matcher}, this, changeQuickRedirect, false, 1996, new Class[]{IntentMatcher.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{matcher}, this, changeQuickRedirect, false, 1996, new Class[]{IntentMatcher.class}, Void.TYPE);
            return;
        }

        synchronized (activityMap) {
            List<WeakReference<Activity>> removes = new ArrayList<WeakReference<Activity>>();
            for (WeakReference<Activity> ref : activityMap) {
                if (ref.get() == null) {
                    removes.add(ref);
                } else {
                    Activity activity = ref.get();
                    Intent intent = activity.getIntent();
                    if (intent != null && matcher.match(intent)) {
                        activity.finish();
                    }
                }
            }
            activityMap.removeAll(removes);
        }
    }

    public void closeByClass(@NonNull Class<?> clazz) {
        if (PatchProxy.isSupport(new Object[]{clazz}, this, changeQuickRedirect, false, 1997, new Class[]{Class.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{clazz}, this, changeQuickRedirect, false, 1997, new Class[]{Class.class}, Void.TYPE);
            return;
        }

        synchronized (activityMap) {
            List<WeakReference<Activity>> removes = new ArrayList<WeakReference<Activity>>();
            for (WeakReference<Activity> ref : activityMap) {
                if (ref.get() == null) {
                    removes.add(ref);
                } else {
                    Activity activity = ref.get();
                    // isInstance also matches subclasses of clazz, so every live subclass instance
                    // in the list is finished too.
                    if (clazz.isInstance(activity)) {
                        activity.finish();
                    }
                }
            }
            activityMap.removeAll(removes);
        }
    }

    /**
     * Looks only at the tracked list, so any created and not yet destroyed instance of clazz or a
     * subclass counts, whether or not it is in the foreground.
     */
    public boolean isActivityStarted(@NonNull Class<?> clazz) {
        if (PatchProxy.isSupport(new Object[]{clazz}, this, changeQuickRedirect, false, 1998, new Class[]{Class.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{clazz}, this, changeQuickRedirect, false, 1998, new Class[]{Class.class}, Boolean.TYPE);
        }

        synchronized (activityMap) {
            List<WeakReference<Activity>> removes = new ArrayList<WeakReference<Activity>>();
            for (WeakReference<Activity> ref : activityMap) {
                if (ref.get() == null) {
                    removes.add(ref);
                } else {
                    if (clazz.isInstance(ref.get())) {
                        // Returning early leaves the dead references gathered so far in the list,
                        // so they are pruned only when no match is found.
                        return true;
                    }
                }
            }
            activityMap.removeAll(removes);
        }
        return false;
    }

    public void onWindowFocusChanged(Activity activity, boolean focus) {
        if (PatchProxy.isSupport(new Object[]{activity, new Byte(focus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1999, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Byte(focus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1999, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE);
            return;
        }

        // The activity is wrapped weakly so subscribers holding the pair do not keep it alive.
        focusActivityEvent.onNext(Pair.create(new WeakReference<Activity>(activity), focus));
    }

    /**
     * Walks from newest to oldest; after passing the given activity, returns the first older live
     * activity that is not finishing. For a list [A, B, C] and activity C, returns B, or A if B is
     * finishing. Returns null if the activity is not in the list or nothing older qualifies.
     */
    public Activity getPreviousActivity(Activity activity, boolean ignoreNoViewActivity) {
        if (PatchProxy.isSupport(new Object[]{activity, new Byte(ignoreNoViewActivity ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2000, new Class[]{Activity.class, Boolean.TYPE}, Activity.class)) {
            return (Activity) PatchProxy.accessDispatch(new Object[]{activity, new Byte(ignoreNoViewActivity ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2000, new Class[]{Activity.class, Boolean.TYPE}, Activity.class);
        }

        synchronized (activityMap) {
            boolean findActivity = false;
            for (int i = activityMap.size() - 1; i >= 0; i--) {
                WeakReference<Activity> ref = activityMap.get(i);
                if (ref.get() == null) {
                    continue;
                }
                Activity pre = ref.get();
                if (pre == activity) {
                    findActivity = true;
                    continue;
                }
                // Entries newer than the given activity are skipped because findActivity is still
                // false when they are visited.
                if (!findActivity || pre == null || pre.isFinishing()) {
                    continue;
                }
                // when the flag is set, activities without a view are returned as well
                if (ignoreNoViewActivity || !(pre instanceof NoViewActivity)) {
                    return pre;
                }
            }
            return null;
        }
    }
}
