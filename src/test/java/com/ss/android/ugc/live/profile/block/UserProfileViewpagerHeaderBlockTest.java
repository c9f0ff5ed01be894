package com.ss.android.ugc.live.profile.block;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.ss.android.lightblock.BlockManager;
import com.ss.android.ugc.core.utils.GlobalContext;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.profile.like.LikeFragment;
import com.ss.android.ugc.live.profile.publish.PublishFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The header of a profile's pager builds the pages: the user's videos, then the liked ones. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileViewpagerHeaderBlockTest {
    @Test
    public void publicProfileGetsItsVideoAndLikePages() {
        GlobalContext.setContext(RuntimeEnvironment.application);
        Intent intent = new Intent().putExtra("user_id", 5L).putExtra("enter_from", "video_detail");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class, intent).create();
        final User user = new User();
        user.setId(5L);
        UserProfileViewpagerHeaderBlock block = new UserProfileViewpagerHeaderBlock(true);
        block.userCenter = (IUserCenter) Proxy.newProxyInstance(IUserCenter.class.getClassLoader(),
                new Class[]{IUserCenter.class}, (proxy, method, args) -> method.getName().equals("getCacheUser") ? user : null);
        BlockManager manager = new BlockManager(controller.get());
        manager.addBlock(block);
        controller.get().setContentView(manager.build(ViewGroup.LayoutParams.WRAP_CONTENT));

        Fragment[] pages = block.getData("EVENT_PAGES");
        assertEquals(2, pages.length);
        assertSame(PublishFragment.class, pages[0].getClass());
        assertEquals(5L, pages[0].getArguments().getLong("user_id"));
        assertSame(LikeFragment.class, pages[1].getClass());
        // the videos page is the one selected first
        assertSame(PublishFragment.class, block.getData("EVENT_SELECT_PAGE"));
    }
}
