/*
 * Single-method callback that takes one value and returns nothing.
 */
package com.ss.android.ugc.core.utils;

public interface ConsumerC<T> {
    void accept(T t);
}
