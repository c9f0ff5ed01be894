package com.ss.android.ugc.live.ad.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.feed.FeedFollowFragment;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * An ad that the server places in the follow tab's feed shows there as the ad card (type 5), bound
 * to the ad, beside the followed user's video; "not interested" in it reaches the server, whose next
 * read of the feed leaves the ad out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class FeedAdViewHolderTest {
    private static final String FOLLOW_TAB = "{'id':1,'name':'Follow','url':'https://feed.example/feed/?type=follow','event':'moment'}";
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':7,'mobile':'1','password':'p'},{'id':9,'nickname':'Ann'}],'follows':[[7,9]],"
            + "'videos':[{'id':11,'author_id':9,'description':'Sunset','create_time':2,'video':{'uri':'v11','url_list':['http://127.0.0.1/v.mp4']}}],"
            + "'ads':[{'id':42,'tab_ids':[1],'create_time':3,'type':'web','title':'Spring sale','label':'Ad','allow_dislike':true}],'tabs':[" + FOLLOW_TAB + "]}");

    public static class Host extends DiAppCompatActivity {
    }

    @Test
    public void theFollowFeedsAdShowsAsTheAdCardAndNotInterestedLeavesItOut() throws Exception {
        TestServer.logIn("1", "p");
        RuntimeEnvironment.getApplication().getSharedPreferences("feed_tab", Context.MODE_PRIVATE).edit()
                .putString("tab_list", "[" + FOLLOW_TAB.replace('\'', '"') + "]").commit();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FeedFollowFragment fragment = FeedFollowFragment.newInst();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = ReflectionHelpers.getField(fragment, "recyclerView");
        TestServer.waitFor(() -> {
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(1) != null;
        });

        FeedAdViewHolder card = (FeedAdViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Spring sale", ((TextView) card.itemView.findViewById(R.id.gv)).getText().toString());
        assertEquals("Ad", card.mLabelView.getText().toString());
        assertEquals("Sunset", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vw)).getText().toString());

        assertTrue(card.itemView.performLongClick());
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        FeedApi feeds = Graph.depends().retrofit().create(FeedApi.class);
        TestServer.waitFor(() -> feeds.feedInitial("https://feed.example/feed/?type=follow", 0, 0, 20, "", "", "", "", "", 0)
                .blockingFirst().data.stream().noneMatch(entry -> entry.type == 5));
    }
}
