/*
 * Turns a Polaris url into a web page screen and shows it. handleWebviewBrowser picks the http url
 * to load: the given uri itself when it is already http, otherwise the url
 * UriUtils.getPolarisOriginUrl takes from it. It then builds an intent for this activity with that
 * url as data, a swipe_mode extra, and the title bar style that applyBrowserBtnStyleToIntent
 * copies from the Polaris uri's query. onCreate reads those extras back to title or hide the bar
 * and, on first creation only, adds a PolarisBrowserFragment that loads the url.
 */
package com.bytedance.polaris.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.polaris.utils.UriUtils;
import com.ss.android.ugc.browser.live.fragment.BrowserFragment;
import com.ss.android.ugc.live.polaris.web.PolarisBrowserFragment;
import com.ss.android.ugc.livelite.R;

/**
 * The Polaris web page screen: the page url is the intent's data. Extras: "title" (bar text),
 * "hide_bar" (no title bar), "swipe_mode".
 */
public class PolarisBrowserActivity extends FragmentActivity {
    /**
     * Each key names both a query parameter read from the Polaris uri and the intent extra
     * onCreate reads back.
     */
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_HIDE_BAR = "hide_bar";

    /** Copies the bar style a page url asks for ("title", "hide_bar" query parameters) into the intent. */
    public static void applyBrowserBtnStyleToIntent(Intent intent, Uri uri) {
        // Uri.getQueryParameter throws UnsupportedOperationException on an opaque uri such as
        // mailto:x, so such a uri leaves the intent untouched.
        if (intent == null || uri == null || uri.isOpaque()) {
            return;
        }
        String title = uri.getQueryParameter(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(EXTRA_TITLE, title);
        }
        // Unlike the title, this extra is written every time: hide_bar=1 gives true, while any
        // other number, e.g. hide_bar=2, gives false.
        intent.putExtra(EXTRA_HIDE_BAR, UriUtils.getIntNumber(uri, EXTRA_HIDE_BAR, 0) == 1);
    }

    /** The intent that shows a Polaris url's http page here, or null when it holds none. */
    public static Intent handleWebviewBrowser(Context context, Uri polarisUri) {
        // The url is worked out before the context check, so the lookup runs even when no intent
        // will be made.
        String url = UriUtils.isHttpUrl(String.valueOf(polarisUri)) ? String.valueOf(polarisUri) : UriUtils.getPolarisOriginUrl(polarisUri);
        if (context == null || !UriUtils.isHttpUrl(url)) {
            return null;
        }
        Uri target = Uri.parse(url);
        Intent intent = new Intent(context, PolarisBrowserActivity.class);
        intent.setData(target);
        // The value comes from the Polaris uri, with 2 passed as the default.
        intent.putExtra("swipe_mode", UriUtils.getIntNumber(polarisUri, "swipe_mode", 2));
        // The style is read from polarisUri, not from the target url, so the outer uri's query
        // decides the bar.
        applyBrowserBtnStyleToIntent(intent, polarisUri);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.polaris_activity_browser);
        Intent intent = getIntent();
        View titleBar = findViewById(R.id.polaris_browser_title_bar);
        // With no hide_bar extra the bar stays visible.
        titleBar.setVisibility(intent.getBooleanExtra(EXTRA_HIDE_BAR, false) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.polaris_browser_title)).setText(intent.getStringExtra(EXTRA_TITLE));
        findViewById(R.id.polaris_browser_back).setOnClickListener(v -> onBackPressed());
        // On recreation the fragment manager restores the earlier fragment, so adding another here
        // would put a second page in the container.
        if (savedInstanceState == null) {
            BrowserFragment fragment = new PolarisBrowserFragment();
            Bundle args = new Bundle();
            // With no intent data the fragment gets a null url.
            args.putString("url", intent.getData() == null ? null : intent.getData().toString());
            // True exactly when the intent holds no non-empty title extra, which is also when the
            // bar text set above is empty.
            args.putBoolean("bundle_user_webview_title", TextUtils.isEmpty(intent.getStringExtra(EXTRA_TITLE)));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.polaris_browser_container, fragment).commit();
        }
    }
}
