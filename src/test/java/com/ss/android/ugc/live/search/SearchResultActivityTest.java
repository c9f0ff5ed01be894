package com.ss.android.ugc.live.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.ss.android.ugc.browser.live.handler.SearchKeywordsHandler;
import com.ss.android.ugc.core.setting.SettingUtil;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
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

    @After
    public void resetSettings() {
        SettingUtil.updateSettings(new JSONObject());
    }

    /**
     * A search confirmed on the keyboard before the page has loaded is retried once it has, still as
     * the user's own search, even while automatic searching is turned off.
     */
    @Test
    public void searchConfirmedBeforeThePageLoadedRunsOnceItHas() throws Exception {
        SettingUtil.updateSettings(new JSONObject().put("close_quick_search", 1));
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, new Intent()).setup().get();
        activity.mSearchEdit.setText("cats");
        activity.mSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        activity.onPageFinished();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, activity.mWebViewLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.mToolPanel.getVisibility());
    }
}
