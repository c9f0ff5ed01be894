package com.ss.android.ugc.live.feed;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.feed.adapter.FollowVideoViewHolder;
import com.ss.android.ugc.live.feed.adapter.follow.LivingViewHolder;
import com.ss.android.ugc.livelite.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The follow feed asks the feed server for the follow tab's first page, and its list shows the
 * page's videos as video cards, and a living row when followed users are live; an empty feed
 * shows the users recommended to follow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class FeedFollowFragmentTest {
    // The API server stand-in gives no live entries.
    private static final String PAGE = "{'status_code':0,'data':[{'type':3,'rid':'r1','item':{'id':11,'text':'First video','video':{}}},"
            + "{'type':3,'rid':'r2','item':{'id':12,'text':'Second video','video':{}}}],'extra':{'has_more':false}}";
    // A followed user's live entry (type 1) before a video.
    private static final String LIVE_PAGE = "{'status_code':0,'data':[{'type':1,'rid':'r0'},"
            + "{'type':3,'rid':'r1','item':{'id':11,'text':'First video','video':{}}}],'extra':{'has_more':false}}";
    private static final String EMPTY_PAGE = "{'status_code':0,'data':[],'extra':{'has_more':false}}";
    private static final String RECOMMENDED = "{'status_code':0,'data':{'users':[{'id':5,'nickname':'Five'}],'has_more':false}}";

    public static class Host extends DiAppCompatActivity {
    }

    private volatile String page = PAGE;
    @Rule
    public TestServer server = TestServer.answering(r -> r.startsWith("/hotsoon/user/relation/follow_boot/") ? RECOMMENDED : page);

    @Before
    public void runAtOnceOnTheFollowTab() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
        // The follow tab as the server's tab list named it.
        RuntimeEnvironment.getApplication().getSharedPreferences("feed_tab", Context.MODE_PRIVATE).edit()
                .putString("tab_list", "[{\"id\":1,\"name\":\"Follow\",\"url\":\"https://feed.example/feed/?type=follow\",\"event\":\"moment\"}]")
                .commit();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Test
    public void showsTheFollowTabsFirstPage() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FeedFollowFragment fragment = FeedFollowFragment.newInst();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = ((BaseFeedFragment) fragment).recyclerView;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        // Other requests (the app log) reach the same server.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/feed/?type=follow")));
        // The page's two videos, then the list's footer row.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof FollowVideoViewHolder);
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof FollowVideoViewHolder);
        assertEquals("First video", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vw)).getText().toString());
    }

    @Test
    public void showsALivingRowWhenFollowedUsersAreLive() {
        page = LIVE_PAGE;
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FeedFollowFragment fragment = FeedFollowFragment.newInst();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = ((BaseFeedFragment) fragment).recyclerView;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        // The count header, the header of the live entries, the divider, the video, the footer.
        assertEquals(5, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder living = list.findViewHolderForAdapterPosition(0);
        assertTrue(living instanceof LivingViewHolder);
        assertEquals("Live now", ((TextView) living.itemView.findViewById(R.id.w8)).getText().toString());
        assertTrue(list.findViewHolderForAdapterPosition(3) instanceof FollowVideoViewHolder);
    }

    @Test
    public void anEmptyFeedShowsRecommendedUsers() {
        page = EMPTY_PAGE;
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FeedFollowFragment fragment = FeedFollowFragment.newInst();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fragment.recommendAdapter.getDataItemCount());
    }
}
