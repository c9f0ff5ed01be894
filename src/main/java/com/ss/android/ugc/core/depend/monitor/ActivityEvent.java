/*
 * Value object with final fields that pairs an Activity with one lifecycle event code. Instances
 * come from the six static factories ofCreate through ofStop. Each factory calls the private
 * constructor with its Event byte, and callers test the code with the isX predicates. The Activity
 * is held through a WeakReference, so activity() can return null after collection. Every factory,
 * and activity(), first asks PatchProxy.isSupport and, when it reports true, returns the
 * accessDispatch result instead of running its own body.
 */
package com.ss.android.ugc.core.depend.monitor;

import android.app.Activity;
import android.support.annotation.IntDef;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public final class ActivityEvent {

    /**
     * Shared by every PatchProxy check in this class. The static factories pass null as the target
     * and true as the static flag, while activity() passes this and false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each predicate compares the stored byte with one Event constant, so exactly one of the six
     * is true for any instance built by a factory.
     */
    public boolean isCreate() {
        return event == Event.CREATE;
    }

    public boolean isDestroy() {
        return event == Event.DESTROY;
    }

    public boolean isPause() {
        return this.event == Event.PAUSE;
    }

    public boolean isResume() {
        return this.event == Event.RESUME;
    }

    public boolean isStart() {
        return this.event == Event.START;
    }

    public boolean isStop() {
        return this.event == Event.STOP;
    }

    public Activity activity() {
        // When a patch is reported, its dispatched result is returned and the WeakReference below
        // is never read.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1992, new Class[0], Activity.class)) {
            return (Activity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1992,
                    new Class[0], Activity.class);
        }
        // Yields null once the Activity has been garbage collected, or if null was passed to the
        // factory, so callers must check before use.
        return activity.get();
    }

    /**
     * Every factory has the same shape: an optional patch dispatch, then a new instance tagged
     * with one Event code. This one uses CREATE, which is 1.
     */
    public static ActivityEvent ofCreate(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 1986,
                new Class[]{Activity.class}, ActivityEvent.class)) {
            return (ActivityEvent) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true,
                    1986, new Class[]{Activity.class}, ActivityEvent.class);
        }
        return new ActivityEvent(activity, Event.CREATE);
    }

    public static ActivityEvent ofDestroy(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 1991,
                new Class[]{Activity.class}, ActivityEvent.class)) {
            return (ActivityEvent) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true,
                    1991, new Class[]{Activity.class}, ActivityEvent.class);
        }
        return new ActivityEvent(activity, Event.DESTROY);
    }

    public static ActivityEvent ofPause(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 1989,
                new Class[]{Activity.class}, ActivityEvent.class)) {
            return (ActivityEvent) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true,
                    1989, new Class[]{Activity.class}, ActivityEvent.class);
        }
        return new ActivityEvent(activity, Event.PAUSE);
    }

    public static ActivityEvent ofResume(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 1988,
                new Class[]{Activity.class}, ActivityEvent.class)) {
            return (ActivityEvent) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true,
                    1988, new Class[]{Activity.class}, ActivityEvent.class);
        }
        return new ActivityEvent(activity, Event.RESUME);
    }

    public static ActivityEvent ofStart(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 1987,
                new Class[]{Activity.class}, ActivityEvent.class)) {
            return (ActivityEvent) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true,
                    1987, new Class[]{Activity.class}, ActivityEvent.class);
        }
        return new ActivityEvent(activity, Event.START);
    }

    public static ActivityEvent ofStop(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 1990,
                new Class[]{Activity.class}, ActivityEvent.class)) {
            return (ActivityEvent) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true,
                    1990, new Class[]{Activity.class}, ActivityEvent.class);
        }
        return new ActivityEvent(activity, Event.STOP);
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Event.CREATE, Event.DESTROY, Event.START, Event.STOP, Event.RESUME, Event.PAUSE})
    public @interface Event {
        // Codes 1 to 6 are distinct, and the isX predicates rely on that. A new event needs a new
        // unique byte plus an entry in the IntDef list above.
        byte CREATE = 1;
        byte DESTROY = 2;
        byte START = 3;
        byte STOP = 4;
        byte RESUME = 5;
        byte PAUSE = 6;
    }

    /**
     * The reference object never changes, but the collector may clear its referent at any time, so
     * this field does not keep the Activity alive.
     */
    public final WeakReference<Activity> activity;

    /**
     * Holds one of the Event codes; it is public, so callers may switch on it directly instead of
     * using the isX methods.
     */
    public final byte event;

    /**
     * Only the factories call this, which keeps event limited to the six defined codes.
     */
    private ActivityEvent(Activity activity, @Event byte event) {
        this.activity = new WeakReference<>(activity);
        this.event = event;
    }
}
