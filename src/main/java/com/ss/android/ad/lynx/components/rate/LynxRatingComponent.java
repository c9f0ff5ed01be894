/*
 * Maps the "rate" tag to an Android RatingBar. Each element gets a RatingUI whose createView
 * builds a small, read-only bar.
 */
package com.ss.android.ad.lynx.components.rate;

import android.content.Context;
import android.widget.RatingBar;
import com.ss.android.ad.lynx.components.base.LynxAdUI;
import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

/** Registers the "rate" tag: a row of rating stars. */
public class LynxRatingComponent extends Behavior {

    public LynxRatingComponent() {
        super("rate");
    }

    @Override
    public LynxUI createUI(LynxContext context) {
        return new RatingUI(context);
    }

    static class RatingUI extends LynxAdUI<RatingBar> {
        RatingUI(Context context) {
            super(context);
        }

        @Override
        protected RatingBar createView(Context context) {
            // The third constructor argument picks the platform's small rating bar style.
            RatingBar ratingBar = new RatingBar(context, null, android.R.attr.ratingBarStyleSmall);
            // As an indicator, the bar displays its value and ignores touches, so the user can't
            // change the rating.
            ratingBar.setIsIndicator(true);
            return ratingBar;
        }
    }
}
