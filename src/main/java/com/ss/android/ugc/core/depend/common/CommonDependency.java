package com.ss.android.ugc.core.depend.common;

/**
 * The app's shared dependencies as one injectable type, asked for by the contacts friend screen.
 */
public interface CommonDependency {
}
