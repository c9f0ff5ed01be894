/*
 * Function that maps one argument of type T to a result R.
 */
package com.ss.android.ugc.core.rxutils;

public interface Func1<T, R> {
    R call(T t);
}
