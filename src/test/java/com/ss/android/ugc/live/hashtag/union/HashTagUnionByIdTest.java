/*
 * Opens HashTagUnionActivity through its static starters, either by id or with a whole model, from
 * a blank activity, and open() builds the page from the intent that the starter recorded. In the
 * server's data, video 7 carries hashtag_id 42, which gives hashtag 42 a video, while song 43 has
 * none. The tests that open a page by id read the bar's title through barTitle(), which polls
 * until the fetch has filled it in. The preview test records every MediaPlayer the page creates,
 * then drives the page's lifecycle to destroy and checks the player's final state.
 */
package com.ss.android.ugc.live.hashtag.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ss.android.ugc.core.model.UrlModel;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A hashtag or music page opened by id only (from a link or another screen) fetches it through its
 * view model and the page's bar shows its title; a hashtag with a first video and a song with its
 * link can be shared, and the bar's back closes the page. A song handed over whole (the video's music
 * line, search) shows its header, and a hashtag handed over whole its activity page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class HashTagUnionByIdTest {
    @Rule
    public TestServer server = TestServer.api("{'hashtags':[{'id':42,'title':'cats'}],'songs':[{'id':43,'title':'rain'}],"
            + "'users':[{'id':9}],'videos':[{'id':7,'author_id':9,'hashtag_id':42,'create_time':1}]}");

    @Test
    public void hashTagPageByIdShowsTheFetchedHashTagAndSharesIt() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HashTagUnionActivity.startHashTag(from, 42L, "video_detail");
        HashTagUnionActivity page = open(from);

        assertEquals("cats", barTitle(page));
        View share = page.findViewById(R.id.uf);
        // Polled rather than asserted at once, since the share view's visibility may still change
        // after the fetched hashtag arrives.
        TestServer.waitFor(() -> share.getVisibility() == View.VISIBLE);
        // The bar's views have room to be tapped.
        assertTrue(share.getHeight() > 0);
        share.performClick();
        // The share tap is expected to open a dialog, which the test reads as the latest one
        // shown.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void musicPageByIdShowsTheFetchedSongSharesItAndBackCloses() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HashTagUnionActivity.startMusic(from, 43L, "video_detail");
        HashTagUnionActivity page = open(from);

        // barTitle() has already waited for the fetch, so the checks that follow see the loaded
        // song.
        assertEquals("rain", barTitle(page));
        // The header's disc has a size to slide by.
        assertTrue(page.findViewById(R.id.u8).getWidth() > 0);
        View share = page.findViewById(R.id.uf);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        View back = page.findViewById(R.id.h0);
        assertTrue(back.getHeight() > 0);
        back.performClick();
        // The tap's debouncer lets taps through again once the main looper runs.
        ShadowLooper.idleMainLooper();
        // Closing through back leaves the activity finishing rather than destroyed, since the test
        // never runs its lifecycle further.
        assertTrue(page.isFinishing());
    }

    @Test
    public void musicPageHandedItsSongShowsItsHeader() {
        // A song handed over with only an id and a name, and no play url, is still expected to
        // show the header.
        Music song = new Music();
        song.setId(43L);
        song.setMusicName("rain");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HashTagUnionActivity.startMusic(from, song, "search_discover");
        HashTagUnionActivity page = open(from);

        assertTrue(page.findViewById(R.id.u8).isShown());
    }

    @Test
    public void musicPagePreviewIsReleasedWhenThePageCloses() {
        String url = "http://127.0.0.1/rain.mp3";
        // Registers the url with a duration of 1000 ms and a preparation delay of 0, so the shadow
        // player accepts this source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Every player the page creates is added to players, so the test can count them and read
        // the shadow of the first one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Music song = new Music();
        song.setId(43L);
        song.setMusicName("rain");
        UrlModel playUrl = new UrlModel();
        playUrl.setUrlList(Collections.singletonList(url));
        song.setPlayUrl(playUrl);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HashTagUnionActivity.startMusic(from, song, "search_discover");
        // Keeps the controller so the test can later drive the page through pause, stop and
        // destroy.
        ActivityController<HashTagUnionActivity> controller =
                Robolectric.buildActivity(HashTagUnionActivity.class, shadowOf(from).getNextStartedActivity()).setup();

        controller.get().findViewById(R.id.ua).performClick();
        // The click on that view must create exactly one player, the one whose release is checked
        // below.
        assertEquals(1, players.size());
        // Runs the close in the order a device would, ending in onDestroy.
        controller.pause().stop().destroy();
        ShadowMediaPlayer preview = Shadow.extract(players.get(0));
        // END is the state a MediaPlayer enters after release(), so the page has released its
        // preview.
        assertEquals(ShadowMediaPlayer.State.END, preview.getState());
    }

    @Test
    public void hashTagPageHandedItsHashTagShowsItsActivity() {
        // Gson accepts the single-quoted JSON; desc_h5 gives the hashtag a page url with a width
        // of 750 and a height of 300.
        HashTag tag = new Gson().fromJson("{'id':42,'title':'cats','desc_h5':{'url':'http://127.0.0.1/a','width':750,'height':300}}", HashTag.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HashTagUnionActivity.startHashTag(from, tag, "video_detail");
        HashTagUnionActivity page = open(from);

        assertTrue(page.findViewById(R.id.l9).isShown());
        assertTrue(page.findViewById(R.id.l_).isShown());
    }

    private static HashTagUnionActivity open(Activity from) {
        // Robolectric does not launch the next activity by itself, so the page is built from the
        // intent the starter sent.
        return Robolectric.buildActivity(HashTagUnionActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static String barTitle(Activity page) throws Exception {
        TextView title = page.findViewById(R.id.ao);
        TestServer.waitFor(() -> title.getText().length() > 0);
        return title.getText().toString();
    }
}
