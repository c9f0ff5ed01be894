/*
 * Maps the "panorama-2d" tag to a horizontal scroll view. Each element gets a PanoramaUI whose
 * view is a HorizontalScrollView holding a single ImageView, so a picture wider than the element
 * can scroll sideways.
 */
package com.ss.android.ad.lynx.components.panorama;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import com.ss.android.ad.lynx.components.base.LynxAdUI;
import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

/** Registers the "panorama-2d" tag: a wide picture the user pans sideways. */
public class Lynx2DPanoramaComponent extends Behavior {

    public Lynx2DPanoramaComponent() {
        super("panorama-2d");
    }

    @Override
    public LynxUI createUI(LynxContext context) {
        return new PanoramaUI(context);
    }

    static class PanoramaUI extends LynxAdUI<HorizontalScrollView> {
        PanoramaUI(Context context) {
            super(context);
        }

        @Override
        protected HorizontalScrollView createView(Context context) {
            HorizontalScrollView scrollView = new HorizontalScrollView(context);
            // A HorizontalScrollView accepts only one direct child. The ImageView is that child
            // and is created with no picture set here.
            scrollView.addView(new ImageView(context));
            return scrollView;
        }
    }
}
