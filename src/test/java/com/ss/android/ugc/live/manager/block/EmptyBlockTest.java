package com.ss.android.ugc.live.manager.block;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.ss.android.lightblock.BlockManager;
import com.ss.android.ugc.core.utils.GlobalContext;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** The spacer between settings groups: its height in dp, its colour following the title bar. */
@RunWith(RobolectricTestRunner.class)
public class EmptyBlockTest {
    private static int color(EmptyBlock block) {
        return ((ColorDrawable) block.getLayout().getBackground()).getColor();
    }

    @Test
    public void spacerTakesItsHeightAndFollowsTheTitleState() {
        GlobalContext.setContext(RuntimeEnvironment.application);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        BlockManager manager = new BlockManager(controller.get());
        EmptyBlock block = new EmptyBlock(20, Color.RED);
        manager.addBlock(block);
        controller.get().setContentView(manager.build(ViewGroup.LayoutParams.WRAP_CONTENT));

        assertEquals(ResUtil.dp2Px(20f), block.getLayout().getLayoutParams().height);
        assertEquals(Color.RED, color(block));

        block.putData("TITLE_NORMAL_STATUS", true);
        assertEquals(ResUtil.getColor(R.color.p0), color(block));
        block.putData("TITLE_NORMAL_STATUS", false);
        assertEquals(ResUtil.getColor(R.color.nl), color(block));
    }
}
