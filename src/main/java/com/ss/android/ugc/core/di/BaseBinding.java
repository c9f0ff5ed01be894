/*
 * Declares an empty marker interface; implementing it adds no methods.
 */
package com.ss.android.ugc.core.di;

public interface BaseBinding {
}
