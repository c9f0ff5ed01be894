package com.ss.android.ugc.live.follow.gossip.ui;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.follow.gossip.ui.adapter.GossipAdapter;
import com.ss.android.ugc.livelite.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The followings' news page (FollowMainFragment's first page) asks the gossip server and lists
 * the news it answers: a comment reads as a sentence (the spaces around the names come from the
 * texts between them, which Android keeps only when they are quoted); a row of liked videos shows
 * their covers side by side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class GossipFeedFragmentTest {
    private static final String PAGE = "{'status_code':0,'data':[{'type':4,'content':{'user':{'id':3,'nickname':'Ann'},"
            + "'media':{'id':11,'author':{'id':4,'nickname':'Bob'},'video':{}},'comment':{'text':'hi'}}}],"
            + "'extra':{'max_time':700,'has_more':false}}";
    // A followed user liked two videos: the API server stand-in lists each like in a row of its own.
    private static final String LIKED_VIDEOS = "{'status_code':0,'data':[{'type':2,'content':{'user':{'id':3},"
            + "'media_list':[{'id':11,'video':{}},{'id':12,'video':{}}]}}],'extra':{'max_time':700,'has_more':false}}";

    public static class Host extends DiAppCompatActivity {
    }

    private volatile String page = PAGE;
    @Rule
    public TestServer server = TestServer.answering(r -> page);

    @Before
    public void runAtOnce() {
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
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Test
    public void listsTheNewsTheServerAnswersAndACommentReadsAsASentence() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        GossipFeedFragment fragment = new GossipFeedFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/hotsoon/gossip/get_gossip/")));
        RecyclerView list = fragment.gossipList;
        assertTrue(list.getAdapter() instanceof GossipAdapter);
        assertEquals(1, ((GossipAdapter) list.getAdapter()).getDataItemCount());
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        TextView content = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.a8u);
        assertEquals("Ann commented on Bob's video", content.getText().toString());
        TextView comment = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.o8);
        assertEquals("hi", comment.getText().toString());
    }

    @Test
    public void showsLikedVideosCoversInOneRow() {
        page = LIKED_VIDEOS;
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        GossipFeedFragment fragment = new GossipFeedFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.gossipList;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        RecyclerView covers = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.a95);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) covers.getLayoutManager()).getOrientation());
        assertEquals(2, covers.getAdapter().getItemCount());
    }
}
