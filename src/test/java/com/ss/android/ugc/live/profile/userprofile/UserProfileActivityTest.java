package com.ss.android.ugc.live.profile.userprofile;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.detail.DetailActivity;
import com.ss.android.ugc.live.detail.PageListViewPagerAdapter;
import com.ss.android.ugc.live.profile.like.LikeFragment;
import com.ss.android.ugc.live.profile.publish.PublishFragment;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user's profile, opened the way the feed and comments open it, shows the user's videos first, and the videos the
 * user liked once its likes tab is tapped; a video's cover opens the pager on the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class UserProfileActivityTest {
    private static final String VIDEO = "{'id':%d,'author_id':42,'create_time':%1$d,'video':{'uri':'v','url_list':['http://127.0.0.1/v.mp4'],'width':720,'height':1280}}";
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':42,'nickname':'ann'}],'videos':[" + String.format(VIDEO, 71) + "," + String.format(VIDEO, 72) + "],"
            + "'likes':[[42,71]]}");

    /** The video pages sit in the scrolling part under the header and lay out the user's videos as rows. */
    @Test
    public void publishedVideosShowAsRowsThenTheLikedOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserProfileActivity.startActivity(app, 42L, "video", false, false);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Fragment profile = activity.getSupportFragmentManager().getFragments().get(0);
        TestServer.waitFor(() -> list(profile, PublishFragment.class) != null && list(profile, PublishFragment.class).getChildCount() > 0);
        RecyclerView list = list(profile, PublishFragment.class);
        assertTrue(list.getHeight() > 0 && list.getChildAt(0).getHeight() > 0);
        // The header's counts carry their labels; the pager has no live tab.
        assertEquals(app.getString(R.string.eu), ((TextView) activity.findViewById(R.id.ags)).getText().toString());
        assertFalse(activity.findViewById(R.id.ahi).isShown());

        // The liked page lies beside the shown one; tapping the likes tab turns the pager to it.
        activity.findViewById(R.id.ahk).performClick();
        TestServer.waitFor(() -> list(profile, LikeFragment.class) != null && list(profile, LikeFragment.class).getChildCount() > 0);
        View pager = list;
        while (!(pager instanceof ViewPager)) {
            pager = (View) pager.getParent();
        }
        assertTrue(((FragmentStatePagerAdapter) ((ViewPager) pager).getAdapter()).getItem(((ViewPager) pager).getCurrentItem()) instanceof LikeFragment);
    }

    /**
     * A cover opens the video pager on the profile's list itself: each video once, in the list's order, and no
     * further page asked (the list has no more); back from it, the next cover opens the same list on its video. So
     * too after a second copy of the same profile was opened over it and closed.
     */
    @Test
    public void aCoverOpensThePagerOnTheListedVideosOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserProfileActivity.startActivity(app, 42L, "video", false, false);
        ActivityController<UserProfileActivity> first = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        UserProfileActivity activity = first.get();
        Fragment profile = activity.getSupportFragmentManager().getFragments().get(0);
        TestServer.waitFor(() -> list(profile, PublishFragment.class) != null && list(profile, PublishFragment.class).getChildCount() >= 2);
        // The same profile again (as its follower's following list opens it), closed as back closes it.
        first.pause();
        UserProfileActivity.startActivity(app, 42L, "video", false, false);
        ActivityController<UserProfileActivity> again = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        first.stop();
        Fragment copy = again.get().getSupportFragmentManager().getFragments().get(0);
        TestServer.waitFor(() -> list(copy, PublishFragment.class) != null && list(copy, PublishFragment.class).getChildCount() >= 2);
        again.pause();
        first.restart().resume();
        again.stop().destroy();
        for (int cover = 0; cover < 2; cover++) {
            final int tapped = cover;
            list(profile, PublishFragment.class).getChildAt(cover).findViewById(R.id.rg).performClick();
            ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup();
            ViewPager pager = ReflectionHelpers.getField(detail.get().getDetailFragments(), "mViewPager");
            TestServer.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2 && pager.getCurrentItem() == tapped);
            PageListViewPagerAdapter<FeedItem> videos = (PageListViewPagerAdapter<FeedItem>) pager.getAdapter();
            assertEquals(Arrays.asList(72L, 71L), Arrays.asList(videos.getData(0).item.getId(), videos.getData(1).item.getId()));
            server.answered();
            assertFalse(server.requests.toString().contains("detail_loadmore"));
            // Back, as the user leaves the page; a cover takes no second tap within half a second.
            detail.get().onBackPressed();
            detail.pause().stop().destroy();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /** The list of the profile's page of this class, once it has a view. */
    private static RecyclerView list(Fragment profile, Class<? extends Fragment> type) {
        for (Fragment page : profile.getChildFragmentManager().getFragments()) {
            View view = type.isInstance(page) ? page.getView() : null;
            while (view instanceof ViewGroup && !(view instanceof RecyclerView) && ((ViewGroup) view).getChildCount() > 0) {
                view = ((ViewGroup) view).getChildAt(0);
            }
            if (view instanceof RecyclerView) {
                return (RecyclerView) view;
            }
        }
        return null;
    }
}
