package com.android.ttcjpaysdk.eventbus;

/**
 * Something posted on the SDK's EventBus; subscribers pick events by class.
 */
public abstract class Event {
}
