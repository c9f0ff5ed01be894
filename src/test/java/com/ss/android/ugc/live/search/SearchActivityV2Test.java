package com.ss.android.ugc.live.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.detail.DetailActivity;
import com.ss.android.ugc.live.detail.PageListViewPagerAdapter;
import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The search discover screen shows a tab per discover tag from the server and lists the first
 * tag's results; a hashtag's cover opens the pager on the hashtag's videos that its row holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class SearchActivityV2Test {
    @Rule
    public TestServer server = TestServer.api("{'search_tags':[{'id':7,'name':'Topics','type':1},{'id':8,'name':'Music','type':3}],"
            + "'hashtags':[{'id':5,'title':'sunsets'}],'users':[{'id':9}],'videos':[" + video(51) + "," + video(52) + "," + video(53) + "]}");

    private static String video(int id) {
        return "{'id':" + id + ",'author_id':9,'hashtag_id':5,'create_time':" + (100 - id) + ",'video':{'uri':'v','url_list':['http://127.0.0.1/v.mp4']}}";
    }

    @Test
    public void tabsComeFromTheServerAndTheFirstTagListsItsResults() throws Exception {
        SearchActivityV2 activity = Robolectric.buildActivity(SearchActivityV2.class).setup().get();
        TestServer.waitFor(() -> TestServer.texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("Topics", "Music", "sunsets")));

        assertEquals(View.VISIBLE, activity.mTabStrip.getVisibility());
        assertEquals(2, activity.mViewPager.getAdapter().getCount());
    }

    /** The pager holds each video of the row once, in its order, on the tapped one, and asks the hashtag for no more. */
    @Test
    public void aHashtagCoverOpensThePagerOnItsVideosOnce() throws Exception {
        SearchActivityV2 activity = Robolectric.buildActivity(SearchActivityV2.class).setup().get();
        TestServer.waitFor(() -> activity.findViewById(R.id.z6) != null && activity.findViewById(R.id.z6).isShown());
        activity.findViewById(R.id.z6).performClick();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewPager pager = ReflectionHelpers.getField(detail.getDetailFragments(), "mViewPager");
        // The tapped video plays once its page shows; by then a further page would have been asked.
        TestServer.waitFor(() -> server.requests.toString().contains("item_id=52"));
        server.answered();
        PageListViewPagerAdapter<FeedItem> videos = (PageListViewPagerAdapter<FeedItem>) pager.getAdapter();
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < videos.getCount(); i++) {
            ids.add(videos.getData(i).item.getId());
        }
        assertEquals(Arrays.asList(51L, 52L, 53L), ids);
        assertEquals(1, pager.getCurrentItem());
        assertFalse(server.requests.toString().contains("detail_loadmore"));
    }
}
