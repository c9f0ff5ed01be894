package com.android.ttcjpaysdk.eventbus;

public interface EventSubscriber {
    /** The event classes this subscriber wants. */
    Class<Event>[] listEvents();

    void onEvent(Event event);
}
