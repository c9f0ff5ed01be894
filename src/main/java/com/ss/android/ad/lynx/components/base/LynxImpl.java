/*
 * Applies IUIProps straight to one view: anchor type is stored as a view tag, and visibility 1
 * gives VISIBLE while any other value gives GONE.
 */
package com.ss.android.ad.lynx.components.base;

import android.view.View;

import com.ss.android.ugc.livelite.R;

public class LynxImpl<T extends View> implements IUIProps {

    private final T mView;

    public LynxImpl(T view) {
        mView = view;
    }

    @Override
    public void setAnchorType(int anchorType) {
        mView.setTag(R.id.f, anchorType);
    }

    @Override
    /**
     * 设置 view 显示或隐藏状态
     */
    public void setVisibility(int visibility) {
        mView.setVisibility(visibility == 1 ? View.VISIBLE : View.GONE);
    }
}
