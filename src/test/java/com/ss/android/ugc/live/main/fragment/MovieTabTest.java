/*
 * Stores a tab list under feed_tab before the main activity is built, so the main fragment's pager
 * gets two pages: video tab 5 and movie tab 12 with an empty url. The test then selects the movie
 * page, checks the page type and the current tab id, and finds the movie fragment actually shown
 * among the main fragment's children.
 */
package com.ss.android.ugc.live.main.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.movie.view.MovieCircleFragment;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A tab list that names the movie tab (id 12, no feed url) gives the main screen a movie circle
 * page for it, without the circle list's own title bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MovieTabTest {

    @Test
    public void theMovieTabShowsTheMovieCircles() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes the list before returning, so it is in place when the activity reads the
        // saved tabs.
        context.getSharedPreferences("feed_tab", Context.MODE_PRIVATE).edit()
                .putString("tab_list", "[{\"id\":5,\"event\":\"video\",\"name\":\"Video\",\"url\":\"https://feed.example/feed/?type=video\",\"show_default\":1},"
                        + "{\"id\":12,\"event\":\"movie\",\"name\":\"Movie\",\"url\":\"\"}]")
                .commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.i2);
        ViewPager pager = main.getView().findViewById(R.id.h9);
        assertEquals(2, pager.getAdapter().getCount());
        // Passing false switches pages at once, with no smooth scroll left to run.
        pager.setCurrentItem(1, false);

        // getItem only checks which fragment type the adapter makes for position 1; the loop below
        // looks for the instance that is actually shown.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        assertTrue(String.valueOf(page), page instanceof MovieCircleFragment);
        assertEquals(12L, ((MainFragment) main).getCurrentTabId());
        Fragment shown = null;
        // If several movie fragments are attached, the last one in the list wins.
        for (Fragment child : main.getChildFragmentManager().getFragments()) {
            if (child instanceof MovieCircleFragment) {
                shown = child;
            }
        }
        assertEquals(View.GONE, shown.getView().findViewById(R.id.h5).getVisibility());
    }
}
