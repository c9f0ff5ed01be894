package com.ss.android.ugc.core.di;

/**
 * Marker for activities and fragments that AppInjector injects when they are created or attached.
 */
public interface Injectable {
}
