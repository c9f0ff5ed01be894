package com.ss.android.ugc.core.rxutils.rxlifecycle;

/**
 * The lifecycle steps that subscriptions can be bound to (see RxLifecycle).
 */
public enum LifecycleEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}
