/*
 * Callback that receives one value of type T and returns nothing.
 */
package com.ss.android.ugc.core.rxutils;

public interface Action1<T> {
    void call(T t);
}
