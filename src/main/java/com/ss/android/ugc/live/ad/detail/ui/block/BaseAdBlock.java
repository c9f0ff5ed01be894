package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.KeyEvent;

import com.ss.android.ugc.core.lightblock.ViewModelBlock;

/** A block of the ad detail page. The page hands it the keys it does not use itself. */
public abstract class BaseAdBlock extends ViewModelBlock {

    /** Returns true when the block used the key (a back press that closed something). */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
