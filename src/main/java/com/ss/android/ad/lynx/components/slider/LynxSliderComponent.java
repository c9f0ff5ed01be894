/*
 * Maps the "slider" tag to a support-library ViewPager. Each element gets a SliderUI whose
 * createView returns a new pager.
 */
package com.ss.android.ad.lynx.components.slider;

import android.content.Context;
import android.support.v4.view.ViewPager;
import com.ss.android.ad.lynx.components.base.LynxAdUI;
import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

/** Registers the "slider" tag: pages the user swipes through. */
public class LynxSliderComponent extends Behavior {

    public LynxSliderComponent() {
        super("slider");
    }

    @Override
    public LynxUI createUI(LynxContext context) {
        return new SliderUI(context);
    }

    static class SliderUI extends LynxAdUI<ViewPager> {
        SliderUI(Context context) {
            super(context);
        }

        @Override
        protected ViewPager createView(Context context) {
            // No adapter is set here, so the pager holds no pages when created.
            return new ViewPager(context);
        }
    }
}
