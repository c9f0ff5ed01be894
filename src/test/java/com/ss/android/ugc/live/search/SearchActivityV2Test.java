package com.ss.android.ugc.live.search;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The search discover screen shows a tab per discover tag from the server and lists the first
 * tag's results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class SearchActivityV2Test {
    @Rule
    public TestServer server = TestServer.api("{'search_tags':[{'id':7,'name':'Topics','type':1},{'id':8,'name':'Music','type':3}],"
            + "'hashtags':[{'id':5,'title':'sunsets'}]}");

    @Test
    public void tabsComeFromTheServerAndTheFirstTagListsItsResults() throws Exception {
        SearchActivityV2 activity = Robolectric.buildActivity(SearchActivityV2.class).setup().get();
        TestServer.waitFor(() -> TestServer.texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("Topics", "Music", "sunsets")));

        assertEquals(View.VISIBLE, activity.mTabStrip.getVisibility());
        assertEquals(2, activity.mViewPager.getAdapter().getCount());
    }
}
