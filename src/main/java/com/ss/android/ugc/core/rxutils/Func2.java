/*
 * Function that takes two arguments, in declared order, and returns R.
 */
package com.ss.android.ugc.core.rxutils;

public interface Func2<T1, T2, R> {
    R call(T1 t1, T2 t2);
}
