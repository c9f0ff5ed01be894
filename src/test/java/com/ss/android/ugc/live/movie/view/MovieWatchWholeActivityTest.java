package com.ss.android.ugc.live.movie.view;

import android.content.Intent;

import com.bytedance.router.Router;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.live.TestLiteApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A movie opened full screen, the way a movie row opens it, plays on from where the row left it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MovieWatchWholeActivityTest {

    @Test
    public void fullScreenMoviePlaysOnFromItsProgress() {
        Intent intent = Router.buildRoute(RuntimeEnvironment.getApplication(), "//watch_full_screen_movie")
                .withParam("mediaStr", "{\"id\":5,\"video\":{\"url_list\":[\"http://127.0.0.1/m.mp4\"],\"duration\":90}}")
                .withParam("progress", 30000).withParam("play_status", true).buildIntent();

        MovieWatchWholeActivity activity = Robolectric.buildActivity(MovieWatchWholeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        PlayerManager player = activity.getPlayerManager();
        assertTrue(player.isPlaying());
        assertEquals(5L, player.getPlayingMedia().getId());
        // From where the row left it (the player's clock may have moved on since).
        assertTrue(player.getCurPlayTime() >= 30000 && player.getCurPlayTime() < 90000);
    }
}
