package com.ss.android.ugc.live.follow.recommend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Opening the recommended users page: it hosts the recommended users list, which asks for the
 * recommendations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ss.android.ugc.live.TestLiteApplication.class)
public class RecommendUserActivityTest {
    @Test
    public void pageHostsTheRecommendedUsersList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendUserActivity.class)
                .putExtra("request_id", "r1").putExtra("log_pb", "{}");

        RecommendUserActivity activity = Robolectric.buildActivity(RecommendUserActivity.class, intent).setup().get();

        RecommendUserFragment fragment = (RecommendUserFragment) activity.getSupportFragmentManager().findFragmentByTag("SINGLE_FRAGMENT_ROOT");
        assertSame(fragment.adapter, fragment.recyclerView.getAdapter());
        assertNotNull(fragment.viewModel.listing());
    }
}
