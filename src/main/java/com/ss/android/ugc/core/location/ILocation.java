/*
 * Contract for reading the current address, checking or setting availability, and manually
 * triggering a location refresh.
 */
package com.ss.android.ugc.core.location;

import android.content.Context;
import android.location.Address;

public interface ILocation {

    Address getAddress();

    boolean isEnable();

    boolean setEnable(boolean enable);

    /**
     * 手动触发获取地址
     */
    void refresh(Context context);

}
