package com.ss.android.ugc.live.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.live.ad.widget.FlowNewLineTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The flow of the ad's not-interested reasons: a reason that asks for a new line starts one, and
 * the layout is measured tall enough for it, so it does not lie over the views below.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {
    @Test
    public void aChildAskingForANewLineIsMeasuredOnItsOwnLine() {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 2; i++) {
            FlowNewLineTextView reason = new FlowNewLineTextView(RuntimeEnvironment.getApplication());
            reason.setNewLineView(i == 1);
            reason.setLayoutParams(new ViewGroup.MarginLayoutParams(100, 40));
            flow.addView(reason);
        }
        flow.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());

        assertEquals(80, flow.getMeasuredHeight());
        assertEquals(40, flow.getChildAt(1).getTop());
    }
}
