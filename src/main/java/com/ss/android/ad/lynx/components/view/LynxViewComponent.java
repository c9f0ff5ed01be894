/*
 * Registers the behavior for the "view" tag, whose createUI returns a VanGoghViewUI backed by a
 * LynxView2. BaseVanGoghViewUI sends visibility and anchor type through a LynxImpl built on the
 * view in initialize. It also runs its first-update hooks around the first onPropsUpdated only.
 * VanGoghViewUI adds the clip-views prop, which forwards to LynxView2.
 */
package com.ss.android.ad.lynx.components.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.RestrictTo;

import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.LynxProp;
import com.zenlafen.tasm.behavior.ui.LynxUI;
import com.zenlafen.tasm.behavior.ui.view.UIView;
import com.ss.android.ad.lynx.components.base.IUIProps;
import com.ss.android.ad.lynx.components.base.LynxImpl;

public class LynxViewComponent extends com.zenlafen.tasm.behavior.Behavior {

    public LynxViewComponent() {
        super("view");
    }

    @Override
    public LynxUI createUI(LynxContext ppContext) {
        return new VanGoghViewUI(ppContext);
    }

    private static class BaseVanGoghViewUI extends UIView implements IUIProps {
        private IUIProps mUIProps;
        private boolean mHasPropsFirstUpdated;

        public void beforeFirstPropsUpdated() {}

        public void afterFirstPropsUpdated() {}

        @Override
        public void initialize() {
            super.initialize();
            // Built after super.initialize so that mView is set; setVisibility and setAnchorType
            // use it and so need initialize to have run.
            mUIProps = new LynxImpl<>(mView);
        }

        @Override
        @CallSuper
        public void onPropsUpdated() {
            // The flag is set only after the second check, so both hooks run on the first update
            // and never again; both hooks are empty in this class.
            if (!mHasPropsFirstUpdated) {
                beforeFirstPropsUpdated();
            }
            super.onPropsUpdated();
            if (!mHasPropsFirstUpdated) {
                afterFirstPropsUpdated();
                mHasPropsFirstUpdated = true;
            }
        }

        @Override
        @LynxProp(name = "visible", defaultInt = 1)
        public void setVisibility(int visibility) {
            mUIProps.setVisibility(visibility);
        }

        public BaseVanGoghViewUI(Context ppContext) {
            super(ppContext);
        }

        @Override
        public void setAnchorType(int anchorType) {
            mUIProps.setAnchorType(anchorType);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static class VanGoghViewUI extends BaseVanGoghViewUI {

        @Override
        public LynxView2 getView() {
            // The cast holds because createView returns a LynxView2.
            return (LynxView2)super.getView();
        }

        public VanGoghViewUI(Context ppContext) {
            super(ppContext);
        }

        @Override
        protected LynxView2 createView(Context ppContext) {
            return new LynxView2(ppContext);
        }

        @LynxProp(name = "clip-views", defaultBoolean = false)
        public void overClipViews(boolean clipViews) {
            getView().setClipViews(clipViews);
        }
    }
}
