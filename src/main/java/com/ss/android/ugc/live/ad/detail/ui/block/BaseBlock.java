package com.ss.android.ugc.live.ad.detail.ui.block;

import android.content.Context;
import android.view.View;

import com.ss.android.ugc.core.lightblock.ViewModelBlock;

/**
 * A block that reaches its context and view through the context and rootView fields: context is
 * set when the block is created, rootView by the subclass's onCreateView.
 */
public abstract class BaseBlock extends ViewModelBlock {
    protected View rootView;
    protected Context context;

    @Override
    public boolean onCreate() {
        context = getContext();
        return super.onCreate();
    }
}
