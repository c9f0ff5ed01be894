/*
 * Callback that takes no arguments and returns nothing.
 */
package com.ss.android.ugc.core.rxutils;

public interface Action0 {
    void call();
}
