package com.ss.android.ugc.live.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ss.android.ugc.browser.live.handler.SearchKeywordsHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The search result page reports the keywords it shows through its bridge call, and the screen's
 * search field then shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ss.android.ugc.live.TestLiteApplication.class)
public class SearchResultActivityTest {
    @Test
    public void keywordsReportedByThePageShowInTheSearchField() throws Exception {
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, new Intent()).setup().get();

        new SearchKeywordsHandler(activity).call(new JSONObject().put("keywords", "cats"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("cats", activity.mSearchEdit.getText().toString());
    }
}
