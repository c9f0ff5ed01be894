package com.ss.android.ugc.live.movie.view;

import android.app.Application;
import android.content.Intent;

import com.bytedance.router.Router;
import com.ss.android.ugc.live.TestLiteApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** A movie opened full screen, the way a movie row opens it, plays in its video view with its progress bar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MovieWatchWholeActivityTest {

    @Test
    public void fullScreenMovieOpensWithItsVideoAndProgressBar() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = Router.buildRoute(app, "//watch_full_screen_movie")
                .withParam("mediaStr", "{\"id\":5}").withParam("progress", 0).withParam("play_status", false).buildIntent();
        assertEquals(MovieWatchWholeActivity.class.getName(), intent.getComponent().getClassName());

        MovieWatchWholeActivity activity = Robolectric.buildActivity(MovieWatchWholeActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        assertNotNull(activity.getVideoView());
        assertNotNull(activity.getPlayControl().getMovieSeekBar());
    }
}
