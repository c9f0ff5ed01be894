package com.ss.android.ugc.core.depend.common;

/**
 * The app's shared dependencies as one injectable type. The contacts friend screen asks for it but
 * calls nothing on it yet, so it declares no members.
 */
public interface CommonDependency {
}
