package com.ss.android.ugc.browser.live.fragment.halfscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ss.android.ugc.core.dialog.BaseDialogFragment;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The half-screen web page: the app's web service makes the dialog for a page (as the video page's
 * operation entry and the popups do), the dialog shows that page, and its close button closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class WebDialogFragmentTest {
    private static final String URL = "https://www.example.com/task?webview_height=200&webview_gravity=bottom";
    @Rule
    public TestServer server = TestServer.api("{}");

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
    public void dialogShowsItsPageAndCloseButtonClosesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseDialogFragment dialog = Graph.combinationGraph().provideIWebService().createWebDialogFragment(URL);
        dialog.show(activity.getSupportFragmentManager(), "web");
        ShadowLooper.idleMainLooper();

        assertTrue(dialog.getDialog().isShowing());
        assertEquals(URL, shadowOf(findWebView(dialog.getView())).getLastLoadedUrl());

        dialog.getView().findViewById(R.id.kc).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }
}
