/*
 * Base UI for ad components that hands anchor type and visibility to a LynxImpl built on the view
 * in initialize, and adds one-time hooks around the first onPropsUpdated. Subclasses override
 * beforeFirstPropsUpdated and afterFirstPropsUpdated, and any override of onPropsUpdated must call
 * through to this one.
 */
package com.ss.android.ad.lynx.components.base;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.zenlafen.tasm.behavior.LynxProp;
import com.zenlafen.tasm.behavior.ui.LynxUI;
import com.ss.android.ugc.livelite.R;

public class LynxAdUI<T extends View> extends LynxUI<T> implements IUIProps {

    //组合的用法，所有的就直接调用该对象来设置
    private IUIProps mUIProps;
    protected boolean mHasPropsFirstUpdated;

    public LynxAdUI(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        super.initialize();
        // The setters below delegate to mUIProps, so they need initialize to have run first;
        // before that mUIProps is null.
        mUIProps = new LynxImpl<>(mView);
    }

    @Override
    public void setAnchorType(int anchorType) {
        mUIProps.setAnchorType(anchorType);
    }

    @Override
    @LynxProp(name = "visible", defaultInt = 1)
    public void setVisibility(int visibility) {
        mUIProps.setVisibility(visibility);
    }

    @Override
    public void setName(@Nullable String name) {
        super.setName(name);
        T view = getView();
        if (view != null && !TextUtils.isEmpty(name)) {
            view.setTag(R.id.b2, name);   //设置组件的名字
        }
    }

    @Override
    @CallSuper
    public void onPropsUpdated() {
        // The flag is set only after afterFirstPropsUpdated returns, so each hook runs once,
        // around the first super call.
        if (!mHasPropsFirstUpdated) {
            beforeFirstPropsUpdated();//只在第一次加载的时候执行一遍
        }
        super.onPropsUpdated();
        if (!mHasPropsFirstUpdated) {
            afterFirstPropsUpdated();//只在第一次加载的时候执行一遍
            mHasPropsFirstUpdated = true;
        }
    }

    public void beforeFirstPropsUpdated() {

    }

    public void afterFirstPropsUpdated() {
    }

}
