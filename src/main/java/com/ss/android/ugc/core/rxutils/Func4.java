/*
 * Function that takes four arguments, in declared order, and returns R.
 */
package com.ss.android.ugc.core.rxutils;

public interface Func4<T1, T2, T3, T4, R> {
    R call(T1 t1, T2 t2, T3 t3, T4 t4);
}
