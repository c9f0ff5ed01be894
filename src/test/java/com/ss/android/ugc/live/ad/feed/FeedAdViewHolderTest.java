package com.ss.android.ugc.live.ad.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.di.DaggerAppComponent;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An ad entry of a feed (type 5) handed to the app's feed adapter comes out as the ad card, bound
 * to the ad: its title and its label.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class FeedAdViewHolderTest {
    @Test
    public void adEntryShowsInAdCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedAdapter adapter = Graph.binding(DaggerAppComponent.class).feedAdapter();
        SSAd ad = new SSAd();
        ad.setId(42L);
        ad.setType("web");
        ad.setTitle("Spring sale");
        ad.setLabel("Ad");
        FeedItem entry = new FeedItem();
        entry.type = 5;
        entry.item = ad;

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getNormalViewType(0, entry));
        ((FeedAdViewHolder) holder).bind(entry, 0);

        FeedAdViewHolder card = (FeedAdViewHolder) holder;
        assertTrue(card.mAdItem == ad);
        assertEquals("Spring sale", ((TextView) card.itemView.findViewById(R.id.gv)).getText().toString());
        assertEquals(View.VISIBLE, card.mLabelView.getVisibility());
        assertEquals("Ad", card.mLabelView.getText().toString());
    }
}
