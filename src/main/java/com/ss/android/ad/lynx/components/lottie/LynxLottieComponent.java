/*
 * Maps the "lottie-view" tag of a Lynx template to a native Lottie view. The behavior gives each
 * element a LottieUI, whose createView returns a new LottieAnimationView.
 */
package com.ss.android.ad.lynx.components.lottie;

import android.content.Context;
import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.ad.lynx.components.base.LynxAdUI;
import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

/** Registers the "lottie-view" tag: a Lottie animation. */
public class LynxLottieComponent extends Behavior {

    public LynxLottieComponent() {
        super("lottie-view");
    }

    @Override
    public LynxUI createUI(LynxContext context) {
        return new LottieUI(context);
    }

    static class LottieUI extends LynxAdUI<LottieAnimationView> {
        LottieUI(Context context) {
            super(context);
        }

        @Override
        protected LottieAnimationView createView(Context context) {
            // No animation, source or listener is set here, so the view starts blank.
            return new LottieAnimationView(context);
        }
    }
}
