/*
 * A single instance holds the subscriber list. post delivers straight away on the main thread and
 * otherwise queues delivery there, so onEvent always runs on the main thread. register and
 * unregister lock the list, and delivery walks a copy, so a subscriber can change registrations
 * inside onEvent without upsetting the pass in progress.
 */
package com.android.ttcjpaysdk.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's in-process event bus. Events are delivered on the main thread to every registered
 * subscriber that lists the event's class.
 */
public final class EventBus {
    /**
     * The constructor is private, so this is the only instance.
     */
    public static final EventBus INSTANCE = new EventBus();

    private final List<EventSubscriber> subscribers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EventBus() {
    }

    public synchronized void register(EventSubscriber subscriber) {
        // Null and duplicate subscribers are ignored, so each subscriber is held once and gets
        // each event once.
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(EventSubscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Event event) {
        if (event == null) {
            return;
        }
        // On the main thread delivery is synchronous: post returns only after every matching
        // subscriber has run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(event);
                }
            });
        }
    }

    private void dispatch(Event event) {
        List<EventSubscriber> targets;
        synchronized (this) {
            // The copy is taken under the lock, and onEvent runs outside it; a subscriber
            // unregistered during this pass still gets this event.
            targets = new ArrayList<>(subscribers);
        }
        for (EventSubscriber subscriber : targets) {
            // listEvents is asked again on every delivery; null means the subscriber wants
            // nothing.
            Class<Event>[] classes = subscriber.listEvents();
            if (classes == null) {
                continue;
            }
            for (Class<?> cls : classes) {
                // isInstance also matches subclasses, so listing Event itself receives every
                // event.
                if (cls != null && cls.isInstance(event)) {
                    subscriber.onEvent(event);
                    // Stops after the first match, so a subscriber that lists both a class and its
                    // parent still gets the event once.
                    break;
                }
            }
        }
    }
}
