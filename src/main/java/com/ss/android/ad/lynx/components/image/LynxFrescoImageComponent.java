/*
 * Binds the "image" tag of a Lynx template to a native view. The behavior gives each element its
 * own LynxFrescoImageUI. That UI creates its view through AdLynxGlobal.createImageView and passes
 * each src value it receives to that view.
 */
package com.ss.android.ad.lynx.components.image;

import android.content.Context;
import android.view.View;

import com.ss.android.ad.lynx.AdLynxGlobal;
import com.ss.android.ad.lynx.components.base.ISrcUIProps;
import com.ss.android.ad.lynx.components.base.LynxAdUI;
import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

/** Registers the "image" tag: an image view made by AdLynxGlobal's image view factory. */
public class LynxFrescoImageComponent extends Behavior {

    public LynxFrescoImageComponent() {
        super("image");
    }

    @Override
    public LynxUI createUI(LynxContext context) {
        return new LynxFrescoImageUI(context);
    }

    static class LynxFrescoImageUI extends LynxAdUI<View> implements ISrcUIProps {

        LynxFrescoImageUI(Context context) {
            super(context);
        }

        @Override
        protected View createView(Context context) {
            // The factory's result is cast to View so the Lynx UI can host it. Whatever the
            // factory makes must be both an Android View and an ILynxImageView, or this cast or
            // the one in setSrc throws.
            return (View) AdLynxGlobal.createImageView(context);
        }

        /**
         * Casts the hosted view back to ILynxImageView to hand it the source URL.
         */
        @Override
        public void setSrc(String src) {
            ((ILynxImageView) getView()).setSrc(src);
        }
    }
}
