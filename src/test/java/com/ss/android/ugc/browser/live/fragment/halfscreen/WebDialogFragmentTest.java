/*
 * Runs MainActivity against a per-test server rule whose JSON holds one user, one video whose
 * operate_info points at URL, and a video tab. Windows are marked visible through a Robolectric
 * system property, set before and cleared after each test. The test waits until the first video's
 * entry view is shown, clicks it, and waits for the fragment tagged musicShowDialog and its web
 * view's first load. It then compares that URL, clicks a view in the dialog, and waits until the
 * fragment is no longer added.
 */
package com.ss.android.ugc.browser.live.fragment.halfscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ss.android.ugc.live.LaunchRun;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.livelite.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The half-screen web page, as the video tab's first video opens it from its web entry (its
 * operate info, from the API server stand-in): the dialog shows the entry's page, and its close
 * button closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class WebDialogFragmentTest {
    /**
     * webview_height=200 and webview_gravity=bottom are part of the scheme URL, and the loaded URL
     * must equal it exactly, parameters included.
     */
    private static final String URL = "https://op.example/task?webview_height=200&webview_gravity=bottom";
    private static final String WINDOWS_VISIBLE = "robolectric.areWindowsMarkedVisible";
    /**
     * An instance-field rule, so JUnit applies it around each test and not once for the class.
     */
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':1,'nickname':'Ann'}],"
            + "'videos':[{'id':11,'author_id':1,'create_time':1700000300,'operate_info':{'type':1,'scheme_url':'" + URL + "'},"
            + "'video':{'uri':'v11','url_list':['https://media.example/v11.mp4'],'width':720,'height':1280,'duration':15}}],"
            + "'tabs':[{'id':5,'name':'Video','url':'https://feed.example/feed/?type=video','event':'video',"
            + "'feed_type':'video','show_default':1,'style':2,'type':1,'source':1002}]}");

    @Before
    public void windowsVisible() {
        System.setProperty(WINDOWS_VISIBLE, "true");
    }

    @After
    public void tearDown() {
        // Clearing the property keeps later test classes from inheriting visible windows.
        System.clearProperty(WINDOWS_VISIBLE);
    }

    /**
     * Depth-first search: returns the view itself if it is a WebView; otherwise the first WebView
     * among its children in index order; otherwise null.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theVideosWebEntryShowsItsPageWhoseCloseButtonClosesIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The pager keeps its placeholder page as the first video's page.
        View entry = activity.getDetailFragments().getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.eo);
        // Each poll draws the decor view again before asking whether the entry is shown, and
        // waitFor keeps polling until it is.
        TestServer.waitFor(() -> {
            LaunchRun.drawTextures(activity.getWindow().getDecorView());
            return entry.isShown();
        });
        entry.performClick();
        // The dialog is found by tag, so it must be added under "musicShowDialog".
        TestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("musicShowDialog") != null);
        WebDialogFragment dialog = (WebDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("musicShowDialog");
        // A null view or a web view with nothing loaded yet keeps the wait going.
        TestServer.waitFor(() -> dialog.getView() != null && shadowOf(findWebView(dialog.getView())).getLastLoadedUrl() != null);

        assertEquals(URL, shadowOf(findWebView(dialog.getView())).getLastLoadedUrl());
        dialog.getView().findViewById(R.id.kc).performClick();
        // The dialog leaves the activity as its removal is carried out.
        TestServer.waitFor(() -> !dialog.isAdded());
    }
}
