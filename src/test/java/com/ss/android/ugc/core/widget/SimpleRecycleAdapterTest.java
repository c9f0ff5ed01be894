package com.ss.android.ugc.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.ugc.core.widget.simple.SimpleViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleRecycleAdapterTest {

    @Test
    public void bindsEachRowAndReportsTapsWithTheirItem() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final List<String> clicked = new ArrayList<>();
        SimpleRecycleAdapter<String> adapter = new SimpleRecycleAdapter<String>(activity, Arrays.asList("Ann", "Bob")) {
            @Override
            public int getLayoutResId(int viewType) {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public void convert(SimpleViewHolder holder, String item, int position) {
                holder.setText(android.R.id.text1, position + ":" + item);
            }

            @Override
            public void onItemClick(SimpleViewHolder holder, String item, int position) {
                clicked.add(item);
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        assertEquals("1:Bob", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList("Bob"), clicked);
    }

    @Test
    public void aBubbleClosesItselfAfterItsDuration() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        TextView target = new TextView(activity);
        root.addView(target);
        activity.setContentView(root);
        LitePopupWindow bubble = new LitePopupWindow();

        bubble.reset().setDelayShow(0L).setShowDuration(3000L).setPositionRelateToTarget(LitePopupWindow.POSITION_BOTTOM)
                .show(target, new TextView(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bubble.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertFalse(bubble.isShowing());
    }
}
