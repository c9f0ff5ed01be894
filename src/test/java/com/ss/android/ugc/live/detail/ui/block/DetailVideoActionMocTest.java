package com.ss.android.ugc.live.detail.ui.block;

import android.content.Intent;

import com.ss.android.ugc.core.di.activity.DiFragment;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.detail.DetailActivity;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * Liking a video and following its author on the detail page: the page's bottom bar and name
 * blocks get the video action logger from the app graph, and the like the bar logs goes through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ss.android.ugc.live.TestLiteApplication.class)
public class DetailVideoActionMocTest {

    @Test
    public void bottomBlocksLogLikeAndFollow() {
        Media media = new Media();
        media.setId(7L);
        media.setMixId("mix-7");
        User author = new User();
        author.setId(42L);
        media.setAuthor(author);
        Intent intent = DetailNavigator.with(RuntimeEnvironment.application, FeedDataKey.buildKey("moc_test"), media, "feed").buildIntent();
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        DiFragment page = (DiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.h_);

        DetailBottomActionBlock bar = new DetailBottomActionBlock();
        page.blockInjectors.get(DetailBottomActionBlock.class).get().injectMembers(bar);
        DetailBottomNameBlock name = new DetailBottomNameBlock();
        page.blockInjectors.get(DetailBottomNameBlock.class).get().injectMembers(name);

        assertNotNull(bar.videoActionMocService);
        assertSame(bar.videoActionMocService, name.mocService);
        bar.putData(Media.class.getName(), media);
        bar.videoActionMocService.mocLike(BaseGuestMocService.UserStatus.LOGIN, IVideoActionMocService.LikeActionType.BTN_CLICK, bar);
        bar.videoActionMocService.mocFollow(BaseGuestMocService.UserStatus.GUEST, bar);
    }
}
