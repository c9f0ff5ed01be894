/*
 * Contract for a view that can be told to recycle itself.
 */
package com.ss.android.ad.lynx.common.view;

public interface IRecycleView {
    //回收VIEW
    void recycle();
}
