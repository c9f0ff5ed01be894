package com.ss.android.lightblock;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.lightblock.group.BlockList;
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Blocks built into a page by the block framework, run by an activity's lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class BlockManagerTest {

    /** A text row that records the lifecycle calls it gets. */
    static class RowBlock extends BlockContext {
        final List<String> events = new ArrayList<>();

        @Override
        protected boolean onCreate() {
            events.add("create");
            return true;
        }

        @Override
        protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
            events.add("createView");
            return new TextView(inflater.getContext());
        }

        @Override
        protected void onStart() {
            events.add("start");
        }

        @Override
        protected void onResume() {
            events.add("resume");
        }

        @Override
        protected void onPause() {
            events.add("pause");
        }

        @Override
        protected void onStop() {
            events.add("stop");
        }

        @Override
        protected void onDestroy() {
            events.add("destroy");
        }
    }

    private ActivityController<FragmentActivity> controller(Intent intent) {
        return Robolectric.buildActivity(FragmentActivity.class, intent).create();
    }

    @Test
    public void blocksFollowTheActivityLifecycle() {
        ActivityController<FragmentActivity> controller = controller(new Intent());
        BlockManager manager = new BlockManager(controller.get());
        RowBlock first = new RowBlock();
        RowBlock second = new RowBlock();
        BlockList list = new BlockList();
        manager.addBlock(list);
        list.addBlock(first).addBlock(second);
        View root = manager.build(ViewGroup.LayoutParams.WRAP_CONTENT);
        controller.get().setContentView(root);

        controller.start().resume().pause().stop().destroy();

        List<String> expected = Arrays.asList("create", "createView", "start", "resume", "pause", "stop", "destroy");
        assertEquals(expected, first.events);
        assertEquals(expected, second.events);
        // the list stacks its blocks' views in the order they were added
        LinearLayout listView = (LinearLayout) ((ViewGroup) root).getChildAt(0);
        assertSame(first.getView(), listView.getChildAt(0));
        assertSame(second.getView(), listView.getChildAt(1));
    }

    @Test
    public void blockAddedToAResumedPageCatchesUp() {
        ActivityController<FragmentActivity> controller = controller(new Intent());
        BlockManager manager = new BlockManager(controller.get());
        BlockList list = new BlockList();
        manager.addBlock(list);
        controller.get().setContentView(manager.build(ViewGroup.LayoutParams.MATCH_PARENT));
        controller.start().resume();

        RowBlock late = new RowBlock();
        list.addBlock(late);

        assertEquals(Arrays.asList("create", "createView", "start", "resume"), late.events);
        assertSame(late.getView(), ((ViewGroup) list.getView()).getChildAt(0));
    }

    @Test
    public void blocksOfAPageShareTheCoordinatorEventsAndTheIntentExtras() {
        Intent intent = new Intent().putExtra("enter_from", "setting").putExtra("user_id", 42L);
        ActivityController<FragmentActivity> controller = controller(intent);
        BlockManager manager = new BlockManager(controller.get());
        RowBlock sender = new RowBlock();
        RowBlock receiver = new RowBlock();
        manager.addBlock(sender).addBlock(receiver);
        manager.build(ViewGroup.LayoutParams.WRAP_CONTENT);

        List<Integer> seen = new ArrayList<>();
        CoordinatorBlockGroup.EVENT_SCROLL_Y.putData(sender, 120);
        CoordinatorBlockGroup.EVENT_SCROLL_Y.getObservable(receiver).subscribe(seen::add);
        CoordinatorBlockGroup.EVENT_SCROLL_Y.putData(sender, 80);

        // a late subscriber gets the latest value first, then every later one
        assertEquals(Arrays.asList(120, 80), seen);
        assertEquals("setting", receiver.getString("enter_from"));
        assertEquals(42L, receiver.getLong("user_id"));
        sender.putData("enter_from", "profile");
        assertEquals("profile", receiver.getString("enter_from"));
    }
}
