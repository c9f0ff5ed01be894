/*
 * Produces a value of type T each time get is called, taking no arguments.
 */
package com.ss.android.ugc.core.utils;

public interface SupplierC<T> {
    T get();
}
