package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.lightblock.BlockManager;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The guide over an ad's landing-page video: hidden while the video plays; when this ad's video
 * ends the guide shows and the player is asked to pause. Another item's end changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLandingGuideBlockTest {

    @Test
    public void videoEndShowsGuideAndPausesPlayer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SSAd ad = new SSAd();
        ad.setId(42L);
        FeedItem item = new FeedItem();
        item.type = FeedAdConverter.TYPE_CUSTOM_AD;
        item.item = ad;
        AdLandingGuideBlock block = new AdLandingGuideBlock();
        BlockManager manager = new BlockManager(activity);
        manager.addBlock(block);
        manager.putData(item);
        activity.setContentView(manager.build(ViewGroup.LayoutParams.WRAP_CONTENT));
        View guide = block.getView();
        assertEquals(View.GONE, guide.getVisibility());

        block.putData("event_each_play_end", 7L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, guide.getVisibility());
        assertNull(block.getData("action_pause_play"));

        block.putData("event_each_play_end", 42L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(42L, (long) block.getData("action_pause_play"));
    }
}
