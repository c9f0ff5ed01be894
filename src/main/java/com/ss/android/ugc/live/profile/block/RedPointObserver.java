/*
 * Bridges a lifecycle Observer of Boolean onto one toolbar block; each value, null included,
 * reaches updateSettingRedPoint unchanged.
 */
package com.ss.android.ugc.live.profile.block;

import android.arch.lifecycle.Observer;

/** Hands each value to {@link MyProfileToolBarBlock#updateSettingRedPoint}. */
final class RedPointObserver implements Observer<Boolean> {
    /**
     * Fixed at construction, so every change goes to this same block.
     */
    private final MyProfileToolBarBlock block;

    RedPointObserver(MyProfileToolBarBlock block) {
        this.block = block;
    }

    @Override
    public void onChanged(Boolean value) {
        block.updateSettingRedPoint(value);
    }
}
