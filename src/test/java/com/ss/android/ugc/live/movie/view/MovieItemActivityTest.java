/*
 * Follows the user's path from the circle list to a movie's playback. The circle list loads one
 * circle from the seeded server, and a tap on its row records a start of the movie page. The movie
 * list fills with the circle's single video, and a click on that row's play mark must set the
 * fragment's player playing video 12. Each screen is built from the intent the previous one
 * recorded, so the steps must run in this order.
 */
package com.ss.android.ugc.live.movie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.live.LaunchRun;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A tapped movie circle opens its movie page, which lists the circle's movies; a movie's play
 * mark plays it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MovieItemActivityTest {
    /**
     * The ids tie together: circle 41 lists only video 12, whose author is user 1 and which has a
     * playable URL list, so the last check can look for id 12.
     */
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':1,'nickname':'Ann'}],'movie_circles':[{'id':41,'title':'Classics','video_ids':[12]}],"
            + "'videos':[{'id':12,'author_id':1,'text':'Casablanca','description':'Old film','create_time':1700000000,"
            + "'video':{'uri':'v12','url_list':['http://127.0.0.1/v12.mp4'],'width':720,'height':1280,'duration':15}}]}");

    @Test
    public void aTappedCircleShowsItsMovieAndItsPlayMarkPlaysIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MovieCircleActivity circles = Robolectric.buildActivity(MovieCircleActivity.class).setup().get();
        RecyclerView circleList = circles.findViewById(R.id.xk);
        // Waits for the one row that matches the one circle; clicking earlier would find no child
        // to click.
        TestServer.waitFor(() -> circleList.getChildCount() == 1);
        circleList.getChildAt(0).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MovieItemActivity.class.getName(), started.getComponent().getClassName());

        // visible() attaches the window, so views get real sizes; the play mark's width and height
        // check below needs this.
        MovieItemActivity activity = Robolectric.buildActivity(MovieItemActivity.class, started).setup().visible().get();
        RecyclerView movies = activity.findViewById(R.id.xk);
        // The movie's row, then the list's footer.
        TestServer.waitFor(() -> movies.getChildCount() == 2);
        View movie = movies.getChildAt(0);
        View playMark = movie.findViewById(R.id.zl);
        // A click on a hidden or zero-sized view would prove nothing, so the mark must be shown
        // and laid out first.
        assertTrue(playMark.isShown() && playMark.getWidth() > 0 && playMark.getHeight() > 0);
        LaunchRun.drawTextures(movie);
        playMark.performClick();

        // The player is taken from the fragment in the activity's container, the one whose row was
        // clicked.
        PlayerManager player = ((MovieItemFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getPlayerManager();
        // Playback starts asynchronously, so the wait ends only when the player is running and
        // holds video 12.
        TestServer.waitFor(() -> player.isPlaying() && player.getPlayingMedia().getId() == 12);
    }
}
