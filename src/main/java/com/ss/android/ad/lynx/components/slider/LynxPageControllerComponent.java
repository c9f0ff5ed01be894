/*
 * Maps the "page-controller" tag to a horizontal LinearLayout. Each element gets a
 * PageControllerUI, and createView returns the layout with no children added here.
 */
package com.ss.android.ad.lynx.components.slider;

import android.content.Context;
import android.widget.LinearLayout;
import com.ss.android.ad.lynx.components.base.LynxAdUI;
import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

/** Registers the "page-controller" tag: the dots that show which page of a slider is shown. */
public class LynxPageControllerComponent extends Behavior {

    public LynxPageControllerComponent() {
        super("page-controller");
    }

    @Override
    public LynxUI createUI(LynxContext context) {
        return new PageControllerUI(context);
    }

    static class PageControllerUI extends LynxAdUI<LinearLayout> {
        PageControllerUI(Context context) {
            super(context);
        }

        @Override
        protected LinearLayout createView(Context context) {
            LinearLayout dots = new LinearLayout(context);
            // Horizontal orientation places any children added later side by side in a single row.
            dots.setOrientation(LinearLayout.HORIZONTAL);
            return dots;
        }
    }
}
