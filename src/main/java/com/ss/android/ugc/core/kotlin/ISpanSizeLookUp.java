/*
 * Declares one callback that returns an int span size for a position.
 */
package com.ss.android.ugc.core.kotlin;

public interface ISpanSizeLookUp {
    int getSpanSize(int position);
}
